/*
 * A compound form field inflated from InputBinding, with a label, an editable text, an icon, a
 * password-visibility toggle and an error line. The two-argument constructor reads the KFormInput
 * XML attributes into fields and resolves the two text colours, and only then runs the setup
 * methods, which push those fields onto the bound views. After construction, the public methods
 * pass calls straight to the bound views, and updateKiEnabled repeats the enable-and-colour step
 * of setUpEditText. Autofill hints come from a companion table that is filled only on API 26 and
 * above.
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
import android.widget.TextView.OnEditorActionListener

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.obvero.coreui.R
import com.obvero.coreui.databinding.InputBinding

/**
 * The (context, attrs) constructor inflates the binding; the single-argument constructor
 * delegates to it.
 */
class KFormInput : ConstraintLayout {

    /**
     * Both constructors reach the two-argument one, which assigns this before any setup method
     * reads it.
     */
    private lateinit var binding: InputBinding

    private var kiPasswordToggleEnabled = false
    private var kiErrorVisible = false
    private var kiEnabled = false
    private var kiLabel: String? = null
    /**
     * A default of -1 is not a table key, so parseAutoFillHints returns "" and no extra hint is
     * applied.
     */
    private var kiAutoFillHints = 0
    private var kiImportantForAutoFill = 0
    private var mIcon: Drawable? = null
    /**
     * Defaults to 1, which is InputType.TYPE_CLASS_TEXT.
     */
    private var mType: Int = 0

