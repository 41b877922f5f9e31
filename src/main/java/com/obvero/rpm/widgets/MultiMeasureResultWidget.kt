/*
 * A RecyclerView that lays out vital-sign readings in a grid, keeping them in a
 * VitalSignDataProvider and showing them through MultiMeasureDataAdapter. XML attributes set the
 * column count and the vital signs present at inflation. After that, the public methods add,
 * clear, update or remove entries in the provider, and changes reach the screen only through
 * refreshUI, which hands the provider's list to the adapter again. Callers that pass needUpdateUI
 * = false must call refreshUI themselves later.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.VitalSignDataProvider
import com.obvero.coreui.widgets.SpacesItemDecoration
import com.obvero.rpm.R
import com.obvero.rpm.ui.adapter.MultiMeasureDataAdapter

class MultiMeasureResultWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var data =
        VitalSignDataProvider(context)

    var adapter: MultiMeasureDataAdapter
    private var _layoutManager: GridLayoutManager
    private var spanSize = 2
    private var isFixSpan = true

    init {
        setHasFixedSize(true)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.MultiMeasureResultWidget)
            spanSize = typedArray.getInt(R.styleable.MultiMeasureResultWidget_mmrwSpanCount, 2)
            isFixSpan = typedArray.getBoolean(R.styleable.MultiMeasureResultWidget_mmrwSpanFix, false)
            // The attribute is a comma-separated list of integers, each parsed with toInt, so
            // "1,3" adds vital signs 1 and 3 in that order; a piece with spaces or non-digits
            // throws NumberFormatException while the view is inflated.
            typedArray.getString(R.styleable.MultiMeasureResultWidget_mmrwVitalSigns)?.let { signs ->
                signs.split(",").forEach {
                    data.addVitalSigns(it.toInt())
                }
            }
            typedArray.recycle()
        }

        // Built only after the attributes are read, so a span count from XML replaces the default
        // of 2.
        _layoutManager = GridLayoutManager(context, spanSize)
        addItemDecoration(SpacesItemDecoration(resources.getDimensionPixelSize(R.dimen.dp_2)))
        adapter = MultiMeasureDataAdapter()
        adapter.submitList(data.toList())
        layoutManager = _layoutManager
        setAdapter(adapter)
        refreshUI()
    }

    fun setFixSpan(flag: Boolean, needUpdateUI: Boolean = false) {
        isFixSpan = flag
        if (needUpdateUI) refreshUI()
    }

    fun setInitData(vararg vitalSigns: Int) {
        data.clear()
        vitalSigns.forEach { data.addVitalSigns(it) }
        refreshUI()
    }

    /**
     * needUpdateUI defaults to true; passing false lets several values be set before one refreshUI
     * call redraws them together.
     */
    fun updateData(key: Int, value: String, needUpdateUI: Boolean = true) {
        data.setValue(key, value)
        if (needUpdateUI) refreshUI()
    }

    fun updateData(key: Int, value: String, unit: String, needUpdateUI: Boolean = true) {
        data.setValue(key, value, unit)
        if (needUpdateUI) refreshUI()
    }

    fun removeKey(vararg vitalSigns: Int) {
        vitalSigns.forEach {
            data.removeKey(it)
        }
        refreshUI()
    }

    /**
     * Submits the provider's current list, then calls notifyDataSetChanged so that all rows are
     * rebound, not just the ones the adapter finds changed.
     */
    fun refreshUI() {
        adapter.submitList(data.toList())
        adapter.notifyDataSetChanged()
    }
}
