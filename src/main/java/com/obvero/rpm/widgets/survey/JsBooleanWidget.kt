/*
 * A card for one yes/no survey question. bindData() fills in the texts, restores any saved answer
 * and then reports new choices to the listener given by setListener().
 */
package com.obvero.rpm.widgets.survey

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsResponse
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsBooleanBinding
import com.google.android.material.card.MaterialCardView

/**
 * Card showing one yes/no survey question; its first two responses (by number) are yes and no.
 */
class JsBooleanWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialCardViewStyle,
    question: JsQuestion? = null, localeData: TemplateLocale? = null
) : MaterialCardView(context, attributeSet, defStyleAttr) {

    /**
     * Inflated straight into this card, which is the layout's parent.
     */
    private val binding = LayoutJsBooleanBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setListener() is called; choices made before then are not reported.
     */
    private var listener: ((JsResponse) -> Unit)? = null

    init {
        // Binds only when both the question and the locale data are given; otherwise the caller
        // must call bindData().
        question?.let { q -> localeData?.let { bindData(q, it) } }
    }

    fun setListener(listener: (JsResponse) -> Unit) {
        this.listener = listener
    }

    fun bindData(data: JsQuestion, localeData: TemplateLocale) {
        binding.tvTitle.text = localeData.text(data.id)
        // A null number sorts as 1; numbers [2, null, 1] give null, 1, 2, since the stable sort
        // keeps the tied null and 1 in their order.
        val responses = data.responses.sortedBy { it.no ?: 1 }
        val yes = responses.getOrNull(0)
        // With fewer than two responses this is null, and the No button keeps its previous text.
        val no = responses.getOrNull(1)
        yes?.let { binding.rbYes.text = localeData.text(it.id) }
        no?.let { binding.rbNo.text = localeData.text(it.id) }
        // The saved answer is checked before the listener is set, so restoring it notifies nobody.
        binding.rgControl.setOnCheckedChangeListener(null)
        // Clearing the check stops a widget bound again from showing the previous question's
        // answer.
        binding.rgControl.clearCheck()
        when (data.answer?.id) {
            yes?.id -> binding.rbYes.isChecked = true
            no?.id -> binding.rbNo.isChecked = true
        }
        binding.rgControl.setOnCheckedChangeListener { _, checkedId ->
            val selected = if (checkedId == binding.rbYes.id) yes else no
            selected?.let { listener?.invoke(it) }
        }
    }
}
