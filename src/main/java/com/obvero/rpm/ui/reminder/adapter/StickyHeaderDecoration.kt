package com.obvero.rpm.ui.reminder.adapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.dp
import com.obvero.rpm.databinding.ItemScheduleMonthStickyTitleBinding

/**
 * Class: StickyHeaderDecoration, handled UI and logic for sticky title in reminder screen
 */
class StickyHeaderDecoration(
    private val adapter: SchedulerAdapter,
    root: View
) : RecyclerView.ItemDecoration() {
    /**
     * Inflated once, on first use, from the root view's context.
     */
    private val headerBinding by lazy {
        ItemScheduleMonthStickyTitleBinding.inflate(LayoutInflater.from(root.context))
    }

    private val headerView : View
        get() = headerBinding.root


    override fun onDrawOver(
        canvas: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        // topChild and topMonth are read, but no header is laid out or drawn here.
        super.onDrawOver(canvas, parent, state)
        val topChild: View? = parent.getChildAt(0)
        val topMonth: View? = parent.getChildAt(1)
    }

    /**
     * Measures the header to the month row's exact width with unconstrained height, then places it
     * at the top with that measured height.
     */
    private fun layoutHeaderView(topChild: View?, topMonth: View?) {
        topMonth?.run {
            // The widthSpec with MATCH_PARENT mode
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                width,
                View.MeasureSpec.EXACTLY
            )
            // The heightSpec with UNSPECIFIED mode, we want the item can create
            // a custom height
            val heightSpec = View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
            headerView.measure(widthSpec, heightSpec)

            headerView.layout(left, 0, right, headerView.measuredHeight)
        }
    }

    private fun drawHeaderView(c: Canvas, topChild: View?, topMonth: View?) {
        // Canvas state is saved and restored so the translation does not leak into later drawing.
        c.save()
        // The header will be pinned to the top, and also be able to move along the
        // Y-axis that is always equal to the top view
        c.translate(0f, calculateHeaderTop(topChild, topMonth))
        headerView.draw(c)
        c.restore()
    }

    /**
     * Calculates the vertical position of the header.
     */
    private fun calculateHeaderTop(topChild: View?, topMonth: View?): Float {
        // When the second row's top reaches the header bottom plus 8dp, the header moves up with
        // it by that overlap so the next month pushes it off.
        return if (topMonth != null) {
            // Take the spacing into account
            val topMonthTop = 8f.dp + headerView.bottom

            // Looks for a view with the header's id inside the second row to decide whether it
            // carries a visible header.
            val headerMonth = topMonth.findViewById<View>(headerView.id)
            // Check if the topView have a headerView that's gone, like the tvHeader
            // Not enough height for showing the custom header view
            if ((headerMonth == null || headerMonth.visibility != View.GONE) &&
                    topMonth.top <= topMonthTop) {
                // For example, header bottom 40 plus 8dp spacing gives 48; a second row at top 30
                // places the header at -18.
                topMonth.top - topMonthTop
            } else {
                // Regular scrolling effect for other cases
                (topChild?.top?:0).coerceAtLeast(0).toFloat()
            }
        } else {
            (topChild?.top?:0).coerceAtLeast(0).toFloat()
        }
    }
}
