// Part of the RxAndroidBle 3 stand-in: one GATT link to a device, over Android's BluetoothGatt and
// BluetoothGattCallback. Android runs one GATT operation at a time, so operations are queued and
// each is finished by its callback.
package com.polidea.rxandroidble3;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import com.polidea.rxandroidble3.exceptions.BleCharacteristicNotFoundException;
import com.polidea.rxandroidble3.exceptions.BleDisconnectedException;
import com.polidea.rxandroidble3.exceptions.BleException;
import com.polidea.rxandroidble3.exceptions.BleGattException;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;
import io.reactivex.rxjava3.subjects.Subject;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

class GattConnection extends BluetoothGattCallback implements RxBleConnection {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int READ = 0, WRITE = 1, DESC_READ = 2, DESC_WRITE = 3, MTU = 4, RSSI = 5, CUSTOM = 6;

    private interface Start {
        boolean run(BluetoothGatt gatt);
    }

    private static final class Op {
        final int kind;
        final Start start;
        final SingleEmitter<Object> emitter;

        Op(int kind, Start start, SingleEmitter<Object> emitter) {
            this.kind = kind;
            this.start = start;
            this.emitter = emitter;
        }
    }

    private final RxBleDevice device;
    private final ObservableEmitter<RxBleConnection> emitter;
    private final ArrayDeque<Op> queue = new ArrayDeque<>();
    private final Subject<SimpleEntry<UUID, byte[]>> changes = PublishSubject.<SimpleEntry<UUID, byte[]>>create().toSerialized();
    private final Map<UUID, Observable<Observable<byte[]>>> notifications = new HashMap<>();
    private volatile BluetoothGatt gatt;
    private volatile boolean connected;
    private volatile int mtu = 23;
    private Op current;
    private boolean failed;

    GattConnection(RxBleDevice device, ObservableEmitter<RxBleConnection> emitter) {
        this.device = device;
        this.emitter = emitter;
    }

    void setGatt(BluetoothGatt gatt) {
        if (this.gatt == null) this.gatt = gatt;
    }

    /** Called when the subscriber lets the connection go. */
    void close() {
        BluetoothGatt g = gatt;
        boolean wasConnected = connected;
        connected = false;
        if (g != null) {
            if (wasConnected) device.setState(RxBleConnectionState.DISCONNECTING);
            g.disconnect();
            g.close();
        }
        failAll(new BleDisconnectedException(device.getMacAddress(), 0));
        device.setState(RxBleConnectionState.DISCONNECTED);
    }

    private void failAll(Throwable error) {
        synchronized (this) {
            if (failed) return;
            failed = true;
        }
        changes.onError(error);
        while (true) {
            Op o;
            synchronized (this) {
                o = current != null ? current : queue.poll();
                current = null;
            }
            if (o == null) return;
            o.emitter.tryOnError(error);
        }
    }

