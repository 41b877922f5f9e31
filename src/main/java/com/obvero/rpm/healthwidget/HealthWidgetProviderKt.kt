/*
 * Builds the widget's RemoteViews, a grid fed by CollectionAdapterService plus a button that opens
 * MainActivity, and refreshes the values behind that grid. updateAppWidget pushes the layout first
 * and then starts fetchDataAndUpdate. That function reads the saved result list and looks up the
 * latest log for each entry on an IO thread. It writes parsed readings back into that same list,
 * and only on completion saves it and tells the grid its data changed. The list loaded from prefs
 * is the shared state that the async steps mutate.
 */
@file:JvmName("HealthWidgetProviderKt")

package com.obvero.rpm.healthwidget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.RemoteViews
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.core.data.model.VSCapability
import com.obvero.core.data.model.VitalSigns
import com.obvero.core.helper.VitalSignHelper
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.ui.activity.MainActivity
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

internal const val DEBUG_WIDGET = "HealthWd"

fun buildLayout(context: Context, appWidgetId: Int, largeLayout: Boolean? = true): RemoteViews {
    val intent = Intent(context, CollectionAdapterService::class.java)
    // Add the app widget ID to the intent extras.
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    // Intent equality ignores extras, so writing the intent into its own data URI makes intents
    // for different widget ids unequal and gives each widget its own adapter.
    intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
    val rv = RemoteViews(context.packageName, R.layout.health_widget)
    rv.setRemoteAdapter(R.id.gr_vs, intent)

    // The empty view is displayed when the collection has no items.
    // It should be in the same layout used to instantiate the RemoteViews
    // object above.
    rv.setEmptyView(R.id.gr_vs, R.id.empty_view)

    val options = Bundle()
    options.putString("feature", "AUTOPILOT")
    var pendingIntent: PendingIntent

    val notificationIntent = Intent(context, MainActivity::class.java)
    notificationIntent.putExtras(options)
    // Setting this flag will make that the pendingIntent will be reused every time we call it.
    var flag = PendingIntent.FLAG_UPDATE_CURRENT
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // Newer Android versions reject a PendingIntent without a mutability flag, and the
        // immutable flag exists only from API 23.
        flag = flag or PendingIntent.FLAG_IMMUTABLE
    }
    // Request code 0 and an equal intent give every widget the same PendingIntent, whose extras
    // FLAG_UPDATE_CURRENT refreshes.
    pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, flag)
    rv.setOnClickPendingIntent(R.id.btn_autopilot, pendingIntent)
    return rv
}

@SuppressLint("CheckResult")
private fun fetchDataAndUpdate(
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    logRepository: PatientLogRepository,
    sharedPrefs: SharedPrefs
) {
    // An empty list completes at once, so the save and notify in doOnComplete still run, with
    // nothing changed.
    val allVs = loadListVitalSignPref(sharedPrefs = sharedPrefs, appWidgetId = appWidgetId)
    Timber.tag(DEBUG_WIDGET).i("fetchDataAndUpdate allVs ${allVs.size}")

    // flatMapSingle runs the lookups concurrently, so pairs arrive in no fixed order and doOnNext
    // runs on whichever thread emits.
    Observable.fromIterable<MeasureDataResultModel>(allVs)
        .subscribeOn(Schedulers.io())
        .flatMapSingle(
            { m ->
                val vs = VitalSigns.keyOfVitalSign(m.key)
                logRepository.getLatestLogOfVital(vs).map {
                    Pair(m, it)
                }
            },

            )
        .doOnNext {
            val vs = VitalSigns.keyOfVitalSign(it.first.key)
            Timber.tag(DEBUG_WIDGET)
                .i("updateAppWidget doOnNext getLatestLogOfVital vs - $vs -> ${it.first}")
            // No log for this vital leaves its stored value unchanged.
            if (it.second.isEmpty()) {
                return@doOnNext
            }
            val log = it.second[0]

            val detected = VitalSignHelper.detectVitalSigns(log.log, 0, "")
            val vss = detected.filter {
                vs == it.vitalSign
            }
            // Each matching reading is written to the list entry with that vital's key, with a
            // null reading stored as "0". first cannot fail here, because vs came from an entry of
            // allVs.
            vss.forEach { vsi ->
                val cVs = allVs.first { v ->
                    VitalSigns.keyOfVitalSign(v.key) == vsi.vitalSign
                }
                cVs.value = (vsi.value ?: 0).toString()
            }
            // Blood pressure is stored as one combined string, and only when both readings were
            // detected; otherwise the entry keeps its old value.
            if (vs == VSCapability.BLOOD_PRESSURE.value) {
                val systolic = detected.firstOrNull { v ->
                    v.vitalSign == VSCapability.DIASTOLIC_BLOOD_PRESSURE.value
                }
                val diastolic = detected.firstOrNull { v ->
                    v.vitalSign == VSCapability.SYSTOLIC_BLOOD_PRESSURE.value
                }
                if (systolic != null && diastolic != null) {
                    // systolic holds the diastolic reading and diastolic holds the systolic one.
                    // So readings of 120 systolic and 80 diastolic give "120/80".
                    val value =
                        "${(diastolic.value ?: 0).toString()}/${(systolic.value ?: 0).toString()}"
                    val cVs = allVs.first { v ->
                        VitalSigns.keyOfVitalSign(v.key) == VSCapability.BLOOD_PRESSURE.value
                    }
                    cVs.value = value
                }
            }
        }
        .doOnComplete {
            // Saving waits for every lookup, so one write covers all updates. An error ends the
            // stream before this step, so nothing is saved or notified then.
            saveListVitalSignPref(sharedPrefs, appWidgetId, allVs)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetId, R.id.gr_vs)
        }
        .subscribe({

        }) { err ->
        }
}

fun updateAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    appWidgetId: Int,
    logRepository: PatientLogRepository,
    sharedPrefs: SharedPrefs,
) {
    Timber.tag(DEBUG_WIDGET).i("updateAppWidget $appWidgetId")
    // largeLayout keeps its default of true here.
    val rv = buildLayout(context, appWidgetId)
    appWidgetManager.updateAppWidget(appWidgetId, rv)
    // Returns before the lookups finish, and the grid is refreshed later through the change
    // notification.
    fetchDataAndUpdate(appWidgetManager, appWidgetId, logRepository, sharedPrefs)
}

fun updateAllAppWidget(
    context: Context,
    appWidgetManager: AppWidgetManager,
    logRepository: PatientLogRepository,
    sharedPrefs: SharedPrefs
) {
    // Covers every placed instance of HealthWidgetProvider.
    val componentName = ComponentName(context, HealthWidgetProvider::class.java)
    val appWidgetIds = appWidgetManager.getAppWidgetIds(componentName)
    for (appWidgetId in appWidgetIds) {
        updateAppWidget(
            context = context,
            appWidgetId = appWidgetId,
            logRepository = logRepository,
            sharedPrefs = sharedPrefs,
            appWidgetManager = appWidgetManager
        )
    }
}
