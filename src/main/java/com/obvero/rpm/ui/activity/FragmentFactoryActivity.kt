/*
 * Hosts a single screen chosen at launch time. onCreate inflates the toolbar layout and sets up
 * the action bar. It then reads the "fragment_name" extra, turns it into a new fragment through
 * createFragment, hands that fragment the whole extras bundle and places it in R.id.fragment. When
 * the name is missing or unknown, the activity logs a warning and finishes, so an empty host never
 * stays on screen. The title comes from the optional "activity_title" extra, and Up is routed
 * through the back dispatcher.
 */
package com.obvero.rpm.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityToolbarBinding
import com.obvero.rpm.ui.asset_webview.AssetWebViewFragment
import com.obvero.rpm.ui.calib_holter.HolterCalibFragment
import com.obvero.rpm.ui.calib_input_bp.CalibrationSPO2Fragment
import com.obvero.rpm.ui.calib_spo2.MeasureSPO2CalibFragment
import com.obvero.rpm.ui.device_manual_input.DeviceManualInputFragment
import com.obvero.rpm.ui.device_preview.DevicePreviewFragment
import com.obvero.rpm.ui.device_settings.DeviceSettingsFragment
import com.obvero.rpm.ui.dmp.DmpSetupFragment
import com.obvero.rpm.ui.logbook.view.local.LogBookDmpDetailFragment
import com.obvero.rpm.ui.logbook.view.local.LogBookMeasurementDetailFragment
import com.obvero.rpm.ui.measure_bpm.MeasureBPMFragment
import com.obvero.rpm.ui.measure_ecg.MeasureECGFragment
import com.obvero.rpm.ui.measure_glucose.MeasureGlucoseFragment
import com.obvero.rpm.ui.measure_holter.MeasureHolterFragment
import com.obvero.rpm.ui.measure_pedometer.PedometerFragment
import com.obvero.rpm.ui.measure_scale.MeasureScaleFragment
import com.obvero.rpm.ui.measure_spirometer.SpirometerFragment
import com.obvero.rpm.ui.measure_spo2.view.MeasureSPO2Fragment
import com.obvero.rpm.ui.measure_thermometer.MeasureBodyTemperatureFragment
import com.obvero.rpm.ui.measure_vbeat.MeasureVBeatFragment
import com.obvero.rpm.ui.measure_watch.MeasureWatchFragment
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.profile_update.UpdateProfileFragment
import com.obvero.rpm.ui.setting_voice.VoiceSettingsFragment
import com.obvero.rpm.ui.sync_bp_history.SyncBPMHistoryFragment
import com.obvero.rpm.ui.sync_conture_one.SyncContureOneHistoryFragment
import com.obvero.rpm.ui.sync_e80.SyncE80Fragment
import com.obvero.rpm.ui.sync_fora_ir20.SyncForaIr20Fragment
import com.obvero.rpm.ui.sync_holter.SyncHolterFragment
import com.obvero.rpm.ui.sync_uni_scale.SyncUniScaleFragment
import com.obvero.rpm.ui.sync_vbeat.SyncVBeatFragment
import com.obvero.rpm.ui.user_login.WebpageFragment
import com.obvero.rpm.ui.watch_calibration.CalibrationFragment
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

/**
 * Generic host: shows the fragment named by the "fragment_name" extra (the CODE of each screen)
 * and hands it the launch intent's extras as its arguments.
 */
@AndroidEntryPoint
class FragmentFactoryActivity : Hilt_FragmentFactoryActivity() {

