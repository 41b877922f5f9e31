/*
 * Hosts the login navigation graph and, at launch and on every new intent, first decides whether
 * the user belongs on the login flow at all. handleDeeplink reads the auth state. A user who has
 * already synced goes to MainActivity, and a user who has logged in but not synced goes to
 * LoadingInformationActivity; in both cases this activity finishes. Otherwise the intent extras
 * choose a route: an OTP code opens the OTP input screen with cached login parameters, and a user
 * name plus password open the advanced login screen. Destination changes and the toolbar help
 * button both drive the tutorial, and a VPN-state observer refreshes the system warning bar.
 */
package com.obvero.rpm.ui.user_login

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.NavLoginOtpDirections
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.ActivityLoginBinding
import com.obvero.rpm.helper.VPNHelper
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import javax.inject.Inject

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    //---------------------------------------------------------------------------------------------
    // VARIABLES

    private lateinit var binding: ActivityLoginBinding

    //---------------------------------------------------------------------------------------------
    // SHARED PREFS

    @Inject
    lateinit var sharedPrefs: SharedPrefs

    //---------------------------------------------------------------------------------------------
    // INITIALIZE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar and the navigation controller are set up before deeplinks are handled,
        // because the OTP and login branches navigate through that controller.
        setUpToolbar()
        setupNavigationController()
        handleDeeplink(intent)
        // Bound to this activity's lifecycle; the emitted value is ignored, and each emission just
        // redraws the system message bar, its warning text and its progress indicator.
        vpnStateChanged.observe(this) {
            VPNHelper.updateSystemAlert(
                this,
                binding.llSystemMsg.root,
                binding.llSystemMsg.tvSystemWarning,
                binding.llSystemMsg.prbLoading,
                getString(R.string.ppp_state_is)
            )
        }
    }

    //---------------------------------------------------------------------------------------------
    // NAVIGATION

    private fun setupNavigationController() {
        // `!!` makes setup throw if no navigation controller is available, so the layout must
        // provide one before onCreate reaches this point.
        val graph = getNavController()!!.graph
        val appBarConfiguration = AppBarConfiguration.Builder(graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        NavigationUI.setupActionBarWithNavController(this, getNavController()!!, appBarConfiguration)
        getNavController()?.addOnDestinationChangedListener { _, destination, _ ->
            destination.label?.let { setTitle(it) }
            updateTutorialMark(destination.id)
        }
    }

    //---------------------------------------------------------------------------------------------
    // TOOLBAR

    private fun setUpToolbar() {
        val actionBar = supportActionBar ?: return
        // This assignment replaces every display flag, leaving only the custom view and the title
        // enabled.
        actionBar.displayOptions =
            (ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.toolbar_autopilot)
        actionBar.elevation = 0F
        actionBar.setIcon(R.drawable.obvero_logo)
        // `!!` throws if toolbar_autopilot has no imbHelp view; the null argument opens the
        // tutorial without a specific topic.
        actionBar.customView.findViewById<ImageButton>(R.id.imbHelp)!!.setOnClickListener(
            object : SingleClickListener() {
                override fun performClick(v: View) {
                    navigateToTutorial(null)
                }
            }
        )
    }

    //---------------------------------------------------------------------------------------------
    // TUTORIAL

    private fun updateTutorialMark(pageId: Int) {
        // Maps the new destination's id to its tutorial action, so the tutorial offered always
        // follows the page currently on screen.
        val tutorialAction = TutorialArg.getTutorialAction(pageId)
        showTutorial(true, TutorialArg(null, tutorialAction))
    }

    //---------------------------------------------------------------------------------------------
    // DEEPLINK

    private fun handleDeeplink(intent: Intent) {
        // The auth state is checked before any extras are read, so deeplinks are ignored for users
        // who are already logged in or synced. Both redirects show the same warning and finish,
        // which removes this screen from the back stack.
        when (userAuth.getAuthState()) {
            UserAuthState.SYNC_SUCCESS_STATE -> {
                Toasty.warning(this, R.string.measure_problem, Toast.LENGTH_LONG).show()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
                return
            }
            UserAuthState.LOGIN_SUCCESS_STATE -> {
                Toasty.warning(this, R.string.measure_problem, Toast.LENGTH_LONG).show()
                startActivity(Intent(this, LoadingInformationActivity::class.java))
                finish()
                return
            }
            else -> {}
        }
        // An OTP takes priority: when both an OTP and credentials are present, only the OTP is
        // used. Empty strings count as absent.
        val otp = intent.getStringExtra("otp")
        if (!otp.isNullOrEmpty()) {
            handleOtpDeeplink(otp)
        } else {
            val usr = intent.getStringExtra("user_name")
            val pwd = intent.getStringExtra("usr_pwd")
            // Both values are required; with only one of them present nothing happens and the
            // graph stays where it is.
            if (!usr.isNullOrEmpty() && !pwd.isNullOrEmpty()) handleUserLoginDeeplink(usr, pwd)
        }
    }

    private fun handleOtpDeeplink(otp: String) {
        // The OTP screen needs login parameters cached by an earlier login attempt. If none are
        // stored, for example after a fresh install, the user sees the warning and no navigation
        // happens.
        val loginParams = sharedPrefs.getString("cache_login_params", "")
        if (loginParams.isNullOrEmpty()) {
            Toasty.warning(this, R.string.measure_problem, Toast.LENGTH_LONG).show()
            return
        }
        // If no controller is available, the deeplink is silently dropped.
        getNavController()?.let {
            it.safeNavigate(
                NavLoginOtpDirections.actionGlobalDeeplinkOtpInputFragment(loginParams, otp)
            )
        }
    }

    private fun handleUserLoginDeeplink(usr: String, pwd: String) {
        // The bundle reuses the intent's extra names as its argument keys.
        val bundle = Bundle()
        bundle.putString("user_name", usr)
        bundle.putString("usr_pwd", pwd)
        getNavController()?.safeNavigate(R.id.action_global_deeplink_loginAdvancedFragment, bundle)
    }

    //---------------------------------------------------------------------------------------------
    // INTENT

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Uses the intent passed in, because the activity's intent property still holds the one
        // that launched it. The auth check runs again as well.
        handleDeeplink(intent)
    }

    //---------------------------------------------------------------------------------------------
    // HANDLERS

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar up arrow is routed through the back dispatcher, so it behaves exactly
            // like the back button, including any registered callbacks.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