    /**
     * Colour ints resolved once in the constructor and reused by setUpEditText and
     * updateKiEnabled.
     */
    private var disabledText = 0
    private var enabledText = 0

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        isSaveFromParentEnabled = true
        // Passing true adds the inflated views directly into this ConstraintLayout.
        binding = InputBinding.inflate(LayoutInflater.from(context), this, true)
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.KFormInput,
            0, 0
        )
        kiPasswordToggleEnabled =
            typedArray.getBoolean(R.styleable.KFormInput_ki_passwordToggleEnabled, false)
        kiErrorVisible = typedArray.getBoolean(R.styleable.KFormInput_ki_errorVisible, false)
        // Unlike the other flags, enabled defaults to true when the attribute is missing.
        kiEnabled = typedArray.getBoolean(R.styleable.KFormInput_ki_enabled, true)
        kiLabel = typedArray.getString(R.styleable.KFormInput_ki_label)
        kiAutoFillHints = typedArray.getInt(R.styleable.KFormInput_ki_autofillHints, -1)
        kiImportantForAutoFill =
            typedArray.getInt(R.styleable.KFormInput_ki_importantForAutofill, 0)
        mIcon = typedArray.getDrawable(R.styleable.KFormInput_ki_icon)
        mType = typedArray.getInt(R.styleable.KFormInput_ki_type, 1)


        disabledText = ResourcesCompat.getColor(context.resources, R.color.disabledText, context.theme)
        enabledText = ResourcesCompat.getColor(context.resources, R.color.textPrimaryBlack, context.theme)


        // Order matters: every setup method reads the fields that were just assigned above.
        setupLabel()
        setupPasswordToggle()
        setupIcon()
        setUpEditText()
    }


    private fun setUpEditText() {

        // Sets a name hint first; the block below replaces it only when the mapped hint is
        // non-empty, so a field without ki_autofillHints keeps the name hint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.edtInputKFormInput.setAutofillHints(View.AUTOFILL_HINT_NAME)
        }

        binding.edtInputKFormInput.inputType = mType
        binding.edtInputKFormInput.isEnabled = kiEnabled

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passed through as a raw int; the default of 0 equals
            // View.IMPORTANT_FOR_AUTOFILL_AUTO.
            binding.edtInputKFormInput.importantForAutofill = kiImportantForAutoFill
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val hint = parseAutoFillHints(kiAutoFillHints)
            if (hint.isNotEmpty()) {
                binding.edtInputKFormInput.setAutofillHints(hint)
            }
        }

        if (kiEnabled) {
            binding.tvLabel.setTextColor(enabledText)
            binding.edtInputKFormInput.setTextColor(enabledText)
        } else {
            binding.tvLabel.setTextColor(disabledText)
            binding.edtInputKFormInput.setTextColor(disabledText)
        }
        // Visibility is fixed here; setError changes only the text, never whether it shows.
        binding.tvError.visibility = if (kiErrorVisible) VISIBLE else GONE
    }

    /**
     * Keep this in step with the matching branch in setUpEditText, since both apply the same
     * enabled state and colours.
     */
    fun updateKiEnabled(isEnabled: Boolean) {
        kiEnabled = isEnabled
        binding.edtInputKFormInput.isEnabled = kiEnabled

        if (kiEnabled) {
            binding.tvLabel.setTextColor(enabledText)
            binding.edtInputKFormInput.setTextColor(enabledText)
        } else {
            binding.tvLabel.setTextColor(disabledText)
            binding.edtInputKFormInput.setTextColor(disabledText)
        }
    }


    /**
     * Example: key 2 gives the email-address hint on API 26+, while key -1 or 7 gives "". Below
     * API 26 the table is empty, so the result is always "".
     */
    private fun parseAutoFillHints(key: Int): String {
        return if (AUTO_FILL_MAPPING.containsKey(key)) {
            AUTO_FILL_MAPPING[key] ?: ""
        } else {
            ""
        }
    }


    /**
     * With no ki_icon drawable, the icon the layout defines is left in place.
     */
    private fun setupIcon() {
        mIcon?.let {
            binding.imvIcon.setImageDrawable(it)
        }
    }

    private fun setupPasswordToggle() {
        if (kiPasswordToggleEnabled) {
            binding.imvToggle.visibility = VISIBLE
            binding.imvToggle.setOnClickListener {
                // Compares against the exact value TYPE_CLASS_TEXT|VISIBLE_PASSWORD (0x91). Any
                // other type takes the else branch. For example, mType 0x81 (hidden password)
                // becomes 0x91 on the first tap, and the next tap sets it back to 0x81.
                if (binding.edtInputKFormInput.inputType == InputType.TYPE_CLASS_TEXT.or(
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    )
                ) {
                    binding.edtInputKFormInput.inputType = InputType.TYPE_CLASS_TEXT.or(
                        InputType.TYPE_TEXT_VARIATION_PASSWORD
                    )
                    binding.imvToggle.setImageResource(R.drawable.ic_visibility_24)
                } else {
                    binding.edtInputKFormInput.inputType = InputType.TYPE_CLASS_TEXT.or(
                        InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    )
                    binding.imvToggle.setImageResource(R.drawable.ic_visibility_off_24)
                }
            }
        } else {
            // No click listener is attached when the toggle is hidden.
            binding.imvToggle.visibility = GONE
        }
    }

    private fun setupLabel() {
        // A null or empty label hides the view. setLabel later changes only the text, not the
        // visibility.
        if (!kiLabel.isNullOrEmpty()) {
            binding.tvLabel.text = kiLabel
            binding.tvLabel.visibility = VISIBLE
        } else {
            binding.tvLabel.visibility = GONE
        }
    }


    /**
     * Returns the EditText's live Editable, not a copy, and it may be null.
     */
    val text: Editable? get() {
        return binding.edtInputKFormInput.text
    }

    fun setError(msg: String?) {
        binding.tvError.text = msg
    }

    fun setError(resId: Int) {
        binding.tvError.setText(resId)
    }

    fun addTextChangedListener(watcher: TextWatcher?) {
        binding.edtInputKFormInput.addTextChangedListener(watcher)
    }

    fun setOnEditorActionListener(listener: OnEditorActionListener?) {
        binding.edtInputKFormInput.setOnEditorActionListener(listener)
    }

    fun setText(value: String?) {
        binding.edtInputKFormInput.setText(value)
    }

    fun focusInput() {
        binding.edtInputKFormInput.requestFocus()
    }

    fun setLabel(resId: Int) {
        binding.tvLabel.setText(resId)
    }

    fun setIconResource(iconResource: Int) {
        binding.imvIcon.setImageResource(iconResource)
    }

    /**
     * Replaces the type the toggle compares against on its next tap.
     */
    fun setInputType(inputType: Int) {
        binding.edtInputKFormInput.inputType = inputType
    }

    companion object {

        /*
        @AutofillId type
        - username
        - password
        - emailAddress
        - creditCardNumber
        - creditCardExpirationDate
        - postalCode
        - name
        - postalAddress
        - postalCode
        - username
        - newUsername
        - newPassword
        - phoneNumber
        - phoneCountryCode
        * */

        private val AUTO_FILL_MAPPING: MutableMap<Int, String> = HashMap()

        /**
         * Runs once, when the companion is first initialised. The keys 0 to 4 match the
         * ki_autofillHints integer values.
         */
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
}
