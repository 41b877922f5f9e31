/*
 * Offsets add up between neighbours: with space 8, adjacent items sit 16 px apart while the outer
 * edges get 8 px.
 */
package com.obvero.coreui.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves `space` pixels on every side of each item of a list or grid.
 */
class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
