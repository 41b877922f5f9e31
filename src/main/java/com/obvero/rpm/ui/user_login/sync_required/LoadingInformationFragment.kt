/*
 * Shows a screen that loads extra information after login. Creating the fragment starts the view
 * model's sync, and the view then observes the view model's error, sync-success and logout-success
 * results. Sync success hands control to the host BaseAuthActivity. Logging out, after the user
 * confirms in a dialog, restarts the activity's service and opens LoginActivity. The host must be
 * a BaseAuthActivity, or the casts throw ClassCastException.
 */
package com.obvero.rpm.ui.user_login.sync_required

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentSyncRequiredDataBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.base.BaseAuthActivity
import com.obvero.rpm.ui.user_login.LoginActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class LoadingInformationFragment : Hilt_LoadingInformationFragment() {

    /**
     * Reading this outside the span from onCreateView to onDestroyView throws, because _binding is
     * null then.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSyncRequiredDataBinding? = null

     val viewModel: LoadingInformationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate rather than onViewCreated, so rebuilding only the view, as on a
        // back-stack return, does not start the sync again.
        viewModel.syncExtraInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSyncRequiredDataBinding.inflate(inflater, container, false)
        requireActivity().title = getString(R.string.user_authentication)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvUseAnother.setOnClickListener {
            it.isEnabled = false
            confirmLogout()
            it.isEnabled = true
        }

        // Errors are only logged; the screen shows nothing for them.
        viewModel.error.observe(viewLifecycleOwner) {
            Timber.tag("LDEV").w( it, "Can not load information")
        }

        viewModel.isSyncSuccess.observe(viewLifecycleOwner) {
            (requireActivity() as BaseAuthActivity).syncDataSuccess()
        }

        // The service is restarted before the activity finishes, and LoginActivity is then started
        // from the finishing activity.
        viewModel.isLogoutSuccess.observe(viewLifecycleOwner) {
            Timber.tag("LDEV").i( "Logout success --> GO home")
            (requireActivity() as BaseAuthActivity).restartService()
            val intent = Intent(context, LoginActivity::class.java)
            requireActivity().finish()
            requireActivity().startActivity(intent)
        }
    }


    /**
     * The dialog cannot be cancelled, so the user must pick OK or Cancel. Only OK starts the
     * logout, whose result comes back through isLogoutSuccess.
     */
    private fun confirmLogout() {
        SimpleAlertDialog
            .warning(
                requireContext(),
                resources.getString(R.string.use_another_account_confirmation)
            )
            .setTitle(resources.getString(R.string.logout))
            .setCancelable(false)
            .setPositiveButton(
                resources.getString(R.string.ok), null
            ) { dialogInterface, _ ->
                viewModel.useAnotherAccount()
                dialogInterface.dismiss()
            }
            .setNegativeButton(resources.getString(R.string.cancel), null) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped to stop it from holding the
        // destroyed view hierarchy.
        _binding = null
    }

    companion object {
        const val CODE = "LoadingInformationFragment"
    }

}
