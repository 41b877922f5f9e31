/*
 * Shows a list of CompanyItem rows; on submitList, ListAdapter compares old and new lists with
 * HealthCareDiffCallback so only changed rows are rebound. Each row is bound by
 * HealthCareViewHolder with its adapter position and the shared callback, so a tap reports that
 * index to the caller.
 */
package com.obvero.rpm.ui.authenticate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.obvero.core.data.api.response.CompanyItem
import com.obvero.rpm.databinding.ItemChoiceSimpleBinding

class HealthCareAdapter(val callback: (position: Int) -> Unit) : ListAdapter<CompanyItem, HealthCareViewHolder>(HealthCareDiffCallback()){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HealthCareViewHolder {
        return HealthCareViewHolder(ItemChoiceSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HealthCareViewHolder, position: Int) {
        holder.bindData(getItem(position), position, callback)
    }
}
