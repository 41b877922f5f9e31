/*
 * Lets the signed-in user review and edit their profile, then sends the changes to the server.
 * onCreateView fills the form from the cached user and health data held by userAuth, builds the
 * gender spinner, and sets up the height field for the unit that localizedUnit is configured for.
 * onViewCreated attaches text watchers that post validity flags to the view model, and the view
 * model's isNextEnable in turn enables or disables the save button. handleSave re-reads the fields
 * and calls vm.updateProfile on an IO thread; on success it applies the returned unit config,
 * caches the profile and navigates back. outHeightValue holds the height text written at setup, so
 * userHeightInput can tell an untouched field from an edited one.
 */
package com.obvero.rpm.ui.profile_update

import android.app.AlertDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.model.HealthData
import com.obvero.core.data.model.UserGender
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.DecimalDigitsInputFilter
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.FeetInchesTextWatcher
import com.obvero.core.helper.KeyBoardHelper
import com.obvero.core.helper.PhoneNumberUtils
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.extension.toThrowable
import com.obvero.core.helper.units.LocalizedUnitHelper
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.omh.HealthUnits
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentUpdateProfileBinding
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.interfaces.StrictItemSelected
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.regex.Pattern
import timber.log.Timber

@AndroidEntryPoint
class UpdateProfileFragment : Hilt_UpdateProfileFragment() {
    private var _binding: FragmentUpdateProfileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * through the !! operator.
     */
    private val binding get() = _binding!!

    private val vm: UpdateProfileViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()
    /**
     * One instance is kept so setupHeightInput can attach it for feet and remove it for the other
     * units.
     */
    private val feetInchTextWatcher = FeetInchesTextWatcher()

