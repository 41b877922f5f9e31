/*
 * Turns RecyclerView scroll callbacks into change events for four edge positions: first visible,
 * first completely visible, last visible and last completely visible. On each onScrolled it reads
 * the four positions from the LinearLayoutManager and compares each with the value it stored last
 * time. Only a position that differs is stored and passed to its hook. The hooks are empty, so
 * subclasses override just the ones they need.
 */
package com.obvero.rpm.widgets

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class OnItemVisibleChangeListener : RecyclerView.OnScrollListener() {
    companion object {
        private const val TAG = "OnItemVisibleChangeListener"
    }

    /**
     * All four start at NO_POSITION (-1), so the first scroll reports every real position; a
     * position that stays -1, as with an empty list, never fires.
     */
    private var mFirstVisibleItemPosition = RecyclerView.NO_POSITION
    private var mFirstCompletelyVisibleItemPosition = RecyclerView.NO_POSITION
    private var mLastVisibleItemPosition: Int = RecyclerView.NO_POSITION
    private var mLastCompletelyVisibleItemPosition = RecyclerView.NO_POSITION

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // GridLayoutManager extends LinearLayoutManager, so grids pass this check; any other
        // layout manager makes the listener do nothing.
        if (recyclerView.layoutManager is LinearLayoutManager) {
            val layoutManager = (recyclerView.layoutManager as LinearLayoutManager)
            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

            // Example: scrolling from rows 3..8 to rows 4..9 fires first-visible 4 and
            // last-visible 9 once, and further scrolling inside the same rows fires nothing. The
            // stored state belongs to this instance, so one listener shared by two lists would mix
            // their positions.
            if (mFirstVisibleItemPosition != firstVisibleItemPosition) {
                mFirstVisibleItemPosition = firstVisibleItemPosition
                onFirstVisibleItemChange(recyclerView, firstVisibleItemPosition)
            }
            if (mFirstCompletelyVisibleItemPosition != firstCompletelyVisibleItemPosition) {
                mFirstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition
                onFirstCompletelyVisibleItemChange(recyclerView, firstCompletelyVisibleItemPosition)
            }
            if (mLastVisibleItemPosition != lastVisibleItemPosition) {
                mLastVisibleItemPosition = lastVisibleItemPosition
                onLastVisibleItemChange(recyclerView, lastVisibleItemPosition)
            }
            if (mLastCompletelyVisibleItemPosition != lastCompletelyVisibleItemPosition) {
                mLastCompletelyVisibleItemPosition = lastCompletelyVisibleItemPosition
                onLastCompletelyVisibleItemChange(recyclerView, lastCompletelyVisibleItemPosition)
            }
        }
    }

    open fun onFirstVisibleItemChange(recyclerView: RecyclerView, position: Int) {
    }

    open fun onFirstCompletelyVisibleItemChange(recyclerView: RecyclerView, position: Int) {
    }

    open fun onLastVisibleItemChange(recyclerView: RecyclerView, position: Int) {
    }

    open fun onLastCompletelyVisibleItemChange(recyclerView: RecyclerView, position: Int) {
    }
}
