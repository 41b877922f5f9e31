/*
 * Diff callback for CheckBookVitalSignData rows in a ListAdapter.
 */
package com.obvero.rpm.ui.byod_device.adapter

import androidx.recyclerview.widget.DiffUtil

/**
 * Vital sign rows are the same row when they name the same vital sign.
 */
class CheckBoxDiff : DiffUtil.ItemCallback<CheckBookVitalSignData>() {
    /**
     * isFooter is compared as well, so a footer and a regular row with the same range name are
     * never the same item.
     */
    override fun areItemsTheSame(oldItem: CheckBookVitalSignData, newItem: CheckBookVitalSignData) =
        oldItem.vitalSignsRange.name == newItem.vitalSignsRange.name && oldItem.isFooter == newItem.isFooter

    override fun areContentsTheSame(oldItem: CheckBookVitalSignData, newItem: CheckBookVitalSignData) = oldItem == newItem
}
