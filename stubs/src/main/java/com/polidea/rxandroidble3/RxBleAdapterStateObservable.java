// Stand-in for RxAndroidBle 3's RxBleAdapterStateObservable: emits the Bluetooth adapter's state
// each time Android broadcasts a change (BluetoothAdapter.ACTION_STATE_CHANGED).
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;

public class RxBleAdapterStateObservable extends Observable<RxBleAdapterStateObservable.BleAdapterState> {
    /**
     * A plain enum, unlike RxAndroidBle, where BleAdapterState is a class whose isUsable() is true
     * only for STATE_ON.
     */
    public enum BleAdapterState { STATE_ON, STATE_OFF, STATE_TURNING_ON, STATE_TURNING_OFF }

    private final Observable<BleAdapterState> states;

    public RxBleAdapterStateObservable(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        states = Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BleAdapterState s = map(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
                    if (s != null) emitter.onNext(s);
                }
            };
            app.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            emitter.setCancellable(() -> app.unregisterReceiver(receiver));
        });
    }

    private static BleAdapterState map(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_ON: return BleAdapterState.STATE_ON;
            case BluetoothAdapter.STATE_OFF: return BleAdapterState.STATE_OFF;
            case BluetoothAdapter.STATE_TURNING_ON: return BleAdapterState.STATE_TURNING_ON;
            case BluetoothAdapter.STATE_TURNING_OFF: return BleAdapterState.STATE_TURNING_OFF;
            // An unknown state emits nothing here, whereas RxAndroidBle reports it as STATE_OFF.
            default: return null;
        }
    }

    @Override
    protected void subscribeActual(Observer<? super BleAdapterState> observer) {
        states.subscribe(observer);
    }
}
