/*
 * Shows vital-sign groups as a card holding a vertical RecyclerView. The widget owns its
 * VitalSignGroupAdapter and forwards both the row data and the listener to it, so callers never
 * touch the list directly.
 */
package com.obvero.rpm.ui.dmp.video.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.databinding.LayoutMeasureVitalsignWidgetBinding
import com.google.android.material.R
import com.google.android.material.card.MaterialCardView

class JsMeasureVitalSignWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.materialCardViewStyle
) :
    MaterialCardView(context, attributeSet, defStyleAttr) {

    /**
     * Inflated and attached to this card during construction, before init runs, so binding.rv is
     * ready there.
     */
    private var binding: LayoutMeasureVitalsignWidgetBinding =
        LayoutMeasureVitalsignWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    val adapter = VitalSignGroupAdapter()

    init {
        binding.rv.layoutManager = LinearLayoutManager(context)
        binding.rv.setHasFixedSize(true)
        binding.rv.adapter = adapter
    }

    /**
     * Each call hands the whole list to the adapter through updateData.
     */
    fun bindData(listView: List<ItemVitalSignView>) {
        adapter.updateData(listView)
    }

    fun setListener(callback: JsMeasureWidgetListener) {
        adapter.setListener(callback)
    }

}
