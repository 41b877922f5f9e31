// Stand-in for RxAndroidBle 3's ScanFilter: which advertisements a scan reports (service UUID,
// device address, device name); handed on to Android's own ScanFilter.
package com.polidea.rxandroidble3.scan;

import android.os.ParcelUuid;

public class ScanFilter {
    private final android.bluetooth.le.ScanFilter filter;

    ScanFilter(android.bluetooth.le.ScanFilter filter) {
        this.filter = filter;
    }

    /** A filter that matches every advertisement. */
    public static ScanFilter empty() {
        return new Builder().build();
    }

    public android.bluetooth.le.ScanFilter toNative() {
        return filter;
    }

    public static class Builder {
        private final android.bluetooth.le.ScanFilter.Builder builder = new android.bluetooth.le.ScanFilter.Builder();

        public Builder setServiceUuid(ParcelUuid uuid) {
            builder.setServiceUuid(uuid);
            return this;
        }

        public Builder setDeviceAddress(String address) {
            builder.setDeviceAddress(address);
            return this;
        }

        public Builder setDeviceName(String name) {
            builder.setDeviceName(name);
            return this;
        }

        public ScanFilter build() {
            return new ScanFilter(builder.build());
        }
    }
}
