/*
 * A RecyclerView that reads three custom attributes when it is built and then installs one
 * vertical AdvanceDividerItemDecoration. The space attribute sets the top and bottom insets of the
 * divider drawable. hasLine picks between the line divider drawable and the blank spacer drawable.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R

class ExtendRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    /**
     * Pixel size of the space attribute, 0 when it is absent. The line divider uses it in full on
     * each side. The spacer uses half, so space=16px gives 16+16 with a line and 8+8 without one.
     */
    private var thin = 0
    private var fixedSize = false
    private var hasLine = true

    init {
        // With null attrs the defaults stay in place: no fixed size, line divider on, zero inset.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ExtendRecyclerView)
            thin = typedArray.getDimensionPixelSize(R.styleable.ExtendRecyclerView_space, 0)
            fixedSize = typedArray.getBoolean(R.styleable.ExtendRecyclerView_fixedSize, false)
            hasLine = typedArray.getBoolean(R.styleable.ExtendRecyclerView_hasLine, true)
            typedArray.recycle()
        }
        setHasFixedSize(fixedSize)
        if (hasLine) {
            val decor = AdvanceDividerItemDecoration(context, DividerItemDecoration.VERTICAL, false)
            // If the drawable lookup returns null, setDrawable is skipped but the decoration is
            // still added.
            ContextCompat.getDrawable(context, R.drawable.horizontal_divider)?.let {
                decor.setDrawable(InsetDrawable(it, 0, thin, 0, thin))
            }
            addItemDecoration(decor)
        } else {
            val decor = AdvanceDividerItemDecoration(context, DividerItemDecoration.VERTICAL, false)
            ContextCompat.getDrawable(context, R.drawable.horizontal_space_divider)?.let {
                // Integer division: an odd space such as 5px gives 2px on each side, not 2.5.
                decor.setDrawable(InsetDrawable(it, 0, thin / 2, 0, thin / 2))
            }
            addItemDecoration(decor)
        }
    }
}
