/*
 * Receives the widget broadcasts. On update, each id gets a fresh layout and a background refresh
 * of its stored values. A size change only swaps in a rebuilt layout, and deletion drops each id's
 * stored list. The injected repository and prefs are passed on to the top-level functions that do
 * the work.
 */
package com.obvero.rpm.healthwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import com.obvero.core.data.local.db.dao.HealthDeviceDAO
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.rpm.data.local.db.repo.PatientLogRepository
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

/**
 * Implementation of App Widget functionality.
 */
@AndroidEntryPoint
class HealthWidgetProvider : Hilt_HealthWidgetProvider() {

    /**
     * Hilt fills these fields when a broadcast arrives, before the callbacks below run.
     */
    @Inject
    lateinit var logRepository: PatientLogRepository
    @Inject
    lateinit var mHeathDeviceDao: HealthDeviceDAO
    @Inject
    lateinit var sharedPrefs: SharedPrefs
    @Inject
    lateinit var userAuth: UserAuth

    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray
    ) {
        Timber.tag(DEBUG_WIDGET).i("onUpdate")
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, logRepository, sharedPrefs)
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetId: Int, newOptions: Bundle
    ) {
        val minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH)
        val minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        val maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)

        // The flag is true when the new minimum height is at least 100, so 80 gives false. No data
        // refetch happens here, so the shown values stay as last saved.
        val newView = buildLayout(context, appWidgetId, minHeight >= 100)
        appWidgetManager.updateAppWidget(appWidgetId, newView)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        // When the user deletes the widget, delete the preference associated with it.
        Timber.tag(DEBUG_WIDGET).i("onDeleted")
        for (appWidgetId in appWidgetIds) {
            // Uses the same prefix-plus-id key that saveListVitalSignPref wrote, so only this
            // widget's entry is removed.
            clearVitalSignPref(sharedPrefs, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        Timber.tag(DEBUG_WIDGET).i("onEnabled")
    }

    override fun onDisabled(context: Context) {
        Timber.tag(DEBUG_WIDGET).i("onDisabled")
    }
}
