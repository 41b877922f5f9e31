/*
 * Adds signed-in behaviour on top of the base activity. While started, it receives sticky
 * event-bus events and turns each one into a UI action or a LiveData update that screens observe.
 * A logout event signs the user out and shows a non-cancelable dialog that leads to the login
 * page. The login flow runs loginSuccess, which launches the loading activity for a result. An OK
 * result, like syncDataSuccess, either opens the main activity or returns OK to a caller that
 * started this one for a result, and then finishes.
 */
package com.obvero.rpm.ui.base

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.MutableLiveData
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.R
import com.obvero.rpm.data.event_models.AutoPilotEvent
import com.obvero.rpm.data.event_models.BaseEvent
import com.obvero.rpm.data.event_models.LogOutEvent
import com.obvero.rpm.data.event_models.PPPFreeStyleDeviceEvent
import com.obvero.rpm.data.event_models.PPPFreeStyleLogDataEvent
import com.obvero.rpm.data.event_models.VpnStateEvent
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.autopilot.AutoPilotIntentBuilder
import com.obvero.rpm.ui.user_login.LoginActivity
import com.obvero.rpm.ui.user_login.sync_required.LoadingInformationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
open class BaseAuthActivity : Hilt_BaseAuthActivity() {

    @Inject
    lateinit var userAuth: UserAuth

    /**
     * Starts false and is only ever posted true here, so observers react to each post rather than
     * to a change of value.
     */
    val vpnStateChanged = MutableLiveData<Boolean>(false)
    val pppLogAddNewDevice = SingleLiveEvent<PPPFreeStyleDeviceEvent>()
    val pppFreestyleLog = SingleLiveEvent<PPPFreeStyleLogDataEvent>()

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop limits delivery to the visible
        // period. Sticky events posted in between arrive on the next register.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    private fun onVpnStateChanged() {
        vpnStateChanged.postValue(true)
    }

    private fun onAutoPilotEvent(event: AutoPilotEvent) {
        val intent = AutoPilotIntentBuilder.create(this, event.device, true, true)
        startActivity(intent)
    }

    //**********************************************//
    //***************event bus logic****************//
    //*********************************************//
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun handleEvent(event: BaseEvent) {
        when (event) {
            is LogOutEvent -> {
                // Skipped on the login screen itself and when no user is logged in.
                if (userAuth.isUserLogin() && this !is LoginActivity) {
                    showLogOutDialog()
                }
            }

            is AutoPilotEvent -> {
                onAutoPilotEvent(event)
            }

            is VpnStateEvent -> {
                onVpnStateChanged()
            }

            is PPPFreeStyleDeviceEvent -> {
                pppLogAddNewDevice.postValue(event)
            }

            is PPPFreeStyleLogDataEvent -> {
                pppFreestyleLog.postValue(event)
            }
        }
        Timber.d("onEvent: #handleEvent: called for %s", event.javaClass.simpleName)
        // The sticky copy is removed after handling, for every BaseEvent including ones no branch
        // matches. This stops it from being replayed to the next activity that registers.
        EventBus.getDefault().removeStickyEvent(event)
    }


    private fun showLogOutDialog() {
        // The session and notifications are cleared before the dialog appears, so the user is
        // already signed out even if the dialog is never confirmed.
        userAuth.logout()
        AppNotificationService.cancelAllNotification(this)
        SimpleAlertDialog.error(this, getString(R.string.unauthorized_error))
            .setCancelable(false).setPositiveButton(getString(R.string.ok), null) { dialog, _ ->
                dialog.dismiss()
                goToLoginPage()
            }.show()
    }

    private fun goToLoginPage() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing drops this screen from the back stack, so pressing back does not return to the
        // signed-in page.
        this.finish()
    }

    //Go to the loading screen for syncing data from remote
    fun loginSuccess() {
        val intent = Intent(baseContext, LoadingInformationActivity::class.java)
        goToLoadingActivityIntent.launch(intent)
    }

    fun syncDataSuccess() {
        restartService()
        //When started for result by another activity, return the result instead of opening main
        if (callingActivity == null) {
            startActivity(Intent(baseContext, MainActivity::class.java))
        } else {
            setResult(Activity.RESULT_OK, Intent())
        }
        finish()
    }

    /**
     * Registered in a property initializer, during construction, which meets the rule that result
     * launchers be registered before the activity starts. Any result other than OK leaves this
     * activity open.
     */
    private val goToLoadingActivityIntent: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (callingActivity == null) {
                    startActivity(Intent(baseContext, MainActivity::class.java))
                } else {
                    setResult(Activity.RESULT_OK, Intent())
                }
                finish()
            }
        }
}
