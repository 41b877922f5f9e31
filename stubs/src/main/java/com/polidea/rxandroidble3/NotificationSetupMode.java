// Stand-in for RxAndroidBle 3's NotificationSetupMode: how notifications/indications are switched on.
// DEFAULT writes the Client Characteristic Configuration descriptor and then emits; QUICK_SETUP emits
// first so no early value is missed; COMPAT only enables them locally (no descriptor write).
package com.polidea.rxandroidble3;

public enum NotificationSetupMode {
    DEFAULT, QUICK_SETUP, COMPAT
}
