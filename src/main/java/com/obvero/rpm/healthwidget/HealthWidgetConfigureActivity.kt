/*
 * Lets the user pick which measured vital signs a newly placed health widget will show, then saves
 * that choice and updates the widget. onCreate reads the widget id and builds the candidate list
 * from the vital signs measured by active devices. It fills each entry with the latest logged
 * value and renders it through the adapter. Selection toggles flow from the adapter into the
 * shared VitalSignDataProvider, and the add button reads the selected entries back from it. The
 * screen returns RESULT_OK with the same widget id only after the save and update calls.
 */
package com.obvero.rpm.healthwidget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.ActionBar
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.core.data.model.VSCapability
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.helper.VitalSignDataProvider
import com.obvero.core.helper.VitalSignHelper
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.databinding.HealthWidgetConfigureBinding
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * The configuration screen for the health AppWidget.
 */
@AndroidEntryPoint
class HealthWidgetConfigureActivity : Hilt_HealthWidgetConfigureActivity() {
    /**
     * Binding
     */
    private lateinit var binding: HealthWidgetConfigureBinding

    /**
     * ID of widget that is configuring
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID

    /**
     * [com.obvero.core.data.local.prefs.SharedPrefs]
     */
    @Inject
    lateinit var sharedPrefs: SharedPrefs

    /**
     * [UserAuth]
     */
    @Inject
    lateinit var userAuth: UserAuth

    /**
     * [PatientLogRepository]
     */
    @Inject
    lateinit var logRepository: PatientLogRepository

    /**
     * [HealthDeviceRepository]
     */
    @Inject
    lateinit var healthDeviceRepository: HealthDeviceRepository

    /**
     * [VitalSignDataProvider]
     */
    private lateinit var dataProvider: VitalSignDataProvider

    /**
     * [VitalSignAdapter]
     */
    lateinit var adapter: VitalSignAdapter

