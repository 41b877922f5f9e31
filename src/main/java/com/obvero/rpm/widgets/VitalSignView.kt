/*
 * A MaterialCardView that shows an icon, a title and a value from an inflated layout. XML
 * attributes supply the starting values, with "Title", "---" and the heart-rate icon as fallbacks.
 * setValue and both setText overloads update the stored value and the TextView. setTitle and
 * setIcon only store their fields, while the getters return whatever is stored.
 */
package com.obvero.rpm.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemVsValueNewBinding
import com.google.android.material.card.MaterialCardView
import timber.log.Timber

class VitalSignView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle
) :
    MaterialCardView(context, attributeSet, defStyleAttr) {

    /**
     * Placeholder shown until a value is supplied.
     */
    private var value: CharSequence = "---"
    private var title: CharSequence
    private var icon: Int = R.drawable.ic_heart_rate
    var binding: ItemVsValueNewBinding

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = ItemVsValueNewBinding.inflate(layoutInflater, this, true)

        // Passing defStyleAttr lets the theme's card style supply these attributes; with a null
        // attributeSet only theme values apply.
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.VitalSignView,
            defStyleAttr,
            0
        )

        try {
            // title has no initializer, so it must be assigned here.
            title = typedArray.getText(R.styleable.VitalSignView_title) ?: "Title"
            // The title's resource id, 0 when the attribute is a literal string or absent; it is
            // only logged.
            val mTextId = typedArray.getResourceId(R.styleable.VitalSignView_title, 0)
            Timber.i("mTextId: $mTextId")
            value = typedArray.getText(R.styleable.VitalSignView_value) ?: "---"

            setValue(value)
            icon = typedArray.getResourceId(R.styleable.VitalSignView_icon, R.drawable.ic_heart_rate)
            updateTitle(title)
            updateIcon(icon)
        } finally {
            // Recycled in finally so it is released even if a read throws.
            typedArray.recycle()
        }
    }

    fun setValue(value: CharSequence){
        this.value = value
        updateValue(value)
    }

    fun getValue(): CharSequence {
        return value
    }

    private fun updateIcon(icon: Int) {
        binding.imvIcon.setImageResource(icon)
    }

    private fun updateValue(value: CharSequence) {
        binding.tvValue.text = value
    }

    private fun updateTitle(title: CharSequence) {
        binding.tvTitle.text = title
    }

    /**
     * msgId must name a string resource; getString throws Resources.NotFoundException otherwise.
     */
    fun setText(msgId: Int) {
        val msg = resources.getString(msgId)
        setValue(msg)
    }

    fun setText(msg: CharSequence) {
        setValue(msg)
    }

    fun getTitle(): CharSequence {
        return title
    }

    /**
     * Only the stored field changes; tvTitle keeps the text set in init.
     */
    fun setTitle(title: CharSequence) {
        this.title = title
    }

    fun getIcon(): Int {
        return this.icon
    }

    /**
     * Only the stored field changes; imvIcon keeps the image set in init.
     */
    fun setIcon(icon: Int) {
        this.icon = icon
    }
}