    private var spotsDialog: AlertDialog? = null
    /**
     * Filled by setupGenderSpinner in the same order as the spinner labels, so a spinner position
     * indexes straight into it; it stays null until that setup has run.
     */
    private var mData: MutableList<UserGender>? = null
    /**
     * Height text as first written into the field; userHeightInput compares the current text
     * against it.
     */
    private var outHeightValue: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)

        requireActivity().setTitle(R.string.update_information)

        // Email is read-only here
        binding.edtEmail.isEnabled = false
        // Phone is read-only here
        binding.edtPhone.isEnabled = false
        // Hide/Show DOB edit box
        binding.dOB.visibility = if (!EnvironmentHelper.isSupportUpdateDob()) View.GONE else View.VISIBLE

        // Built once here, shown by handleSave, and dismissed when the request finishes or the
        // view is destroyed.
        spotsDialog = SpotsDialog.Builder()
                        .setContext(requireContext())
                        .setTheme(R.style.LoadingLoginDialog)
                        .build()
        binding.btnCancel.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.btnSave.setOnClickListener {
            handleSave()
        }

        // With no cached user the profile fields stay blank, but the height field is still set up
        // below.
        val currentUser = userAuth.user()
        currentUser?.let {
            binding.edtEmail.setText(it.mail ?: "")
            binding.edtPhone.setText(it.phoneNumber)

            // The field is left empty when the stored DOB cannot be parsed; otherwise it shows
            // digits in MMddyyyy order.
            LocalizedUnitHelper.parseDobToDate(it.dob)?.let { d ->
                binding.edtDob.setText(DateTimeHelper.convertToDateString(d, "MMddyyyy"))
            }

            setupGenderSpinner(it)
            // Seeds the gender with the raw profile value, so saving without touching the spinner
            // still sends a gender.
            vm.gender = it.gender
            binding.kfiFullName.setText(it.name)
        }

        // Setup height input with localization
        setupHeightInput()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All fields are already prefilled by now, so these watchers react only to later edits,
        // and each flag keeps the view model's initial value until its field changes.
        binding.edtHeight.addTextChangedListener(formHeightChange)
        binding.edtEmail.addTextChangedListener(emailStateChange)
        binding.edtPhone.addTextChangedListener(phoneStateChange)

        binding.edtDob.addTextChangedListener(dobStateChange)
        // The view model supplies the DOB error text; the DOB watcher below only posts the
        // validity flag.
        vm.dobValidateMsg.observe(viewLifecycleOwner) {
            binding.edtDob.error = it
        }

        // The view model combines the posted validity flags into this one enable state.
        vm.isNextEnable.observe(viewLifecycleOwner) { isEnable ->
            binding.btnSave.isEnabled = isEnable
        }
    }

    private val formHeightChange = object : AfterTextChangedWatcher {
        override fun afterTextChanged(it: Editable) {
            // The range in the message comes from the active unit config. postValue delivers the
            // flag to observers asynchronously on the main thread.
            var isValid = vm.validate(userHeightInput)
            if (!isValid) {
                val formattedError = StringHelper.format(
                    getString(R.string.user_height_invalid),
                    localizedUnit.displayMinHeight(),
                    localizedUnit.displayMaxHeight()
                )
                binding.edtHeight.error = formattedError
            }
            vm.isValidHeight.postValue(isValid)
        }
    }

    private val emailStateChange = object : AfterTextChangedWatcher {
        override fun afterTextChanged(it: Editable) {
            // The email field is disabled, so this watcher runs only when code changes the text.
            var isValid = vm.isEmailValid(emailInput)
            if (!isValid) {
                val formattedError =
                    StringHelper.format(getString(R.string.setting_supdate_heightSpecialCharacters_info))
                binding.edtEmail.error = formattedError
            }
            vm.isValidEmail.postValue(isValid)
        }
    }

    private val phoneStateChange = object : AfterTextChangedWatcher {
        override fun afterTextChanged(it: Editable) {
        }
    }

    private val dobStateChange = object : AfterTextChangedWatcher {
        override fun afterTextChanged(it: Editable) {
            // Validates the raw text exactly as typed, with no reformatting first.
            val isValidDob = vm.validateDobString(it.toString())
            vm.isValidDob.postValue(isValidDob)
        }
    }

    // Helpers
    private val emailInput: String
        get() {
            return binding.edtEmail.text.toString()
        }

    /**
     * Returns null for empty text or when building the height throws. An unchanged field returns
     * the cached health height object as it is, and that object's unit can differ from the
     * displayed unit when the field was filled by converting from cm.
     */
    private val userHeightInput: HealthData.Height?
        get() {
            val rawText = binding.edtHeight.text.toString()
            if (rawText.isEmpty()) return null
            return if (rawText == outHeightValue) {
                // Return cache data if input height equal the previous height
                userAuth.healthData()?.height
            } else {
                try {
                    // For feet the text goes through parseFeet, so typing "511" produces the value
                    // 5'11" under the FT code.
                    when (localizedUnit.getConfig().height) {
                        HealthUnits.FT -> {
                            val inches = parseFeet(rawText)
                            HealthData.Height(inches, HealthUnits.FT.code)
                        }
                        HealthUnits.INCH -> {
                            // Inch and cm text is passed on unparsed; range checks are left to
                            // vm.validate.
                            HealthData.Height(rawText, HealthUnits.INCH.code)
                        }
                        else -> {
                            HealthData.Height(rawText, HealthUnits.CM.code)
                        }
                    }
                } catch (_: Exception) {
                    null
                }
            }
        }

    private fun setupHeightInput() {
        // Chooses the keyboard, hint, label and prefill for the configured height unit, then
        // records the prefill in outHeightValue.
        val heightUnit = localizedUnit.getConfig().height
        // Attempt to get cache data in order to display the inputted height
        val currentHealth = userAuth.healthData()
        when (heightUnit) {
            HealthUnits.FT -> {
                // Feet and inches use an integer keypad because feet are typed as plain digits,
                // first digit feet, rest inches.
                binding.edtHeight.inputType = InputType.TYPE_CLASS_NUMBER or
                                              InputType.TYPE_NUMBER_FLAG_SIGNED
                // Added before setText, so the feet watcher also formats the prefilled value.
                binding.edtHeight.addTextChangedListener(feetInchTextWatcher)
                binding.edtHeight.setHint(R.string.height_ft_hint)
                binding.tvHeightLabel.setText(R.string.height_ft)
                // A cached value already in feet has its quote marks stripped, e.g. 5'11" becomes
                // "511", which is the digit form parseFeet turns back into feet and inches.
                if (currentHealth?.height?.unit == heightUnit.code) {
                    binding.edtHeight.setText(
                        currentHealth?.height?.value
                            ?.replace("'", "")
                            ?.replace("\"", "") ?: "")
                } else {
                    // Convert CM from server to FT
                    binding.edtHeight.setText(
                        LocalizedUnitHelper.cmToFeet(userAuth.height())
                    )
                }
            }
            // Removing the feet watcher is harmless when it was never added, and it keeps feet
            // formatting away from other units.
            HealthUnits.INCH -> {
                binding.edtHeight.inputType = InputType.TYPE_CLASS_NUMBER or
                                              InputType.TYPE_NUMBER_FLAG_SIGNED
                binding.tvHeightLabel.setText(R.string.height_in)
                binding.edtHeight.setHint(R.string.height_in_hint)
                binding.edtHeight.removeTextChangedListener(feetInchTextWatcher)
                // A cached inch value is shown as is; otherwise the server's cm height is
                // converted.
                if (currentHealth?.height?.unit == heightUnit.code) {
                    binding.edtHeight.setText(currentHealth?.height?.value ?: "")
                } else {
                    // Convert CM from server to INCH
                    binding.edtHeight.setText(
                        LocalizedUnitHelper.cmToInch(userAuth.height())
                    )
                }
            }
            else -> {
                // Centimetres accept decimals, with the digit count limited by
                // DecimalDigitsInputFilter.
                binding.edtHeight.inputType = InputType.TYPE_CLASS_NUMBER or
                                              InputType.TYPE_NUMBER_FLAG_DECIMAL
                binding.tvHeightLabel.setText(R.string.height_cm)
                binding.edtHeight.setHint(R.string.height_cm_hint)
                binding.edtHeight.removeTextChangedListener(feetInchTextWatcher)
                binding.edtHeight.setFilters(
                    arrayOf(DecimalDigitsInputFilter(4, 1))
                )
                // Setup cm as the height unit.
                binding.edtHeight.setText(
                    StringHelper.formatHeightValue(userAuth.height())
                )
            }
        }
        outHeightValue = binding.edtHeight.text.toString()
    }

    override fun onDestroyView() {
        // Clearing the disposables drops a pending update's callbacks so they never reach the
        // released binding; the loading dialog is dismissed before the view goes.
        compositeDisposable.clear()
        spotsDialog?.dismiss()
        super.onDestroyView()
        _binding = null
    }

    private fun setupGenderSpinner(user: UserProfile) {
        // Stays 0 when no entry matches, for example when the profile gender is null, so the first
        // entry is selected.
        var selectedIndex = 0

        // All items in spinner is matched to UserGender enum
        mData = UserGender.entries.toMutableList()

        val labels = mutableListOf<String>()
        for (i in mData!!.indices) {
            val gender = mData!![i]
            // Matches ignoring case; if several entries matched, the last one would be selected.
            if (gender.value.equals(user.gender, true)) {
                selectedIndex = i
            }
            labels.add(getString(gender.label))
        }

        val dataAdapter = ArrayAdapter(requireContext(), R.layout.item_gender, labels)
        dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)

        binding.spnGender.adapter = dataAdapter
        binding.spnGender.setSelection(selectedIndex)

        binding.spnGender.onItemSelectedListener = object : StrictItemSelected {
            override fun onItemSelected(
                parent: AdapterView<*>,
                selectedView: View,
                position: Int,
                id: Long
            ) {
                onGenderItemSelected(position)
            }
        }
    }

    private fun onGenderItemSelected(position: Int) {
        // Update gender code when select an item from the gender spinner
        mData!![position].also {
            // Stores the entry's value string, not its label, which is what handleSave sends.
            vm.gender = it.value
        }
    }

    private fun handleSave() {
        val ht = userHeightInput
        val gender = vm.gender
        val email = emailInput
        val phone = binding.edtPhone.text.toString()
        val dob = binding.edtDob.text.toString()
        // The displayed phone text is converted to E.164 before sending.
        val phoneNumber = PhoneNumberUtils.getE164PhoneNumber(phone)

        // make sure hide keyboard on click the save button
        KeyBoardHelper.hide(requireActivity())

        // Height is checked again at save time; on failure a blocking dialog appears and no
        // request or loading dialog starts.
        if (!vm.validate(ht)) {
            SimpleAlertDialog
                .warning(requireContext(), R.string.please_enter_all_required_fields)
                .setCancelable(false)
                .setTitle(getString(R.string.application_alert))
                .setMessage(getString(R.string.please_enter_all_required_fields))
                .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
            return
        }
// Show loading dialog
        spotsDialog?.show()

        // doOnSuccess runs on the IO thread. A non-200 code throws a Throwable carrying the parsed
        // server message, which goes to the error callback. A 200 response body updates the unit
        // config before the main thread caches the profile.
        vm.updateProfile(gender, ht, email, phoneNumber, dob)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { response ->
                if (response.code() != 200)
                    throw Throwable(ErrorHandler.parse(response.errorBody()).message)
                localizedUnit.detectConfig(response.body()!!)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On success the profile is cached, the dialog closed, a toast shown and the
                // screen popped.
                if (it.isSuccessful) {
                    // Cache new user profile
                    userAuth.cacheUserProfile(it.body()!!)
                    // Close loading dialog
                    spotsDialog?.dismiss()

                    Toasty
                        .success(requireContext(), R.string.update_profile_success)
                        .show()

                    requireActivity().onBackPressedDispatcher.onBackPressed()

                } else {
                    // Close loading dialog
                    spotsDialog?.dismiss()
                    showError(it.errorBody()?.toThrowable(), R.string.update_profile_failed)
                }
            }, {
                // Request errors and the errors thrown in doOnSuccess both end here: logged,
                // dialog dismissed, and shown with the update-failed message.
                Timber.e(it)
                // Close loading dialog
                spotsDialog?.dismiss()
                showError(it, R.string.update_profile_failed)
            }).also { compositeDisposable.add(it) }
    }

    companion object {
        /**
         * String key equal to the class name.
         */
        const val CODE = "UpdateProfileFragment"
    }
    /**
     * Turns digit input into feet-and-inches text: the first character is feet and the rest is
     * inches, so "511" gives 5'11" and "5" gives 5'. If the text contains a non-digit, the pattern
     * neither matches nor reaches the end, so only the first character is kept, e.g. "5a" gives
     * 5'. Empty input throws in substring and is caught, which returns an empty string.
     */
    private fun parseFeet(inputStr: String): String {
        var ret = ""
        val pattern = Pattern.compile("([0-9])+")
        val matcher = pattern.matcher(inputStr)
        val isNumber = matcher.matches() || matcher.hitEnd()
        try {
            val temp = inputStr.substring(0, 1)
            var ft = ""
            if (isNumber && inputStr.length > 1) {
                ft = inputStr.substring(1)
            }
            if (ft.isNotEmpty()) {
                ret = StringHelper.format("%s'%s\"", temp, ft)
            } else {
                ret = StringHelper.format("%s'", temp)
            }
        } catch (_: Exception) {
        }
        return ret
    }
}
