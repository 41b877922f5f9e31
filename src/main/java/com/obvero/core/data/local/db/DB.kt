/*
 * Nested objects group the column names per table. MEASURES_INTERVAL takes its value from the
 * entity's DEVICE_INTERVAL_MEASURE, so both use one string.
 */
package com.obvero.core.data.local.db

import com.obvero.core.data.local.db.entity.DEVICE_INTERVAL_MEASURE

/** Column names that DAO queries build in. */
object DB {
    object GlucoseRecord {
        const val COLUMN_TIME = "time"
    }

    object HealthDevice {
        const val BAND_TYPE = "type"
        const val MEASURES_INTERVAL = DEVICE_INTERVAL_MEASURE
        const val LAST_SYNC = "last_sync"
        const val WATCH_CALIBRATION = "watch_calib"
        const val ASK_SYNC_OLD_DATA = "ask_to_sync_old_data"
    }
}
