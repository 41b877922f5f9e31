/*
 * Draws a divider drawable between RecyclerView children, stacked vertically or side by side, with
 * the option of one after the last item too. The constructor takes the drawable from the theme's
 * listDivider attribute. getItemOffsets reserves the divider's intrinsic size at each item's
 * bottom or right edge. onDraw then paints the drawable inside that reserved strip at each child's
 * decorated edge, shifted by the child's translation so dividers follow animations. setDrawable
 * and setOrientation change what the next offset and draw passes use.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

class AdvanceDividerItemDecoration(
    val context: Context,
    val orientation: Int,
    val isShowInLastItem: Boolean
) : RecyclerView.ItemDecoration() {
    private val TAG = "DividerItem"

    /**
     * Holds a single attribute, so the index 0 passed to getDrawable refers to listDivider.
     */
    private val ATTRS = intArrayOf(android.R.attr.listDivider)

    /**
     * Any orientation other than VERTICAL is drawn horizontally.
     */
    val HORIZONTAL: Int = LinearLayout.HORIZONTAL
    val VERTICAL: Int = LinearLayout.VERTICAL

    private var mDivider: Drawable? = null

    /**
     * Current orientation. Either [HORIZONTAL] or [VERTICAL].
     */
    private var mOrientation = 0

    private var mIsShowInLastItem = false

    init {
        val typedArray = context.obtainStyledAttributes(ATTRS)
        mDivider = typedArray.getDrawable(0)
        // With no drawable, onDraw paints nothing and getItemOffsets reserves no space until
        // setDrawable is called.
        if (mDivider == null) {
            Log.w(
                TAG,
                "@android:attr/listDivider was not set in the theme used for this "
                        + "DividerItemDecoration. Please set that attribute all call setDrawable()"
            )
        }
        typedArray.recycle()
        setOrientation(orientation)
        mIsShowInLastItem = isShowInLastItem
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || mDivider == null) {
            return
        }
        if (mOrientation == VERTICAL) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val left: Int
        val right: Int

        // Under clipToPadding, dividers span only the padded area and the canvas is clipped to it;
        // otherwise they run the full width.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left, parent.paddingTop, right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }
        // Counts attached views, not adapter items, so when the flag is false the last attached
        // child gets no divider drawn.
        val childCount = if (mIsShowInLastItem) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The decorated bottom includes the offset from getItemOffsets, so the divider fills
            // that strip upward: a decorated bottom of 500 with an intrinsic height of 2 gives
            // bounds 498 to 500.
            val top =
                parent.layoutManager!!.getDecoratedBottom(child) + Math.round(child.translationY)
            val bottom = top - mDivider!!.intrinsicHeight
            mDivider!!.setBounds(left, bottom, right, top)
            mDivider!!.draw(canvas)
        }
        canvas.restore()
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView) {
        canvas.save()
        val top: Int
        val bottom: Int
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top,
                parent.width - parent.paddingRight, bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = if (mIsShowInLastItem) parent.childCount else parent.childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // Same as the vertical case on the x axis: a decorated right of 300 with intrinsic
            // width 3 gives bounds 297 to 300.
            val right =
                parent.layoutManager!!.getDecoratedRight(child) + Math.round(child.translationX)
            val left = right - mDivider!!.intrinsicWidth
            mDivider!!.setBounds(left, top, right, bottom)
            mDivider!!.draw(canvas)
        }
        canvas.restore()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (mDivider == null) {
            outRect.setEmpty()
            return
        }

        val mLayoutParams = view
            .layoutParams as RecyclerView.LayoutParams
        // Compared with the adapter's item count to find the last item.
        val position: Int = mLayoutParams.viewLayoutPosition
        val itemCount = state.itemCount
        if (mIsShowInLastItem) {
            if (mOrientation == VERTICAL) {
                // Rect.set(left, top, right, bottom) via the indexing operator: only the bottom
                // gets the divider height.
                outRect[0, 0, 0] = mDivider!!.intrinsicHeight
            } else {
                outRect[0, 0, mDivider!!.intrinsicWidth] = 0
            }
        } else {
            // Without the last-item flag, the final adapter item reserves no space.
            if (position == itemCount - 1) {
                outRect.setEmpty()
            } else if (mOrientation == VERTICAL) {
                outRect[0, 0, 0] = mDivider!!.intrinsicHeight
            } else {
                outRect[0, 0, mDivider!!.intrinsicWidth] = 0
            }
        }
    }

    /**
     * Also makes offsets and drawing resume when the theme gave no divider.
     */
    fun setDrawable(drawable: Drawable) {
        mDivider = drawable
    }

    fun setOrientation(orientation: Int) {
        mOrientation = orientation
    }
}
