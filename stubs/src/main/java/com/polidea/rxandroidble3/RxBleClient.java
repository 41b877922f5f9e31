// Stand-in for RxAndroidBle 3's RxBleClient: BLE readiness, scanning and devices, over Android's
// BluetoothManager/BluetoothAdapter and BluetoothLeScanner.
package com.polidea.rxandroidble3;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Process;
import com.polidea.rxandroidble3.exceptions.BleException;
import com.polidea.rxandroidble3.scan.ScanFilter;
import com.polidea.rxandroidble3.scan.ScanResult;
import com.polidea.rxandroidble3.scan.ScanSettings;
import io.reactivex.rxjava3.core.Observable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RxBleClient {
    public enum State {
        BLUETOOTH_NOT_AVAILABLE, LOCATION_PERMISSION_NOT_GRANTED, BLUETOOTH_NOT_ENABLED,
        LOCATION_SERVICES_NOT_ENABLED, READY
    }

    // One RxBleDevice per address for the application, so every client sees the same connection.
    private static final Map<String, RxBleDevice> DEVICES = new ConcurrentHashMap<>();

    private final Context context;

    private RxBleClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static RxBleClient create(Context context) {
        return new RxBleClient(context);
    }

    private BluetoothAdapter adapter() {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /** The device with this MAC address (IllegalArgumentException for an invalid one). */
    public RxBleDevice getBleDevice(String macAddress) {
        BluetoothAdapter adapter = adapter();
        // Throws IllegalStateException when there is no adapter, whereas RxAndroidBle throws
        // UnsupportedOperationException.
        if (adapter == null) throw new IllegalStateException("Bluetooth is not available");
        return device(adapter.getRemoteDevice(macAddress));
    }

    private RxBleDevice device(BluetoothDevice device) {
        return DEVICES.compute(device.getAddress(),
                (a, known) -> known != null && known.context == context ? known : new RxBleDevice(context, device));
    }

    private boolean granted(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    public State getState() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return State.BLUETOOTH_NOT_AVAILABLE;
        }
        boolean scanPermission = Build.VERSION.SDK_INT >= 31 ? granted(Manifest.permission.BLUETOOTH_SCAN)
                : granted(Manifest.permission.ACCESS_FINE_LOCATION)
                || (Build.VERSION.SDK_INT < 29 && granted(Manifest.permission.ACCESS_COARSE_LOCATION));
        if (!scanPermission) return State.LOCATION_PERMISSION_NOT_GRANTED;
        if (!adapter.isEnabled()) return State.BLUETOOTH_NOT_ENABLED;
        if (Build.VERSION.SDK_INT < 31) {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean on = lm != null && (Build.VERSION.SDK_INT >= 28 ? lm.isLocationEnabled()
                    : lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
            if (!on) return State.LOCATION_SERVICES_NOT_ENABLED;
        }
        return State.READY;
    }

    /** Emits the state each time it changes (adapter switched, location services toggled). */
    public Observable<State> observeStateChanges() {
        return Observable.<State>create(emitter -> {
                    BroadcastReceiver receiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context c, Intent intent) {
                            emitter.onNext(getState());
                        }
                    };
                    IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
                    filter.addAction(LocationManager.MODE_CHANGED_ACTION);
                    context.registerReceiver(receiver, filter);
                    emitter.setCancellable(() -> context.unregisterReceiver(receiver));
                    emitter.onNext(getState());
                })
                .distinctUntilChanged()
                .skip(1);
    }

    /**
     * Scans until disposed. With no filters every advertisement is reported; otherwise those
     * matching any filter. CALLBACK_TYPE_FIRST_MATCH reports each device once.
     */
    public Observable<ScanResult> scanBleDevices(ScanSettings settings, ScanFilter... filters) {
        return Observable.create(emitter -> {
            BluetoothAdapter adapter = adapter();
            BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
            if (scanner == null) {
                // Errors with a plain BleException, whereas RxAndroidBle reports a
                // BleScanException that carries a reason such as BLUETOOTH_DISABLED.
                emitter.onError(new BleException("Bluetooth is not available or not enabled"));
                return;
            }
            Set<String> seen = new HashSet<>();
            ScanCallback callback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, android.bluetooth.le.ScanResult r) {
                    synchronized (seen) {
                        if (!seen.add(r.getDevice().getAddress())
                                && settings.getCallbackType() == ScanSettings.CALLBACK_TYPE_FIRST_MATCH) return;
                    }
                    emitter.onNext(new ScanResult(device(r.getDevice()), r.getRssi(), r.getScanRecord()));
                }

                @Override
                public void onBatchScanResults(List<android.bluetooth.le.ScanResult> results) {
                    for (android.bluetooth.le.ScanResult r : results) onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, r);
                }

                @Override
                public void onScanFailed(int errorCode) {
                    // Reports the raw error code in a plain BleException, whereas RxAndroidBle
                    // maps it to a BleScanException reason.
                    emitter.tryOnError(new BleException("Scan failed with error code " + errorCode));
                }
            };
            List<android.bluetooth.le.ScanFilter> nativeFilters = new ArrayList<>();
            for (ScanFilter f : filters) nativeFilters.add(f.toNative());
            // Only the scan mode reaches Android's settings, whereas RxAndroidBle also passes the
            // callback type and match options on. Here first-match is imitated by the address set,
            // so each address is reported once for the whole scan.
            android.bluetooth.le.ScanSettings nativeSettings = new android.bluetooth.le.ScanSettings.Builder()
                    .setScanMode(settings.getScanMode()).build();
            scanner.startScan(nativeFilters, nativeSettings, callback);
            emitter.setCancellable(() -> {
                try {
                    scanner.stopScan(callback);
                } catch (IllegalStateException ignored) {
                    // the adapter was switched off meanwhile, which ended the scan already
                }
            });
        });
    }
}