    // ---- BluetoothGattCallback ----

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        setGatt(g);
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            connected = true;
            // Services are discovered as soon as the link is up, and the connection is emitted
            // only after discovery succeeds; RxAndroidBle emits the connection once the link is up
            // and discovers services when discoverServices() is called.
            if (!g.discoverServices()) {
                emitter.tryOnError(new BleGattException(-1, "Service discovery"));
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            connected = false;
            BleDisconnectedException e = new BleDisconnectedException(device.getMacAddress(), status);
            device.setState(RxBleConnectionState.DISCONNECTED);
            failAll(e);
            emitter.tryOnError(e);
            g.close();
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            emitter.tryOnError(new BleGattException(status, "Service discovery"));
            return;
        }
        device.setState(RxBleConnectionState.CONNECTED);
        emitter.onNext(this);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        finish(READ, status, value, "Characteristic read");
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        finish(READ, status, c.getValue(), "Characteristic read");
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        finish(WRITE, status, null, "Characteristic write");
    }

    @Override
    public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status, byte[] value) {
        finish(DESC_READ, status, value, "Descriptor read");
    }

    @Override
    public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        finish(DESC_READ, status, d.getValue(), "Descriptor read");
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        finish(DESC_WRITE, status, null, "Descriptor write");
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) this.mtu = mtu;
        finish(MTU, status, mtu, "MTU request");
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) {
        finish(RSSI, status, rssi, "RSSI read");
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value) {
        changes.onNext(new SimpleEntry<>(c.getUuid(), value.clone()));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
        // Android before 13 calls only this form, with the value set on the characteristic.
        byte[] value = c.getValue();
        changes.onNext(new SimpleEntry<>(c.getUuid(), value == null ? new byte[0] : value.clone()));
    }

    // ---- operation queue ----

    @SuppressWarnings("unchecked")
    private <T> Single<T> enqueue(int kind, Start start) {
        return Single.<Object>create(e -> {
            if (!connected) {
                e.onError(new BleDisconnectedException(device.getMacAddress(), 0));
                return;
            }
            Op op = new Op(kind, start, e);
            synchronized (this) {
                queue.add(op);
            }
            e.setCancellable(() -> {
                synchronized (this) {
                    queue.remove(op);
                }
            });
            next();
        }).map(v -> (T) v);
    }

    private void next() {
        Op o;
        synchronized (this) {
            if (current != null || queue.isEmpty()) return;
            current = o = queue.poll();
        }
        boolean started;
        try {
            // No timeout guards an operation here. If its callback never arrives, the operation
            // stays current and holds up the queue until disconnect. RxAndroidBle fails such an
            // operation with BleGattCallbackTimeoutException, by default after 30 s.
            started = o.start.run(gatt);
        } catch (Throwable t) {
            finishWith(o.kind, null, t);
            return;
        }
        if (!started) finishWith(o.kind, null, new BleGattException(-1, "Starting the operation"));
    }

    private void finish(int kind, int status, Object value, String operation) {
        if (status == BluetoothGatt.GATT_SUCCESS) finishWith(kind, value == null ? new byte[0] : value, null);
        else finishWith(kind, null, new BleGattException(status, operation));
    }

    private void finishWith(int kind, Object value, Throwable error) {
        Op o;
        synchronized (this) {
            // Android 13+ may report a read through two callback forms; the second finds no op.
            if (current == null || current.kind != kind) return;
            o = current;
            current = null;
        }
        if (error != null) o.emitter.tryOnError(error);
        else o.emitter.onSuccess(value);
        next();
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid) {
        for (BluetoothGattService s : gatt.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(uuid);
            if (c != null) return c;
        }
        throw new BleCharacteristicNotFoundException(uuid);
    }

    private BluetoothGattDescriptor descriptor(UUID service, UUID characteristic, UUID descriptor) {
        BluetoothGattService s = gatt.getService(service);
        if (s == null) throw new BleException("Service not found with UUID " + service);
        BluetoothGattCharacteristic c = s.getCharacteristic(characteristic);
        if (c == null) throw new BleCharacteristicNotFoundException(characteristic);
        BluetoothGattDescriptor d = c.getDescriptor(descriptor);
        if (d == null) throw new BleException("Descriptor not found with UUID " + descriptor);
        return d;
    }

    @SuppressWarnings("deprecation")
    private Completable write(BluetoothGattDescriptor d, byte[] data) {
        return this.<Object>enqueue(DESC_WRITE, g -> {
            d.setValue(data);
            return g.writeDescriptor(d);
        }).ignoreElement();
    }

    // ---- RxBleConnection ----

    @Override
    public int getMtu() {
        return mtu;
    }

    @Override
    public Single<RxBleDeviceServices> discoverServices() {
        return Single.fromCallable(() -> new RxBleDeviceServices(gatt.getServices()));
    }

    @Override
    public Single<byte[]> readCharacteristic(UUID uuid) {
        return enqueue(READ, g -> g.readCharacteristic(characteristic(uuid)));
    }

    @Override
    @SuppressWarnings("deprecation")
    public Single<byte[]> writeCharacteristic(UUID uuid, byte[] data) {
        byte[] copy = data.clone();
        return this.<Object>enqueue(WRITE, g -> {
            BluetoothGattCharacteristic c = characteristic(uuid);
            c.setValue(copy);
            return g.writeCharacteristic(c);
        }).map(v -> copy);
    }

    @Override
    public Single<byte[]> readDescriptor(UUID service, UUID characteristic, UUID descriptor) {
        return enqueue(DESC_READ, g -> g.readDescriptor(descriptor(service, characteristic, descriptor)));
    }

    @Override
    public Completable writeDescriptor(UUID service, UUID characteristic, UUID descriptor, byte[] data) {
        return Completable.defer(() -> write(descriptor(service, characteristic, descriptor), data.clone()));
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID uuid) {
        return setupNotification(uuid, NotificationSetupMode.DEFAULT);
    }

    @Override
    public Observable<Observable<byte[]>> setupNotification(UUID uuid, NotificationSetupMode mode) {
        return setup(uuid, mode, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    @Override
    public Observable<Observable<byte[]>> setupIndication(UUID uuid, NotificationSetupMode mode) {
        return setup(uuid, mode, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
    }

    /** Subscribers of one characteristic share its setup; the last one to leave switches it off. */
    private Observable<Observable<byte[]>> setup(UUID uuid, NotificationSetupMode mode, byte[] enable) {
        return Observable.defer(() -> {
            synchronized (notifications) {
                // Setups are shared by UUID alone. A setupIndication on a characteristic already
                // set up for notifications, or the reverse, gets the existing stream here.
                // RxAndroidBle emits BleConflictingNotificationAlreadySetException when
                // notification and indication are mixed on one characteristic.
                Observable<Observable<byte[]>> shared = notifications.get(uuid);
                if (shared == null) {
                    shared = enable(uuid, mode, enable)
                            .doFinally(() -> {
                                synchronized (notifications) {
                                    notifications.remove(uuid);
                                }
                            })
                            .replay(1).refCount();
                    notifications.put(uuid, shared);
                }
                return shared;
            }
        });
    }

    private Observable<Observable<byte[]>> enable(UUID uuid, NotificationSetupMode mode, byte[] enable) {
        return Observable.defer(() -> {
            BluetoothGattCharacteristic c = characteristic(uuid);
            if (!gatt.setCharacteristicNotification(c, true)) {
                throw new BleGattException(-1, "Enabling notifications of " + uuid);
            }
            BluetoothGattDescriptor cccd = mode == NotificationSetupMode.COMPAT ? null : c.getDescriptor(CCCD);
            Completable on = cccd == null ? Completable.complete() : write(cccd, enable);
            Observable<byte[]> values = changes.filter(e -> e.getKey().equals(uuid)).map(SimpleEntry::getValue);
            Observable<Observable<byte[]>> out = mode == NotificationSetupMode.QUICK_SETUP
                    ? on.<Observable<byte[]>>toObservable().startWithItem(values)
                    : on.andThen(Observable.just(values));
            return out.concatWith(Observable.never())
                    .mergeWith(changes.ignoreElements())
                    .doFinally(() -> {
                        if (!connected) return;
                        gatt.setCharacteristicNotification(c, false);
                        if (cccd != null) {
                            write(cccd, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE)
                                    .onErrorComplete().subscribe();
                        }
                    });
        });
    }

    @Override
    public Single<Integer> requestMtu(int mtu) {
        return enqueue(MTU, g -> g.requestMtu(mtu));
    }

    @Override
    public Single<Integer> readRssi() {
        return enqueue(RSSI, BluetoothGatt::readRemoteRssi);
    }

    @Override
    public <T> Observable<T> queue(RxBleCustomOperation<T> operation) {
        return this.<List<T>>enqueue(CUSTOM, g -> {
            // Items reach the subscriber only after the custom operation completes, gathered into
            // one list; RxAndroidBle passes each item on as the custom operation emits it.
            operation.asObservable(g, this, Schedulers.io()).toList().subscribe(
                    items -> finishWith(CUSTOM, items, null), e -> finishWith(CUSTOM, null, e));
            return true;
        }).flattenAsObservable(items -> items);
    }

    @Override
    public Completable requestConnectionPriority(int priority, long delay, TimeUnit unit) {
        return Completable.defer(() -> {
            if (!connected) return Completable.error(new BleDisconnectedException(device.getMacAddress(), 0));
            if (!gatt.requestConnectionPriority(priority)) {
                return Completable.error(new BleGattException(-1, "Connection priority request"));
            }
            return Completable.timer(delay, unit);
        });
    }
}
