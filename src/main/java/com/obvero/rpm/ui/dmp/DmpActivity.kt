/*
 * Hosts the DMP navigation screens under a custom toolbar with a close button and keeps a system
 * message banner in step with the inherited VPN state LiveData. onCreate builds the toolbar and
 * navigation, registers the back callback and starts observing. onResume leaves when user info is
 * not ready and posts to the LiveData to redraw the banner. Toolbar close, Up and system back all
 * go through the dispatcher to one callback.
 */
package com.obvero.rpm.ui.dmp

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.core.app.NavUtils
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.ActivityDmpBinding
import com.obvero.rpm.helper.VPNHelper
import com.obvero.rpm.ui.custom.SingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DmpActivity : Hilt_DmpActivity() {

    private lateinit var binding: ActivityDmpBinding
    companion object {
        const val OPEN_SPECIAL_DMP_KEY = "_open_special_dmp"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDmpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        registerBackHandler()
        doObserveLiveData()
    }

    override fun onResume() {
        super.onResume()
        // Leave the screen when the user info is not available
        if (!userAuth.isUserInfoReady()) {
            onBackPressedDispatcher.onBackPressed()
        }
        // Posting true re-triggers the observer on each resume, so the banner is redrawn even if
        // nothing changed while the screen was paused.
        vpnStateChanged.postValue(true)
    }


    override fun onDestroy() {
        super.onDestroy()
        doClearObserveLiveData()
    }

    /*====================== Live data ======================*/
    private fun doObserveLiveData() {
        // Each emission, whatever its value, redraws the banner views inside llSystemMsg through
        // VPNHelper.
        vpnStateChanged.observe(this) { isVpnActive ->
            VPNHelper.updateSystemAlert(
                this, binding.llSystemMsg.root, binding.llSystemMsg.tvSystemWarning,
                binding.llSystemMsg.prbLoading, getString(R.string.ppp_state_is)
            )
        }
    }

    private fun doClearObserveLiveData() {
        vpnStateChanged.removeObservers(this)
    }


    private fun setUpToolbar() {
        // Without an action bar, the toolbar, navigation and tutorial listener setup are all
        // skipped.
        val actionBar = supportActionBar ?: return
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setCustomView(R.layout.toolbar_dmp_advance)
        actionBar.elevation = 0f
        // The close button goes through the same dispatcher path as system back, so backHandler
        // decides how the screen is left.
        actionBar.customView.findViewById<ImageButton>(R.id.imb_close)
            ?.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    onBackPressedDispatcher.onBackPressed()
                }
            })
        title = getString(R.string.dmp)
        getNavController()?.let { navController ->
            val appBarConfiguration = AppBarConfiguration.Builder(
                R.id.navigation_device_list, R.id.navigation_list_dmp, R.id.navigation_local_webpage,
                R.id.navigation_dmp_video, R.id.navigation_dmp_advance_list, R.id.navigation_dmp_review,
            ).build()
            // These six destinations count as top-level, so the action bar shows no Up arrow on
            // them.
            NavigationUI.setupActionBarWithNavController(this, getNavController()!!, appBarConfiguration)

            // Runs on each destination change so the tutorial follows the current page.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                updateTutorialMark(destination.id)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home goes through the dispatcher so it shares backHandler's task-root logic.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(backHandler)
    }

    /**
     * Initialised at construction, before onCreate registers it. It is always enabled, so whenever
     * it receives back it finishes the activity.
     */
    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // As the task's root, finishing alone would leave the app, so the parent activity
            // declared for this one is started first.
            if (isTaskRoot) {
                val upIntent: Intent? = NavUtils.getParentActivityIntent(this@DmpActivity)
                startActivity(upIntent)
                finish()
            } else {
                finish()
            }
        }
    }

    private fun updateTutorialMark(destination: Int) {
        // Maps the destination id to its tutorial action and shows it with a null first argument.
        val tutorialAction = TutorialArg.getTutorialAction(destination)
        showTutorial(true, TutorialArg(null, tutorialAction))
    }

}
