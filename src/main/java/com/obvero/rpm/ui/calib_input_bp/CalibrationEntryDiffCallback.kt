/*
 * Lets DiffUtil compare calibration entries by value alone, so the same check decides whether two
 * entries are one row and whether that row changed.
 */
package com.obvero.rpm.ui.calib_input_bp

import androidx.recyclerview.widget.DiffUtil
import com.obvero.rpm.ui.calib_input_bp.model.CalibrationModelAdapter

/**
 * Calibration entries carry no id, so an entry is only the same row when all its values match.
 */
class CalibrationEntryDiffCallback : DiffUtil.ItemCallback<CalibrationModelAdapter>() {
    override fun areItemsTheSame(oldItem: CalibrationModelAdapter, newItem: CalibrationModelAdapter) = oldItem == newItem

    /**
     * DiffUtil only asks this after areItemsTheSame returned true, so here it always returns true.
     */
    override fun areContentsTheSame(oldItem: CalibrationModelAdapter, newItem: CalibrationModelAdapter) = oldItem == newItem
}
