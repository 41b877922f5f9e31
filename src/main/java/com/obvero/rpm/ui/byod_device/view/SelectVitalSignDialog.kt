package com.obvero.rpm.ui.byod_device.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.obvero.core.data.model.VSCapability
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.databinding.DialogSelectVitalSignByodBinding
import com.obvero.rpm.ui.byod_device.adapter.CheckBookVitalSignData
import com.obvero.rpm.ui.byod_device.adapter.CheckBoxAdapter

/**
 * The callback is held as a constructor field, so a dialog the system recreates from saved state
 * will not get it back; such a dialog closes itself in onCreate.
 */
class SelectVitalSignDialog(
    val data: ArrayList<VitalSignRange> = arrayListOf(),
    val callback: SelectedVitalSign? = null
) : DialogFragment() {
    // Only vital signs with a known display name are offered for selection
    private val selectItemList = data
        .filter {
            VSCapability.fromValue(it.name)?.nameRes != null
        }.map {
            CheckBookVitalSignData(it)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (rotation, process restore), it has no list and no callback,
        // so it closes at once rather than take a choice that reaches nobody.
        if (callback == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Copied into a local so the null check smart-casts it.
        val context = context
        if (context != null) {
            val builder = AlertDialog.Builder(context)
            val binding = DialogSelectVitalSignByodBinding.inflate(LayoutInflater.from(context))
            binding.buttonNegative.setOnClickListener {
                dismiss()
            }
            binding.buttonPositive.setOnClickListener {
                // Only items left checked are returned, as their original ranges; with none
                // checked, the callback gets an empty list.
                val selectList = selectItemList.filter {
                    it.isChecked
                }.map {
                    it.vitalSignsRange
                }
                callback?.select(selectList)
                dismiss()
            }
            val adapter = CheckBoxAdapter()
            binding.rcVitalList.adapter = adapter
            builder.setView(binding.root)
            // Not cancelable, so it closes only through the two buttons.
            builder.setCancelable(false)

            adapter.submitList(selectItemList)
            // The transparent window background lets the layout's own shape show.
            return builder.create()?.apply { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
                ?: throw IllegalStateException("Activity cannot be null")
        } else {
            throw IllegalStateException("Activity cannot be null")
        }
    }

    companion object {
        fun newInstance(
            data: ArrayList<VitalSignRange>,
            callback: SelectedVitalSign
        ): SelectVitalSignDialog {
            return SelectVitalSignDialog(data, callback)
        }
    }
}
