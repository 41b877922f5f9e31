/*
 * Gives authentication screens a shared loading dialog and a title helper. The dialog is created
 * in onCreate and dismissed in onDestroy, and correctTitle sets the host activity's title from the
 * flow's ActivityType.
 */
package com.obvero.rpm.ui.authenticate.view

import android.os.Bundle
import com.obvero.core.data.api.request.ActivityType
import com.obvero.rpm.R
import com.obvero.rpm.ui.base.BaseFragment
import com.obvero.rpm.ui.dialog.CoreLoadingDialog

open class AuthenticateBaseFragment : BaseFragment() {

    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var coreLoadingDialog: CoreLoadingDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        coreLoadingDialog = CoreLoadingDialog(requireContext(), false, null)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Skips the dismiss if onCreate never reached the assignment.
        if (this::coreLoadingDialog.isInitialized) {
            coreLoadingDialog.dismiss()
        }
    }

    /**
     * Call only while attached, because requireActivity throws otherwise. Other ActivityType
     * values leave the title unchanged.
     */
    fun correctTitle(activity: ActivityType) {
        when (activity) {
            ActivityType.AUTHENTICATE ->
                requireActivity().setTitle(getString(R.string.login_with_otp))

            ActivityType.ACTIVATE ->
                requireActivity().setTitle(getString(R.string.account_activation))

            // SET_PASSWORD and CHANGE_PASSWORD both use the same OTP password title.
            ActivityType.SET_PASSWORD ->
                requireActivity().setTitle(getString(R.string.set_password_by_otp))

            ActivityType.CHANGE_PASSWORD ->
                requireActivity().setTitle(getString(R.string.set_password_by_otp))

            else -> {}
        }
    }
}
