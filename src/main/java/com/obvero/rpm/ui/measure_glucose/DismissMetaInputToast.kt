/*
 * Shows a non-cancelable dialog listing every MealRelation value. Tapping a row closes the dialog
 * and passes that value to actionSubmit. The dismiss button or the timer instead closes it and
 * calls actionDismiss. Every path calls hide first, which cancels the timer, so only one callback
 * runs per show.
 */
package com.obvero.rpm.ui.measure_glucose

import android.app.Activity
import android.app.Dialog
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.devices.enums.MealRelation
import com.obvero.rpm.R
import com.obvero.rpm.databinding.DialogDismissToastMealRefBinding
import com.obvero.rpm.databinding.ItemChoiceDmpBinding

/**
 * Asks how a glucose reading relates to a meal. Picking one calls actionSubmit; the dismiss
 * button, or no choice within [duration] minutes, calls actionDismiss. hide() closes it without
 * calling either.
 */
class DismissMetaInputToast(
    activity: Activity,
    private val actionDismiss: () -> Unit,
    private val actionSubmit: (MealRelation) -> Unit,
    duration: Int = 1
) {
    private val binding = DialogDismissToastMealRefBinding.inflate(activity.layoutInflater)
    private val dialog = Dialog(activity).apply {
        setContentView(binding.root)
        setCancelable(false)
    }

    /**
     * The timer ticks once a minute and does nothing on each tick. With the default duration of 1,
     * the whole wait is 60,000 ms, and a duration of 0 makes CountDownTimer finish as soon as show
     * starts it.
     */
    private val timer = object : CountDownTimer(duration * 60_000L, 60_000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            hide()
            actionDismiss()
        }
    }

    init {
        binding.tvMessage.setText(R.string.input_meta_measure_alert)
        binding.btnDismiss.setOnClickListener {
            hide()
            actionDismiss()
        }
        binding.llMeal.layoutManager = LinearLayoutManager(activity)
        binding.llMeal.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Rows follow MealRelation declaration order, and position indexes straight into this
            // list, so getItemCount must stay its size.
            val meals = MealRelation.entries

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                ItemChoiceDmpBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val meal = meals[position]
                // The holder keeps no binding, so each bind looks the views up again. It also
                // replaces the click listener, which keeps a recycled row from submitting the meal
                // it showed before.
                val item = ItemChoiceDmpBinding.bind(holder.itemView)
                item.tvName.setText(meal.nameSrc)
                item.parentLayout.setOnClickListener {
                    hide()
                    actionSubmit(meal)
                }
            }

            override fun getItemCount() = meals.size
        }
    }

    fun show() {
        dialog.show()
        timer.start()
    }

    fun hide() {
        timer.cancel()
        if (dialog.isShowing) dialog.dismiss()
    }
}
