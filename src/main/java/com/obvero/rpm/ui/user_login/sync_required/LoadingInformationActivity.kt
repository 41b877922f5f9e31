/*
 * Shows LoadingInformationFragment in R.id.fragment and passes it the launching intent's extras as
 * arguments. Back navigation is blocked, including the toolbar Up button. Each vpnStateChanged
 * emission refreshes the system-message banner. The view binding is created in onCreate before
 * anything else reads it.
 */
package com.obvero.rpm.ui.user_login.sync_required

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityLoadingInformationBinding
import com.obvero.rpm.helper.VPNHelper
import com.obvero.rpm.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoadingInformationActivity : Hilt_LoadingInformationActivity() {
    private var _binding: ActivityLoadingInformationBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityLoadingInformationBinding.inflate(LayoutInflater.from(this), null, false)
        setContentView(binding.root)
        // Back presses are swallowed while information is loading
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            // The empty body consumes every back press while this enabled callback is registered.
            override fun handleOnBackPressed() {
            }
        })

        // Observes with this activity as lifecycle owner. Each emission passes the banner root,
        // warning text and progress bar of llSystemMsg to VPNHelper.
        vpnStateChanged.observe(this@LoadingInformationActivity) {
            VPNHelper.updateSystemAlert(
                this@LoadingInformationActivity,
                binding.llSystemMsg.root,
                binding.llSystemMsg.tvSystemWarning,
                binding.llSystemMsg.prbLoading,
                getString(R.string.ppp_state_is)
            )
        }

        // After recreation the fragment manager restores the fragment on its own, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) loadFragmentView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Sends Up through the dispatcher, where the callback above swallows it.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }


    private fun loadFragmentView() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = intent.extras
        val fragment: BaseFragment = LoadingInformationFragment()
        // When the intent has no extras, the fragment gets null arguments.
        fragment.arguments = bundle
        fragmentTransaction.add(R.id.fragment, fragment)
        fragmentTransaction.commit()
    }
}
