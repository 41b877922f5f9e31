/*
 * Callback that lets a list row ask its owner to delete an entry.
 */
package com.obvero.rpm.ui.calib_input_bp

import com.obvero.rpm.ui.calib_input_bp.model.CalibrationModelAdapter

interface CalibrationItemAction {
    fun remove(item: CalibrationModelAdapter)
}
