/*
 * Builds a labelled autocomplete input from a ConstraintLayout. The layout holds a label, an icon,
 * a password visibility toggle and an error text, and its look comes from the KFormInput XML
 * attributes. The constructor first reads every attribute it uses into fields and only then runs
 * the setup methods. Those methods read the fields, so the reads must come first. After
 * construction, the public wrappers pass straight through to the bound views, and the autocomplete
 * section exposes the inner field, its adapter and its threshold.
 */
package com.obvero.coreui.kforminput

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Filterable
import android.widget.ListAdapter
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.obvero.coreui.R
import com.obvero.coreui.databinding.InputAutocompleteBinding

import java.util.HashMap

class KFormInputAutoComplete :
    ConstraintLayout {

    private lateinit var binding: InputAutocompleteBinding

    private var kiPasswordToggleEnabled = false
    private var kiErrorVisible = false
    private var saveEditText = false
    private var kiEnabled = false
    private var kiLabel: String? = null
    private var kiAutoFillHints = 0
    private var kiImportantForAutoFill = 0
    private var mIcon: Drawable? = null
    private var mType = 0
    private var disabledText = 0
    private var enabledText = 0

    companion object {
        /**
         * Maps the ki_autofillHints enum values to platform autofill hint strings. It is filled
         * only on API 26 and above, so on older devices it stays empty.
         */
        private val AUTO_FILL_MAPPING: MutableMap<Int?, String?> = HashMap()

        init {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AUTO_FILL_MAPPING[0] = View.AUTOFILL_HINT_USERNAME
                AUTO_FILL_MAPPING[1] = View.AUTOFILL_HINT_PASSWORD
                AUTO_FILL_MAPPING[2] = View.AUTOFILL_HINT_EMAIL_ADDRESS
                AUTO_FILL_MAPPING[3] = View.AUTOFILL_HINT_PHONE
                AUTO_FILL_MAPPING[4] = View.AUTOFILL_HINT_NAME
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setSaveFromParentEnabled(true)
        // Passing true for attachToParent adds the inflated views as children of this layout.
        binding = InputAutocompleteBinding.inflate(LayoutInflater.from(context), this, true)
        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KFormInput, 0, 0
        )
        kiPasswordToggleEnabled =
            a.getBoolean(R.styleable.KFormInput_ki_passwordToggleEnabled, false)
        kiErrorVisible = a.getBoolean(R.styleable.KFormInput_ki_errorVisible, false)
        // Saving the field's text and the enabled state both default to on.
        saveEditText = a.getBoolean(R.styleable.KFormInput_ki_save_edit_text, true)
        kiEnabled = a.getBoolean(R.styleable.KFormInput_ki_enabled, true)
        kiLabel = a.getString(R.styleable.KFormInput_ki_label)
        // The default of -1 has no key in AUTO_FILL_MAPPING, so parseAutoFillHints returns "" and
        // no extra hint is applied.
        kiAutoFillHints = a.getInt(R.styleable.KFormInput_ki_autofillHints, -1)
        kiImportantForAutoFill = a.getInt(R.styleable.KFormInput_ki_importantForAutofill, 0)
        mIcon = a.getDrawable(R.styleable.KFormInput_ki_icon)
        // With no ki_type set, the field takes the plain text input class.
        mType = a.getInt(R.styleable.KFormInput_ki_type, InputType.TYPE_CLASS_TEXT)
        // Both colours are resolved once against the current theme, and setUpEditText picks one of
        // them based on kiEnabled.
        disabledText = ResourcesCompat.getColor(context.resources, R.color.disabledText, context.theme)
        enabledText = ResourcesCompat.getColor(context.resources, R.color.textPrimaryBlack, context.theme)
        setupLabel()
        setupPasswordToggle()
        setupIcon()
        setUpEditText()
    }

    private fun setUpEditText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Sets the name hint as a baseline, which is replaced below when ki_autofillHints maps
            // to a known hint.
            binding.edtInput.setAutofillHints(View.AUTOFILL_HINT_NAME)
        }
        binding.edtInput.isSaveEnabled = saveEditText
        binding.edtInput.inputType = mType
        binding.edtInput.isEnabled = kiEnabled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The default of 0 is View.IMPORTANT_FOR_AUTOFILL_AUTO.
            binding.edtInput.setImportantForAutofill(kiImportantForAutoFill)

            // For example, ki_autofillHints 2 yields the email hint, while any value without a key
            // yields "" and leaves the name hint in place.
            val autoFillHint: String? = parseAutoFillHints(kiAutoFillHints)
            if (autoFillHint!!.isNotEmpty()) {
                binding.edtInput.setAutofillHints(autoFillHint)
            }
        }
        // The label and the field share one colour, and this is the only place the enabled colour
        // and state are applied.
        if (kiEnabled) {
            binding.tvLabel.setTextColor(enabledText)
            binding.edtInput.setTextColor(enabledText)
        } else {
            binding.tvLabel.setTextColor(disabledText)
            binding.edtInput.setTextColor(disabledText)
        }

        // Visibility is fixed here; setError changes only the message, so with ki_errorVisible
        // false a message stays hidden.
        if (kiErrorVisible) {
            binding.tvError.visibility = View.VISIBLE
        } else {
            binding.tvError.visibility = View.GONE
        }
    }

    /**
     * It is called only inside an API 26 check, since the map is empty below that level.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun parseAutoFillHints(key: Int): String? {
        // Returns "" rather than null for a missing key, so the caller's isNotEmpty check skips
        // it.
        return if (AUTO_FILL_MAPPING.containsKey(key)) AUTO_FILL_MAPPING[key] else ""
    }

    private fun setupIcon() {
        // Without ki_icon, the image view keeps whatever the layout gives it.
        if (mIcon != null) {
            binding.imvIcon.setImageDrawable(mIcon)
        }
    }

    private fun setupPasswordToggle() {
        if (kiPasswordToggleEnabled) {
            binding.imvToggle.visibility = View.VISIBLE
            binding.imvToggle.setOnClickListener {
                // Compares the whole inputType with the text-class visible-password type. Any other
                // type, including the XML ki_type, counts as hidden, so the first tap always
                // switches to visible.
                if (binding.edtInput.inputType ==
                    (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    binding.edtInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                    // Once the password is hidden, the open-eye icon offers to show it again.
                    binding.imvToggle.setImageResource(R.drawable.ic_visibility_24)
                } else {
                    binding.edtInput.inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    // Once the password is visible, the crossed-eye icon offers to hide it.
                    binding.imvToggle.setImageResource(R.drawable.ic_visibility_off_24)
                }
            }
        } else {
            binding.imvToggle.visibility = View.GONE
        }
    }

    private fun setupLabel() {
        // A missing or empty label removes the label view from the layout.
        if (kiLabel != null && kiLabel!!.isNotEmpty()) {
            binding.tvLabel.text = kiLabel
            binding.tvLabel.visibility = View.VISIBLE
        } else {
            binding.tvLabel.visibility = View.GONE
        }
    }

    // region WRAPPERS

    val text: Editable? get() {
        return binding.edtInput.text
    }

    /**
     * Only the message text changes; visibility still follows ki_errorVisible.
     */
    fun setError(msg: String?) {
        binding.tvError.text = msg
    }

    fun setError(resId: Int) {
        binding.tvError.setText(resId)
    }

    fun addTextChangedListener(watcher: TextWatcher?) {
        binding.edtInput.addTextChangedListener(watcher)
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener?) {
        binding.edtInput.setOnEditorActionListener(listener)
    }

    fun setText(value: String?) {
        binding.edtInput.setText(value)
    }

    fun focusInput() {
        binding.edtInput.requestFocus()
    }

    /**
     * Sets the text without making the label visible, so a view built without ki_label keeps its
     * label GONE.
     */
    fun setLabel(resId: Int) {
        binding.tvLabel.setText(resId)
    }

    fun setIconResource(iconResource: Int) {
        binding.imvIcon.setImageResource(iconResource)
    }

    /**
     * Overrides ki_type. If the toggle is enabled, its next tap still replaces this type with the
     * visible-password type.
     */
    fun setInputType(inputType: Int) {
        binding.edtInput.inputType = inputType
    }

    // endregion

    // region FOR AUTO COMPLETE
    fun getEditText(): AutoCompleteTextView {
        // Gives callers the inner field for direct control, for example to show the dropdown.
        return binding.edtInput
    }

    /**
     * The adapter must be both a ListAdapter and Filterable, because AutoCompleteTextView filters
     * suggestions through it.
     */
    fun <T> setAdapter(adapter: T) where T : ListAdapter, T : Filterable {
        binding.edtInput.setAdapter(adapter)
    }

    fun setThreshold(threshold: Int) {
        // Sets how many typed characters are needed before suggestions appear.
        binding.edtInput.threshold = threshold
    }

    // endregion
}
