/*
 * Tells DiffUtil that two CompanyItem rows are one entry when their companyId values match, and
 * that the row is unchanged when the items compare equal.
 */
package com.obvero.rpm.ui.authenticate.adapter

import androidx.recyclerview.widget.DiffUtil
import com.obvero.core.data.api.response.CompanyItem

/**
 * Health care providers are the same row when their ids match.
 */
class HealthCareDiffCallback : DiffUtil.ItemCallback<CompanyItem>() {
    override fun areItemsTheSame(oldItem: CompanyItem, newItem: CompanyItem) = oldItem.companyId == newItem.companyId

    override fun areContentsTheSame(oldItem: CompanyItem, newItem: CompanyItem) = oldItem == newItem
}