    /**
     * Leaves the bar untouched when the activity has no action bar; otherwise it shows the custom
     * toolbar layout alongside the title and removes the shadow.
     */
    private fun setUpToolbar() {
        if (supportActionBar == null) return
        supportActionBar!!.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM or ActionBar.DISPLAY_SHOW_TITLE)
        supportActionBar!!.setDisplayShowCustomEnabled(true)
        supportActionBar!!.setCustomView(R.layout.toolbar_health_widget)
        supportActionBar!!.elevation = 0f
        supportActionBar!!.customView
    }

    public override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED)

        binding = HealthWidgetConfigureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setUpToolbar()
        setTitle(R.string.health_widget_configuration_activity)

        // The listener is attached before the widget id is read, but it only runs on a later
        // click, when appWidgetId has already been resolved.
        binding.addButton.setOnClickListener {
            // build data selected
            // At the moment it is only saved prefs to be able to read when update widget.
            val selectedDataList = dataProvider.toList().filter { it.selected }
            // With nothing selected the screen stays open and the result stays CANCELED, so no
            // widget is added.
            if (selectedDataList.isEmpty()) {
                Toasty.warning(this, R.string.health_widget_no_vital_sign_select_msg).show()
                return@setOnClickListener
            }
            saveListVitalSignPref(
                sharedPrefs = sharedPrefs,
                appWidgetId = appWidgetId,
                results = selectedDataList
            )

            // It is the responsibility of the configuration activity to update the app widget
            val appWidgetManager = AppWidgetManager.getInstance(this)
            // Called only after the selection has been written for this appWidgetId.
            updateAppWidget(
                context = this,
                appWidgetManager = appWidgetManager,
                appWidgetId = appWidgetId,
                sharedPrefs = sharedPrefs,
                logRepository = logRepository
            )

            // Make sure we pass back the original appWidgetId
            val resultValue = Intent()
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, resultValue)
            finish()
        }

        // Find the widget id from the intent.
        intent.extras?.let { bundle ->
            appWidgetId = bundle.getInt(
                AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID
            )
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The earlier RESULT_CANCELED stays in effect, so the host drops the widget placement.
            finish()
            return
        }

        dataProvider = VitalSignDataProvider(this)
        // Each toggle updates the provider first and then resubmits its full list, which also
        // re-evaluates the empty state and the add button.
        adapter = VitalSignAdapter { vitalSign ->
            dataProvider.setSelected(vitalSign.key, vitalSign.selected)
            updateDataList(dataProvider.toList())
        }

        binding.rvList.adapter = adapter

        // The outer chain runs on the main thread after the device query, so dataProvider is
        // filled and the adapter is fed before the per-sign log lookups start.
        healthDeviceRepository.activeDevices
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess { list ->
                val vitalSignStrings = ArrayList<String>()
                // Collects each distinct vitalSign string from every active device model's
                // "measured" capabilities; duplicates across devices are added once.
                list.map { it.model }
                    .let { models ->
                        models.map { model -> HardwareMapper.get(model)!! }
                            .flatMap {
                                it.capabilities
                                    .filter { c -> c.type == "measured" }
                            }
                    }.also { capabilities ->
                        capabilities.forEach { vs ->
                            if (!vitalSignStrings.contains(vs.vitalSign))
                                vitalSignStrings.add(vs.vitalSign)
                        }
                    }
                // Only device vital signs that have a non-empty key and are measured by at least
                // one active device become rows in the provider.
                VitalSigns.deviceVitalSigns()
                    .filter { VitalSigns.keyOfVitalSign(it).isNotEmpty() }
                    .filter { vital ->
                        vitalSignStrings.contains(VitalSigns.keyOfVitalSign(vital))
                    }
                    .forEach { vitalSign ->
                        dataProvider.addVitalSigns(vitalSign)
                    }

                val tempList = dataProvider.toList()

                // Rows appear immediately without values; values are filled in by the log lookups
                // below.
                adapter.submitList(tempList)

                // Each row triggers its own latest-log query, so results may arrive in any order;
                // each value is matched back to its row through the paired model key. A PI row
                // reads the oxygen saturation log.
                Observable.fromIterable(tempList)
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle { vs ->
                        val vitalSignString =
                            VitalSigns.keyOfVitalSign(vs.key)
                        (if (vitalSignString == VSCapability.PI.value)
                            VSCapability.OXYGEN_SATURATION.value else vitalSignString)
                            .let { logRepository.getLatestLogOfVital(it) }
                            .map { Pair(vs, it) }
                    }
                    .doOnNext { (model, logs) ->
                        val vitalSignString =
                            VitalSigns.keyOfVitalSign(model.key)
                        // A sign with no stored log keeps whatever value the provider already
                        // held.
                        if (logs.isEmpty()) return@doOnNext
                        val log = logs[0]
                        // Only the newest log is parsed; its detected signs are matched against
                        // this row's vital sign string.
                        val detectedVitalSigns = VitalSignHelper.detectVitalSigns(
                            patientLog = log.log,
                            sessionId = 0L,
                            platform = ""
                        )
                        // A detected sign with a null value is written as "0".
                        detectedVitalSigns.filter { it.vitalSign == vitalSignString }
                            .forEach { vsData ->
                                dataProvider.setValue(model.key, "${vsData.value ?: 0}")
                            }
                        // Blood pressure is shown as systolic/diastolic, so 120 and 80 become
                        // "120/80". This overwrites any single value set above, but only when both
                        // parts were detected.
                        if (vitalSignString == VSCapability.BLOOD_PRESSURE.value) {
                            val dPressure = detectedVitalSigns.firstOrNull {
                                it.vitalSign == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value
                            }
                            val sPressure = detectedVitalSigns.firstOrNull {
                                it.vitalSign == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value
                            }
                            if (dPressure != null && sPressure != null) {
                                dataProvider.setValue(
                                    model.key, "${sPressure.value ?: 0}/${dPressure.value ?: 0}"
                                )
                            }
                        }
                    }.observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete { updateDataList(dataProvider.toList()) }
                    .subscribe({ }, { Timber.tag("HealthWd").e(it, "fetch data error") })
            }
            .subscribe({ }, { Timber.tag("HealthWd").e(it, "fetch device error") })

    }

    /**
     * An empty list shows tvEmpty, hides the body and disables the add button; any entries reverse
     * all three.
     */
    private fun updateDataList(dataList: List<MeasureDataResultModel>) {
        binding.tvEmpty.let {
            if (dataList.isEmpty()) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.GONE
            }
        }
        binding.groupBody.let {
            if (dataList.isEmpty()) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }
        binding.addButton.isEnabled = dataList.isNotEmpty()
        adapter.submitList(dataList)
    }
}
