/*
 * Shows a fixed list of questions in review form and picks a holder layout from each question's
 * type. getItemViewType passes the type's int value to onCreateViewHolder, which turns that value
 * into one of seven holder classes. onBindViewHolder then casts the holder by the item's enum
 * type, so the two mappings must match or the cast throws ClassCastException. The callback is
 * handed to holders during binding, so a new value reaches a row only when that row is next bound.
 */
package com.obvero.rpm.ui.dmp.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionType
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.databinding.LayoutJsReviewCheckboxBinding
import com.obvero.rpm.databinding.LayoutJsReviewMeasurementBinding
import com.obvero.rpm.databinding.LayoutJsReviewRadioGroupBinding
import com.obvero.rpm.databinding.LayoutJsReviewRatingBinding
import com.obvero.rpm.databinding.LayoutJsReviewStatementBinding
import com.obvero.rpm.databinding.LayoutJsReviewTextinputBinding
import com.obvero.rpm.databinding.LayoutJsReviewYesnoBinding

/**
 * The adapter has no method to replace mList, so its contents are fixed for the adapter's
 * lifetime, and localeData turns question and option ids into display text.
 */
class CheckpointQuestionAdapter(
    val localeData: TemplateLocale,
    val mList: List<JsQuestion>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only inside onBindViewHolder, so a value set after rows are bound does not reach those
     * rows until they are bound again.
     */
    var mCallback: OnItemClickListener<JsQuestion>? = null

    override fun getItemViewType(position: Int): Int {
        // The view type is the enum's numeric value, which onCreateViewHolder compares against
        // each supported type's value.
        return mList[position].type.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == JsQuestionType.STATEMENT.value) {
            val binding = LayoutJsReviewStatementBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return StatementViewHolder(binding)
        }
        // Vertical and horizontal radio groups share one review layout and one holder class.
        if (viewType == JsQuestionType.RADIOGROUP.value || viewType == JsQuestionType.RADIOGROUP_HORIZONTAL.value) {
            val binding = LayoutJsReviewRadioGroupBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RadioGroupAnswerViewHolder(binding)
        }
        if (viewType == JsQuestionType.YESNO.value) {
            val binding = LayoutJsReviewYesnoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return YesNoViewHolder(binding)
        }
        if (viewType == JsQuestionType.MEASURE.value) {
            val binding = LayoutJsReviewMeasurementBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return MeasurementAnswerViewHolder(binding)
        }
        if (viewType == JsQuestionType.TEXTINPUT.value) {
            val binding = LayoutJsReviewTextinputBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TextInputViewHolder(binding)
        }
        if (viewType == JsQuestionType.CHECKBOX.value) {
            val binding = LayoutJsReviewCheckboxBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return CheckBoxAnswerViewHolder(binding)
        }
        if (viewType == JsQuestionType.RATING.value) {
            val binding = LayoutJsReviewRatingBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return RatingAnswerViewHolder(binding)
        }
        // Any question type without a branch above throws here, so a list holding such an item
        // fails as soon as its row is created.
        throw Exception("This view type $viewType is not supported")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        // Each cast below succeeds because onCreateViewHolder built this holder from the same
        // item's type value.
        when (item.type) {
            JsQuestionType.STATEMENT -> {
                val statementHolder = holder as StatementViewHolder
                // position + 1 numbers rows from one, so the item at position 0 is titled "1.
                // ...".
                statementHolder.bindData(item, position + 1, localeData, mCallback)
            }

            JsQuestionType.RADIOGROUP, JsQuestionType.RADIOGROUP_HORIZONTAL -> {
                val radioGroupHolder = holder as RadioGroupAnswerViewHolder
                radioGroupHolder.bindData(item, position + 1, localeData, mCallback)
            }

            JsQuestionType.YESNO -> {
                val yesNoHolder = holder as YesNoViewHolder
                yesNoHolder.bindData(item, position + 1, localeData, mCallback)
            }

            JsQuestionType.MEASURE -> {
                val measurementHolder = holder as MeasurementAnswerViewHolder
                measurementHolder.bindData(item, position + 1, localeData, mCallback)
            }

            JsQuestionType.TEXTINPUT -> {
                val textInputViewHolder = holder as TextInputViewHolder
                textInputViewHolder.bindData(item, position + 1, localeData, mCallback)
            }

            JsQuestionType.CHECKBOX -> {
                val checkBoxHolder = holder as CheckBoxAnswerViewHolder
                checkBoxHolder.bindData(item, position + 1, localeData, mCallback)
            }

            JsQuestionType.RATING -> {
                val ratingHolder = holder as RatingAnswerViewHolder
                ratingHolder.bindData(item, position + 1, localeData, mCallback)
            }

            else -> {

            }
        }
    }

    override fun getItemCount(): Int = mList.size

    /**
     * Works the same as assigning mCallback directly, and passing null stops click reporting for
     * rows bound afterwards.
     */
    fun setItemOnclick(callback: OnItemClickListener<JsQuestion>?) {
        this.mCallback = callback
    }
}
