/*
 * Shows vital-sign entries as a grid, with a VitalSignDataProvider as the source and the adapter's
 * list rebuilt from it on every change. The span count, a fixed-span flag and whether the item
 * count leaves exactly one item in the last row are passed to GridLayoutManagerCustom each time.
 * The mutating methods change data first and then, unless told not to, call refreshUI, which
 * reapplies the layout settings and rebinds every item.
 */
package com.obvero.coreui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.VitalSignDataProvider
import com.obvero.coreui.R
import com.obvero.coreui.ui.adapter.MeasureDataAdapter

class MeasureResultWidget : RecyclerView {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setHasFixedSize(true)
        // Property initializers have already run, so without attrs the span count stays 2 and the
        // fixed flag stays true, while XML without mrwSpanFix gives false.
        attrs?.let {
            val s = context.obtainStyledAttributes(it, R.styleable.MeasureResultWidget)
            spanCount = s.getInt(R.styleable.MeasureResultWidget_mrwSpanCount, DEFAULT_SPAN_COUNT)
            mSpanFixed = s.getBoolean(R.styleable.MeasureResultWidget_mrwSpanFix, false)
            s.getString(R.styleable.MeasureResultWidget_vitalSigns)?.let {
                // Comma-separated ints; each piece goes through toInt, so a space or a non-number,
                // as in "1, 2", throws NumberFormatException.
                for (n in it.split(",")) {
                    data.addVitalSigns(n.toInt())
                }
            }
            s.recycle()
        }
        _layoutManager = GridLayoutManagerCustom(
            context = context,
            spansize = spanCount,
            isOdd = data.toList().size%spanCount == 1,
            isFixSpan = mSpanFixed
        )
        addItemDecoration(SpacesItemDecoration(space = resources.getDimensionPixelSize(R.dimen.dp_4)))
        _adapter = MeasureDataAdapter()
        _adapter.submitList(data.toList())
        layoutManager = _layoutManager
        adapter = _adapter
        refreshUI()
    }

    var data = VitalSignDataProvider(context)
    private var spanCount = DEFAULT_SPAN_COUNT
    private var mSpanFixed = true
    private lateinit var _layoutManager: GridLayoutManagerCustom
    private lateinit var _adapter: MeasureDataAdapter

    fun getMeasureAdapter(): MeasureDataAdapter = _adapter

    fun setAdapter(adapter: MeasureDataAdapter) {
        _adapter = adapter
        this.adapter = _adapter
        refreshUI()
    }

    fun updateSpanSize(spanCount: Int) {
        this.spanCount = spanCount
        _layoutManager = GridLayoutManagerCustom(
            context = context,
            spansize = this.spanCount,
            isOdd = data.toList().size%spanCount == 1,
            isFixSpan = mSpanFixed
        )
        // A fresh adapter is created, replacing any adapter passed earlier to setAdapter.
        _adapter = MeasureDataAdapter()
        _adapter.submitList(data.toList())
        layoutManager = _layoutManager
        adapter = _adapter
        refreshUI()
    }

    /**
     * Without needUpdateUI the flag only takes effect at the next refreshUI.
     */
    fun setFixSpan(fixed: Boolean, needUpdateUI: Boolean = false) {
        mSpanFixed = fixed
        if (needUpdateUI) {
            refreshUI()
        }
    }

    fun setInitData(vararg vitalSigns: Int) {
        data.clear()
        vitalSigns.forEach { data.addVitalSigns(it) }
        refreshUI()
    }

    fun updateData(key: Int, value: String, needUpdateUI: Boolean = true) {
        data.setValue(key, value)
        if (needUpdateUI) {
            refreshUI()
        }
    }

    fun removeKey(key: Int, needUpdateUI: Boolean = true) {
        data.removeKey(key)
        if (needUpdateUI) {
            refreshUI()
        }
    }

    fun updateData(key: Int, value: String, unit: String, needUpdateUI: Boolean = true) {
        data.setValue(key, value, unit)
        if (needUpdateUI) {
            refreshUI()
        }
    }

    private fun refreshUI() {
        _layoutManager.update(spanCount, data.toList().size%spanCount == 1, mSpanFixed)
        _adapter.submitList(data.toList())
        layoutManager = _layoutManager
        // Rebinds all rows, whatever submitList changed.
        _adapter.notifyDataSetChanged()
    }

    companion object {
        private const val DEFAULT_SPAN_COUNT = 2
    }
}
