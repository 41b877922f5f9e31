/*
 * Keeps a shared lock table keyed by hwid so that only one task type at a time holds a Bluetooth
 * device. tryToAcquire checks isAvailable and, if the device is free, stores a LOCKED entry whose
 * key is the task type. unlock releases the lock only when given that same key. A lock whose
 * deadline has passed counts as free and is reset the next time availability or unlock is checked.
 */
package com.obvero.core.helper.bluetooth

import timber.log.Timber

class BluetoothState {

    companion object {
        const val REALTIME_MEASURE_TYPE = 4
        const val FOREGROUND_SERVICE_TYPE = 3
        const val BACKGROUND_SERVICE_TYPE = 2
        const val MEASURE_ALL_TYPE = 1

        const val NEVER = -2
        const val UNDEFINED = -1

        const val AVAILABLE = 1
        const val LOCKED = 0

        /**
         * Entries are never removed; an unlocked entry stays in the map, reset to AVAILABLE.
         */
        private val DEVICE_LOCKER = HashMap<String, DeviceLock>()

        const val FIVE_MINUTES: Long = 300000

        const val THREE_MINUTES: Long = 180000

        /**
         * A hwid with no entry counts as free. An expired LOCKED entry is reset here, so this
         * check can change state.
         */
        fun isAvailable(hwid: String): Boolean {
            val deviceLock = getLock(hwid)
            return if (deviceLock != null) {
                if (deviceLock.status == AVAILABLE) true
                else if (isLockExpired(deviceLock)) {
                    forceUnlock(deviceLock)
                    true
                } else false
            } else true
        }

        fun tryToAcquire(hwid: String, type: Int, timeout: Long): Boolean {
            val available = isAvailable(hwid)
            if (available) {
                // The type becomes the lock key, which getCurrentTaskName returns and unlock must
                // match.
                lock(hwid, type.toLong(), timeout)
            }
            return available
        }

        fun getCurrentTaskName(hwid: String?): Int {
            if (hwid == null) return UNDEFINED
            return getLock(hwid)?.key?.toInt() ?: UNDEFINED
        }

        fun lock(hwid: String, key: Long, timeout: Long) {
            Timber.i("lock hwid=$hwid key=$key timeout=$timeout")
            // A timeout of NEVER gives a lock with no deadline; otherwise, for example,
            // FIVE_MINUTES taken at time t stores t + 300000.
            val expired = if (timeout != NEVER.toLong()) System.currentTimeMillis() + timeout else NEVER.toLong()
            DEVICE_LOCKER[hwid] = DeviceLock(LOCKED, expired, key, hwid)
        }

        fun unlock(hwid: String?, key: Long) {
            hwid ?: return
            val lock = DEVICE_LOCKER[hwid]
            if (lock != null) {
                // A wrong key still releases the lock once its deadline has passed.
                if (lock.key == key || isLockExpired(lock)) {
                    forceUnlock(hwid)
                }
            }
        }

        private fun isLockExpired(lock: DeviceLock?): Boolean {
            // Expiry is inclusive: a deadline equal to the current time already counts as expired.
            return lock != null && lock.expired != NEVER.toLong() && lock.expired <= System.currentTimeMillis()
        }

        private fun forceUnlock(hwid: String) = forceUnlock(getLock(hwid))

        private fun forceUnlock(lock: DeviceLock?) {
            if (lock != null && lock.status != AVAILABLE) {
                Timber.i("unlock lock hwid=${lock.hwid} type=${lock.key}")
                lock.status = AVAILABLE
                // Both fields go back to UNDEFINED, so getCurrentTaskName reports UNDEFINED for a
                // released device.
                lock.expired = UNDEFINED.toLong()
                lock.key = UNDEFINED.toLong()
            }
        }

        private fun getLock(hwid: String) = DEVICE_LOCKER[hwid]

    }

    class DeviceLock(var status: Int, var expired: Long, var key: Long, var hwid: String)
}
