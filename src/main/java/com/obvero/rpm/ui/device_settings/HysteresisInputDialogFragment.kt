/*
 * Bottom sheet dialog for editing a device's hysteresis as a whole number. newInstance puts the
 * current value in the arguments and keeps the callback in a field. onViewCreated fills the text
 * box, and a text watcher enables Save only for values of 10 or more. Save hands the parsed value
 * to onSaveSelected and then dismisses, and any dismissal, saved or cancelled, calls onDismiss on
 * the callback.
 */
package com.obvero.rpm.ui.device_settings

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDeviceHysteresisInputBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class HysteresisInputDialogFragment: BottomSheetDialogFragment() {

	private var _binding: FragmentDeviceHysteresisInputBinding? = null

	// This property is only valid between onCreateView and
	// onDestroyView.
	private val binding get() = checkNotNull(_binding)

	private var listener: HysteresisInputCallback? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(STYLE_NORMAL, R.style.AppTheme_BottomSheetDialog)
		// Re-created by the system (rotation, process restore), the dialog has no listener, so it
		// closes at once rather than take a value that nobody saves.
		if (listener == null) dismiss()
	}

	override fun onCreateView(inflater: LayoutInflater,
							  container: ViewGroup?,
							  savedInstanceState: Bundle?): View? {
		_binding = FragmentDeviceHysteresisInputBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val fragment = this

		// The watcher is attached before setText, so filling the box also runs validation: a
		// current value of 5 leaves Save disabled, while 30 enables it.
		binding.edtHysteresis.addTextChangedListener(formStateChange)

		// The fallback applies only when there are no arguments at all, because a bundle without
		// the key already returns 0.
		val l = arguments?.getLong(CURRENT_HYSTERESIS) ?: 0
		binding.edtHysteresis.setText(l.toString())

		binding.btnCancel.setOnClickListener {
			fragment.dismiss()
		}

		binding.btnSave.setOnClickListener {
			fragment.handleSave()
		}
	}

	override fun onDestroyView() {
		// This runs while _binding is still set, because the watcher reads binding and would fail
		// the null check once it is cleared.
		binding.edtHysteresis.removeTextChangedListener(formStateChange)
		super.onDestroyView()
		_binding = null
	}

	private fun handleSave() {
		// Empty or unparsable text becomes 0 here, which fails validation, so the dialog stays
		// open and nothing is passed to the callback.
		val hysteresisInput = getHysteresisInput() ?: 0L
		KeyBoardHelper.hide(requireActivity())
		if (validate(hysteresisInput)) {
			listener?.onSaveSelected(hysteresisInput)
			dismiss()
		}
	}

	private fun getHysteresisInput(): Long? {
		val hysteresisText = binding.edtHysteresis.text.toString()
		if (hysteresisText.isEmpty()) return null
		val ret = try {
			// Parsing goes through Int, so text beyond the Int range, such as 3000000000, returns
			// null and counts as 0, just like non-numeric text.
			hysteresisText.toInt().toLong()
		}
		catch (e: Exception) {
			null
		}
		return ret
	}

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		listener?.onDismiss()
	}

	override fun onStart() {
		super.onStart()
		// Stretches the dialog window to match its parent in both directions each time the dialog
		// starts.
		dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
								  ViewGroup.LayoutParams.MATCH_PARENT)
	}

	private val formStateChange = object: AfterTextChangedWatcher {
		override fun afterTextChanged(it: Editable) {
			binding.btnSave.isEnabled = validate(getHysteresisInput() ?: 0L)
		}
	}

	fun validate(hysteresisDuration: Long): Boolean {
		// 10 is the smallest accepted value, so 9, 0 and negative numbers all fail.
		return hysteresisDuration >= 10
	}

	companion object {
		val TAG = HysteresisInputDialogFragment::class.java.name
		const val DEVICE_HWID = "_device_hwid"
		const val CURRENT_HYSTERESIS = "_current_hysteresis"

		fun newInstance(hwid: String,
						currentHysteresis: Long,
						listener: HysteresisInputCallback): HysteresisInputDialogFragment {
			val fragment = HysteresisInputDialogFragment()
			val bundle = Bundle()
			bundle.putString(DEVICE_HWID, hwid)
			bundle.putLong(CURRENT_HYSTERESIS, currentHysteresis)
			fragment.arguments = bundle
			// The listener lives only in this field, not the bundle. A fragment recreated from its
			// arguments has no listener and closes itself in onCreate.
			fragment.listener = listener
			return fragment
		}
	}

	interface HysteresisInputCallback {
		fun onDismiss()

		fun onSaveSelected(hysteresis: Long)
	}
}
