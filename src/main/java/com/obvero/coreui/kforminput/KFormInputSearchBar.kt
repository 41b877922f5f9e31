/*
 * Provides a search field that debounces typing. Each edit cancels any pending timer and schedules
 * doSearch 600 ms after the latest change, and doSearch hands the current text to searchCallback.
 * A second watcher shows the clear button only when ki_quick_clear_text is on and the text is not
 * empty. Clearing the field itself schedules a new search with empty text. Because the TimerTask
 * calls doSearch, the callback runs on the Timer's thread rather than the main thread.
 */
package com.obvero.coreui.kforminput

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.obvero.coreui.R
import com.obvero.coreui.databinding.InputSearchBarBinding

import java.util.Timer
import java.util.TimerTask

class KFormInputSearchBar :
    ConstraintLayout {

    /**
     * Holds the pending debounce timer, which is replaced on every edit.
     */
    private var timer: Timer? = null
    private lateinit var binding: InputSearchBarBinding
    private var kiQuickClearText = false

    /**
     * Receives the debounced text; while it is null, searches are dropped.
     */
    var searchCallback: SearchBarCallBack? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setSaveFromParentEnabled(true)
        binding = InputSearchBarBinding.inflate(LayoutInflater.from(context), this, true)
        val rowId = id
        // Adds this view's id to the field's id so several bars can give their fields different
        // ids. With no id set, the id is View.NO_ID (-1) and the field's id shifts down by one.
        binding.edtInputKFormInput.setId(rowId + binding.edtInputKFormInput.getId())
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KFormInputSearchBar, 0, 0
        )
        // Defaults to off, so the clear button stays hidden unless the attribute is set.
        kiQuickClearText = a.getBoolean(R.styleable.KFormInputSearchBar_ki_quick_clear_text, false)
        setupClearTextButton()
    }

    private fun setupClearTextButton() {
        // Clearing fires both watchers, which hides the button and schedules a search with "".
        binding.imvClearText.setOnClickListener { v: View? -> binding.edtInputKFormInput.setText("") }
        binding.edtInputKFormInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Cancels as soon as the text changes, and afterTextChanged then starts a fresh
                // timer.
                timer?.cancel();
            }

            override fun afterTextChanged(s: Editable?) {
                timer?.cancel();
                // A new Timer is made for each edit because a cancelled java.util.Timer cannot
                // schedule further tasks.
                timer = Timer()
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        doSearch()
                    }
                }, 600)
            }
        })
        binding.edtInputKFormInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable also shows the button; only empty text hides it.
                if (kiQuickClearText && (s == null || s.toString().isNotEmpty())) {
                    binding.imvClearText.visibility = View.VISIBLE
                } else {
                    binding.imvClearText.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The debounce timer's task calls this, and callers may also call it directly to search at
     * once.
     */
    fun doSearch() {
        if (searchCallback != null) {
            val text = text
            searchCallback!!.doSearch(text?.toString())
        }
    }

    val text: Editable? get() {
        return binding.edtInputKFormInput.text
    }

    fun addTextChangedListener(watcher: TextWatcher?) {
        binding.edtInputKFormInput.addTextChangedListener(watcher)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.edtInputKFormInput.setOnEditorActionListener(listener)
    }

    fun setText(value: String?) {
        binding.edtInputKFormInput.setText(value)
    }

    fun focusInput() {
        binding.edtInputKFormInput.requestFocus()
    }

    fun setInputType(inputType: Int) {
        binding.edtInputKFormInput.inputType = inputType
    }
}
