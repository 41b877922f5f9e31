/*
 * Reads the current, new and repeated password, checks them through ChangePasswordViewModel, and
 * sends the change as an Rx Single while a SpotsDialog is shown. If the view model reports that
 * the new password doesn't differ from the current one, submission waits for the user to press
 * continue in a warning dialog. On success the cached password is updated, a toast is shown and
 * the screen navigates back. Server rejections and thrown errors each show their own message.
 * onDestroyView clears the subscriptions and drops the binding.
 */
package com.obvero.rpm.ui.user_change_pwd

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.viewModels

import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentChangePasswordBinding
import com.obvero.rpm.helper.SimpleAlertDialog

import dagger.hilt.android.AndroidEntryPoint

import dmax.dialog.SpotsDialog

import es.dmoral.toasty.Toasty

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import timber.log.Timber

@AndroidEntryPoint
class ChangePasswordFragment : Hilt_ChangePasswordFragment() {

    /**
     * This is non-null only between onCreateView and onDestroyView, and every `!!` below relies on
     * that.
     */
    private var binding: FragmentChangePasswordBinding? = null

    private var spotsDialog: AlertDialog? = null

    private val vm: ChangePasswordViewModel by viewModels()
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // Built once per view creation, then shown at submit and dismissed in both result
        // callbacks.
        spotsDialog = SpotsDialog.Builder().setContext(requireContext())
            .setTheme(R.style.LoadingLoginDialog).build()
        binding!!.btnSubmit.setOnClickListener { onSubmit() }
        return binding!!.root
    }

    /**
     * Checks run in order: current password present, new password present, retyped password
     * matches. The first failure shows its message and stops.
     */
    private fun onSubmit() {
        try {
            val curPwd = binding!!.kfiCurrentPassword.text!!.toString()
            val newPwd = binding!!.kfiPassword.text!!.toString()
            val reNewPwd = binding!!.kfiRePassword.text!!.toString()

            if (!vm.validatePassword(curPwd)) {
                showError(R.string.password_required)
                return
            }
            if (!vm.validatePassword(newPwd)) {
                showError(R.string.new_password_required)
                return
            }
            if (!vm.validateNewPassword(newPwd, reNewPwd)) {
                showError(R.string.re_password_not_correct)
                return
            }

            // Matching old and new passwords are not rejected outright, because the user can still
            // confirm and submit them.
            if (vm.isNewPassNotDiffer(curPwd, newPwd)){
                showWarningAlert(newPwd, curPwd)
                return
            }

            submitNewPassword(curPwd, newPwd)

        } catch (e: Exception) {
        }
    }

    private fun showWarningAlert(currentPassword: String, newPassword: String) {
        SimpleAlertDialog.warning(requireContext(), R.string.new_pass_equal_current_pass_warning)
            .setPositiveButton(
                getString(R.string.continue_msg),
                null
            ) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                submitNewPassword(currentPassword, newPassword)
            }.show()
    }

    /**
     * There are two failure paths. A Result.failure, for example a rejection mapped by the
     * repository, passes the exception to showError with internal_server_error as the given
     * string. A Single error shows update_password_failed instead.
     */
    private fun submitNewPassword(curPwd: String, newPwd: String) {
        spotsDialog!!.show()
        val dis =
            vm.updatePassword(curPwd, newPwd).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { result: Result<Boolean> ->
                    if (result.isSuccess)
                        userAuth.updateCachePassword(newPwd)
                }
                .subscribe({ result: Result<Boolean> ->
                    spotsDialog!!.dismiss()
                    if (result.isFailure) {
                        showError(result.exceptionOrNull(), R.string.internal_server_error)
                        return@subscribe
                    }

                    Toasty.success(
                        requireContext(),
                        R.string.update_password_success,
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Leaves the screen through the back dispatcher once the change succeeds.
                    requireActivity().onBackPressedDispatcher.onBackPressed()

                }) { throwable: Throwable ->
                    Timber.e(throwable, "throwable")
                    spotsDialog!!.dismiss()
                    showError(R.string.update_password_failed)
                }

        compositeDisposable.add(dis)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // clear() disposes any request still running, so its callbacks don't run against the
        // nulled binding.
        compositeDisposable.clear()
    }

}