    /**
     * Set in onCreate before anything reads it; because it is lateinit, touching it earlier throws
     * rather than returning null.
     */
    private lateinit var binding: ActivityToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setUpToolbar()
        // After a recreate the fragment manager restores the hosted fragment itself.
        if (savedInstanceState != null) return
        // A missing extra gives null, which createFragment maps to its else branch, so this path
        // ends in the warning and finish below.
        val name = intent.getStringExtra("fragment_name")
        val fragment = createFragment(name)
        if (fragment == null) {
            Timber.w("No screen named %s", name)
            finish()
            return
        }
        // Every launch extra is passed on, including "fragment_name" and "activity_title", so the
        // fragment reads its own keys from the same bundle. When the intent carries no extras,
        // arguments stay null.
        fragment.arguments = intent.extras
        // replace removes whatever already sits in the container before adding the new screen.
        // commit is asynchronous, so the fragment's view is created after onCreate returns.
        supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commit()
    }

    private fun setUpToolbar() {
        // Without an action bar from the theme, the whole setup is skipped, including the title
        // from "activity_title".
        val actionBar = supportActionBar ?: return
        // setDisplayOptions replaces every option with exactly these three: the Up arrow, the
        // standard title and the custom view.
        actionBar.setDisplayOptions(
            ActionBar.DISPLAY_HOME_AS_UP or ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_SHOW_CUSTOM
        )
        // The custom view holds the title and the help button that showTutorial drives.
        actionBar.setCustomView(R.layout.toolbar_autopilot)
        // Zero elevation removes the shadow under the bar.
        actionBar.elevation = 0f
        // Both safe calls let a missing custom view or a layout without imbHelp pass silently
        // instead of throwing.
        actionBar.customView?.findViewById<ImageButton>(R.id.imbHelp)?.visibility = View.GONE
        // The title changes only when the extra is present; otherwise the activity keeps its
        // default label.
        intent.getStringExtra("activity_title")?.let { title = it }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up behaves like back, so the hosted fragment's back handling still runs.
        if (item.itemId == android.R.id.home) {
            // Returning true marks Up as consumed, so it is not handled a second time by the
            // default path.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        // Every other item falls through to the default handling.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each branch compares the name with one screen's CODE constant, and the first match wins. If
     * two screens shared a CODE, the later one could never be reached. Every call builds a fresh
     * instance; for example, a name equal to MeasureBPMFragment.CODE yields a new
     * MeasureBPMFragment. A null or unmatched name gives null. A new screen becomes reachable only
     * by adding a branch here.
     */
    private fun createFragment(name: String?): Fragment? = when (name) {
        PermissionsFragment.CODE -> PermissionsFragment()
        AssetWebViewFragment.CODE -> AssetWebViewFragment()
        DevicePreviewFragment.CODE -> DevicePreviewFragment()
        DeviceSettingsFragment.CODE -> DeviceSettingsFragment()
        CalibrationFragment.CODE -> CalibrationFragment()
        MeasureSPO2CalibFragment.CODE -> MeasureSPO2CalibFragment()
        HolterCalibFragment.CODE -> HolterCalibFragment()
        CalibrationSPO2Fragment.CODE -> CalibrationSPO2Fragment()
        VoiceSettingsFragment.CODE -> VoiceSettingsFragment()
        UpdateProfileFragment.CODE -> UpdateProfileFragment()
        DmpSetupFragment.CODE -> DmpSetupFragment()
        LogBookMeasurementDetailFragment.CODE -> LogBookMeasurementDetailFragment()
        LogBookDmpDetailFragment.CODE -> LogBookDmpDetailFragment()
        WebpageFragment.CODE -> WebpageFragment()
        DeviceManualInputFragment.CODE -> DeviceManualInputFragment()
        MeasureWatchFragment.CODE -> MeasureWatchFragment()
        MeasureBPMFragment.CODE -> MeasureBPMFragment()
        MeasureSPO2Fragment.CODE -> MeasureSPO2Fragment()
        MeasureBodyTemperatureFragment.CODE -> MeasureBodyTemperatureFragment()
        MeasureScaleFragment.CODE -> MeasureScaleFragment()
        MeasureGlucoseFragment.CODE -> MeasureGlucoseFragment()
        MeasureECGFragment.CODE -> MeasureECGFragment()
        MeasureHolterFragment.CODE -> MeasureHolterFragment()
        MeasureVBeatFragment.CODE -> MeasureVBeatFragment()
        PedometerFragment.CODE -> PedometerFragment()
        SpirometerFragment.CODE -> SpirometerFragment()
        SyncHolterFragment.CODE -> SyncHolterFragment()
        SyncVBeatFragment.CODE -> SyncVBeatFragment()
        SyncBPMHistoryFragment.CODE -> SyncBPMHistoryFragment()
        SyncUniScaleFragment.CODE -> SyncUniScaleFragment()
        SyncContureOneHistoryFragment.CODE -> SyncContureOneHistoryFragment()
        SyncE80Fragment.CODE -> SyncE80Fragment()
        SyncForaIr20Fragment.CODE -> SyncForaIr20Fragment()
        else -> null
    }
}
