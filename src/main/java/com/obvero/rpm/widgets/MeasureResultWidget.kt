/*
 * Shows a set of vital sign measurements as a grid inside a RecyclerView. The entries live in a
 * VitalSignDataProvider, either read from XML attributes at inflation or set through the public
 * methods. Every change goes through refreshUI, which passes the span count, item count and fix
 * flag to the GridLayoutManagerCustom and resubmits the list to the MeasureDataAdapter.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.VitalSignDataProvider
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.coreui.widgets.SpacesItemDecoration
import com.obvero.rpm.R
import com.obvero.rpm.ui.adapter.MeasureDataAdapter

class MeasureResultWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var adapter: MeasureDataAdapter
    private var spanSize = 2
    private var isFixSpan = true
    var data = VitalSignDataProvider(context)
    private var thin: Int = 0
    private var _layoutManager: GridLayoutManagerCustom

    init {
        setHasFixedSize(true)

        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.MeasureResultWidget).apply {
                thin = getDimensionPixelSize(R.styleable.MeasureResultWidget_mrwspace, 16)
                spanSize = getInt(R.styleable.MeasureResultWidget_mrwSpanCount, 2)
                // When attrs are given, the fix flag defaults to false; with no attrs the field
                // keeps its initial true.
                isFixSpan = getBoolean(R.styleable.MeasureResultWidget_mrwSpanFix, false)
                // Comma-separated list of vital sign keys
                getString(R.styleable.MeasureResultWidget_vitalSigns)?.let { vitalSigns ->
                    vitalSigns.split(",").forEach {
                        // Each entry is parsed as is, so "1, 2" throws NumberFormatException on "
                        // 2".
                        data.addVitalSigns(it.toInt())
                    }
                }
                // Frees the TypedArray, so it must come after all reads.
                recycle()
            }
        }

        // Built only after the attributes are read, so the span count and item count include them.
        _layoutManager = GridLayoutManagerCustom(context, spanSize, data.toList().size, isFixSpan)
        addItemDecoration(SpacesItemDecoration(thin))
        adapter = MeasureDataAdapter()
        adapter.submitList(data.toList())
        layoutManager = _layoutManager
        setAdapter(adapter)

        refreshUI()
    }

    /**
     * Swaps in a new layout manager and adapter instead of updating the current ones.
     */
    fun updateSpanSize(spanSize: Int) {
        this.spanSize = spanSize
        _layoutManager = GridLayoutManagerCustom(
            context,
            spanSize,
            data.toList().size,
            isFixSpan
        )
        adapter = MeasureDataAdapter()
        adapter.submitList(data.toList())
        layoutManager = _layoutManager
        setAdapter(adapter)
        refreshUI()
    }

    /**
     * With needUpdateUI false, the flag only takes effect at the next refreshUI call.
     */
    fun setFixSpan(flag: Boolean, needUpdateUI: Boolean = false) {
        this.isFixSpan = flag
        if (needUpdateUI) refreshUI()
    }

    fun setInitData(vararg vitalSigns: Int) {
        data.clear()
        vitalSigns.forEach {
            data.addVitalSigns(it)
        }
        refreshUI()
    }

    /**
     * Pass needUpdateUI false to batch several updates, then refresh once with the last call.
     */
    fun updateData(key: Int, value: String, needUpdateUI: Boolean = true) {
        data.setValue(key, value)
        if (needUpdateUI) refreshUI()
    }

    fun removeKey(key: Int, needUpdateUI: Boolean = true) {
        data.removeKey(key)
        if (needUpdateUI) refreshUI()
    }

    fun updateData(key: Int, value: String, unit: String, needUpdateUI: Boolean = true) {
        data.setValue(key, value, unit)
        if (needUpdateUI) refreshUI()
    }

    /**
     * Rebinds the layout manager and forces a full rebind, so every cell redraws.
     */
    private fun refreshUI() {
        _layoutManager.update(spanSize, data.toList().size, isFixSpan)
        adapter.submitList(data.toList())
        layoutManager = _layoutManager
        adapter.notifyDataSetChanged()
    }

    private var localizedUnit: LocalizedUnit? = null

    fun configLocalizedUnit(localizedUnit: LocalizedUnit) {
        this.localizedUnit = localizedUnit
    }
}
