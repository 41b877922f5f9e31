/*
 * Orders measurement phases by a numeric priority, so the phase checks below are range comparisons
 * rather than lists of states.
 */
package com.obvero.coreui.ui.measure_base_component

enum class MeasuringState(val statePriority: Int) {
    NOT_READY(0),
    READY(1000),
    BLE_SETUP(1001),

    START(2000),
    PAIRING(2001),
    PAIR_COMPLETED(2002),
    ACCQUIRING_BAND(2003),
    START_AND_WAIT_DATA_RESPONSE(2004),

    RETRY(3000),

    MEASURING(4000),
    MEASURING_WITH_RESUME_UI(4001),
    MEASURED_WAIT_META(4002),

    PAUSE(5000),
    STOPPING(5001),
    STOP_WITH_FAIL(5002),
    STOP_WITH_SUCCESS(5003),

    STOP(6000);

    fun isMeasuring(): Boolean {
        // Covers START through STOP_WITH_SUCCESS, so PAUSE (5000) counts as measuring, and
        // STOPPING to STOP_WITH_SUCCESS are both measuring and stopped.
        return statePriority in START.statePriority until STOP.statePriority
    }

    fun isStop(): Boolean {
        return statePriority >= STOPPING.statePriority
    }
}
