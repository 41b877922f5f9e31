/*
 * Hosts the DMP navigation screens under a custom action bar with close, mute and unmute buttons,
 * and ties audio handling to the activity lifecycle. onCreate inflates the layout, builds the
 * toolbar, registers the back callback and starts observing vpnStateChanged, and onDestroy removes
 * that observer. localizedUnit adjusts audio in onResume and restores it in onPause. Its isMute
 * value decides which toolbar button shows and whether the volume keys are swallowed. The close
 * button, the home item and a failed user-info check in onResume all leave through
 * onBackPressedDispatcher.
 */
package com.obvero.rpm.ui.dmp.video

import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBar
import androidx.core.app.NavUtils
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.ActivityDmpAdvanceBinding
import com.obvero.rpm.helper.VPNHelper
import com.obvero.rpm.ui.custom.SingleClickListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class DmpAdvanceActivity : Hilt_DmpAdvanceActivity(){

    private lateinit var binding: ActivityDmpAdvanceBinding

    @Inject
    lateinit var localizedUnit: LocalizedUnit
    /**
     * It is assigned in onCreate, so onResume and onPause always find it set.
     */
    lateinit var audioManager: AudioManager

    /**
     * The callback is enabled from construction. When this activity is the task root, it first
     * starts the manifest-declared parent, so finishing does not end the task with nothing left in
     * it.
     */
    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isTaskRoot) {
                val upIntent = NavUtils.getParentActivityIntent(this@DmpAdvanceActivity)
                startActivity(upIntent)
                finish()
            } else {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        audioManager = (getSystemService(AUDIO_SERVICE) as AudioManager)//获取音频管理器
        binding = ActivityDmpAdvanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        registerBackHandler()
        // The observer callback reads the llSystemMsg views, which works because binding is
        // inflated first.
        doObserveLiveData()
    }

    override fun onResume() {
        super.onResume()
        localizedUnit.adjustAudioServiceState(audioManager)
        // When user info is not ready the screen backs out, but the vpnStateChanged post below
        // still runs.
        if(!userAuth.isUserInfoReady())
            onBackPressedDispatcher.onBackPressed()
        // Posting true on every resume makes the observer refresh the system alert even when the
        // VPN state has not changed.
        vpnStateChanged.postValue(true)
    }

    override fun onPause() {
        // This runs before super.onPause, and it pairs with the adjust call in onResume.
        localizedUnit.restoreSystemAudioServiceState(audioManager)
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        doClearObserveLiveData()
    }

    private fun doObserveLiveData(){
        // Refresh the system alert whenever the VPN state changes
        vpnStateChanged.observe(this){
            VPNHelper.updateSystemAlert(this, binding.llSystemMsg.root,
                binding.llSystemMsg.tvSystemWarning,binding.llSystemMsg.prbLoading,
                getString(R.string.ppp_state_is))
        }
    }

    private fun doClearObserveLiveData(){
        vpnStateChanged.removeObservers(this)
    }

    private fun setUpToolbar() {
        // Without a support action bar, none of the toolbar buttons or the navigation wiring is
        // set up.
        val actionBar = supportActionBar ?: return
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setDisplayHomeAsUpEnabled(false)
        actionBar.setCustomView(R.layout.toolbar_dmp_advance)
        actionBar.elevation = 0f
        val customView = actionBar.customView
        // Each !! throws if toolbar_dmp_advance lacks that id.
        val imbClose = customView.findViewById<View>(R.id.imb_close)!!
        val imbMute = customView.findViewById<View>(R.id.imb_mute)!!
        val imbUnmute = customView.findViewById<View>(R.id.imb_unmute)!!
        imbClose.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                onBackPressedDispatcher.onBackPressed()
            }
        })
        // Exactly one of the two buttons shows. With isMute false, imbMute is visible and
        // imbUnmute is gone. Tapping imbMute calls updateMuteAudioService(audioManager, true) and
        // renders again, so the pair swaps once isMute reads true.
        renderVolumeInfo(imbMute, imbUnmute)
        imbMute.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                localizedUnit.updateMuteAudioService(audioManager,true)
                renderVolumeInfo(imbMute, imbUnmute)
            }
        })
        imbUnmute.setOnClickListener(object : SingleClickListener() {
            override fun performClick(v: View) {
                localizedUnit.updateMuteAudioService(audioManager,false)
                renderVolumeInfo(imbMute, imbUnmute)
            }
        })
        // With no NavController, the title and tutorial updates are never wired.
        val navController = getNavController() ?: return
        // navigation_device_list is the top-level destination, so it shows no Up arrow
        var appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_device_list).build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // On each destination change, the title falls back to the dmp string when the destination
        // has no label, and the tutorial for that destination id is requested.
        navController.addOnDestinationChangedListener { _, destination, _->
            val toolbarTitle = destination.label ?: getString(R.string.dmp)
            title = toolbarTitle
            updateTutorialMark(destination.id)
        }
    }


    private fun renderVolumeInfo(imbMute: View, imbUnmute: View) {
        val mute: Boolean = localizedUnit.isMute
        imbMute.visibility = if (!mute) View.VISIBLE else View.GONE
        imbUnmute.visibility = if (mute) View.VISIBLE else View.GONE
    }

    /**
     * Volume up and volume down never reach super. They return true while muted, which consumes
     * the key, and false otherwise; every other key goes through the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val mute: Boolean = localizedUnit.isMute
        val action = event.action
        return when (event.keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                if (mute) {
                    return true
                }
                false
            }
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if (mute) {
                    return true
                }
                false
            }
            else -> super.dispatchKeyEvent(event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Home goes through the back dispatcher, so it leaves the screen the same way as the
            // close button.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun registerBackHandler() {
        this.onBackPressedDispatcher.addCallback(backHandler)
    }

    /**
     * The destination id is mapped to a tutorial action through TutorialArg, which is passed to
     * showTutorial with true and a null first argument.
     */
    private fun updateTutorialMark(pageId: Int) {
        val action = TutorialArg.getTutorialAction(pageId)
        showTutorial(true, TutorialArg(null, action))
    }

    companion object {
        const val OPEN_SPECIAL_DMP_KEY = "_open_special_dmp"
    }
}
