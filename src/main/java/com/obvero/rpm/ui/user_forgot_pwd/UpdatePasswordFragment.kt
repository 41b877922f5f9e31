/*
 * Provides the screen for setting a new password. It collects the first and last name, the date of
 * birth and the new password twice, checks them through the view model, then sends an update
 * request that carries the opt navigation argument. The date field is parsed as MMddyyyy and
 * reformatted as MM/dd/yyyy before it is checked and sent. Request subscriptions are kept in a
 * composite disposable that is cleared when the view is destroyed, and a successful update closes
 * the hosting activity.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.data.api.request.UpdatePasswordRequest
import com.obvero.core.helper.DateTextWatcher
import com.obvero.core.helper.ErrorHandler
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentUpdatePwdBinding
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

@AndroidEntryPoint
class UpdatePasswordFragment : Hilt_UpdatePasswordFragment() {
    /**
     * Valid only between onCreateView and onDestroyView; after the view is destroyed, _binding is
     * null and this access throws.
     */
    private val binding get() = _binding!!
    private val vm: UpdatePasswordViewModel by viewModels()

    private var _binding: FragmentUpdatePwdBinding? = null

    /**
     * Holds in-flight update requests so that onDestroyView can dispose of them before their
     * callbacks reach a destroyed view.
     */
    var compositeDisposable: CompositeDisposable = CompositeDisposable()

    private var mOPT: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.fragment_update_pwd,
            container,
            false
        )
        _binding = FragmentUpdatePwdBinding.bind(view)
        binding.btnSubmit.setOnClickListener { btnSubmitClick() }
        binding.edtDob.addTextChangedListener(DateTextWatcher())

        // Read again each time the view is created; btnSubmitClick asserts that it is non-null
        // when sending.
        mOPT = UpdatePasswordFragmentArgs.fromBundle(requireArguments()).opt

        // Observe form state changes
        vm.formState.observe(viewLifecycleOwner) { formState ->
            updateFormUI()
        }

        Timber.i("opt: %s", mOPT)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        compositeDisposable.clear()
        vm.formState.removeObservers(this)
        _binding = null
    }

    private fun updateFormUI() {

    }

    /**
     * Null when the field is empty or its text does not parse with the MMddyyyy pattern; for
     * example, 01021990 gives January 2, 1990.
     */
    private val currentDate: Date?
        get() {
            val dob = binding.edtDob.text.toString()
            val sdf = SimpleDateFormat("MMddyyyy", Locale.getDefault())
            return if (dob.isNotEmpty()) {
                try {
                    sdf.parse(dob)
                } catch (e: ParseException) {
                    null
                }
            } else null
        }

    private fun btnSubmitClick() {
        val firstName = binding.kfiFirstName.text.toString()
        val lastName = binding.kfiLastName.text.toString()
        // A date that cannot be read comes back as an empty string, which validateForm then
        // reports as missing.
        val dob = getInputDob()
        val password = binding.kfiPassword.text.toString()
        val rePassword = binding.kfiRePassword.text.toString()

        if (vm.validateForm(firstName, lastName, dob, password, rePassword)) {
            val request = UpdatePasswordRequest(password, dob, lastName, firstName)

            // Runs the call on the IO scheduler and delivers both the success and the error result
            // on the main thread, where toasts and the activity may be used.
            val disposable = remoteAuthRepository.updateUserPassword(mOPT!!, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response -> handleUpdateSuccess() },
                    { error ->
                        val errorMessage = ErrorHandler.parseServerError(error)
                        showError(errorMessage, R.string.request_failed)
                    }
                )
            compositeDisposable.add(disposable)
        } else {
            showError(R.string.please_enter_all_required_fields)
        }
    }

    private fun handleUpdateSuccess() {
        Toasty.success(requireContext(), R.string.update_password_success).show()
        requireActivity().finish()
    }

    private fun getInputDob(): String {
        return try {
            // A null currentDate makes the !! throw, and the catch turns that into an empty
            // string; otherwise 01021990 becomes 01/02/1990.
            val dob = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(currentDate!!)
            dob
        } catch (e: Exception) {
            ""
        }
    }
}
