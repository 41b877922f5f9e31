/*
 * Supplies the rows of a home-screen widget collection from vital-sign readings kept in shared
 * preferences. The host calls onDataSetChanged to refill listData for this widget's id, then asks
 * getCount and getViewAt for rows. Those calls therefore see only the list from the last refill.
 * Each row shows name, value, unit and icon, and the unit is hidden when the value is the dash
 * placeholder text.
 */
package com.obvero.rpm.healthwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.local.prefs.SharedPrefsApi
import com.obvero.core.data.model.MeasureDataResultModel
import com.obvero.rpm.R

class StackRemoteViewsFactory(val context: Context, val intent: Intent?) : RemoteViewsService.RemoteViewsFactory {
    /**
     * A null intent gives 0, while an intent without the extra gives INVALID_APPWIDGET_ID; either
     * id goes unchanged to the preference lookup.
     */
    private val appWidgetId: Int = intent?.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: 0
    private val sharedPrefs : SharedPrefs = SharedPrefsApi(
        context.getSharedPreferences("share_prefs", Context.MODE_PRIVATE)
    )
    private val listData: ArrayList<MeasureDataResultModel> = ArrayList()

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        // Clearing first keeps rows from an earlier load from piling up each time the host
        // refreshes.
        listData.clear()
        listData.addAll(loadListVitalSignPref(sharedPrefs, appWidgetId))
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun getViewAt(position: Int): RemoteViews {
        val remoteView = RemoteViews(context.packageName, R.layout.item_vs_in_widget)
        val readingData = listData[position]
        remoteView.setTextViewText(R.id.tv_title, readingData.name)
        remoteView.setTextViewText(R.id.tv_value, readingData.value)
        remoteView.setTextViewText(R.id.unit, readingData.unit)
        val visibilityUnit = readingData.value != context.getString(R.string.measure_dash_text)
        remoteView.setViewVisibility(R.id.unit, if(visibilityUnit) View.VISIBLE else View.GONE)
        remoteView.setImageViewResource(R.id.imvIcon, readingData.icon)
        return remoteView
    }

    override fun getItemId(position: Int): Long {
        // Ids are row positions, so a position keeps the same id across reloads even if its
        // reading changes.
        return position.toLong()
    }

    override fun onDestroy() {
        // Required for Adapter but not implement yet
    }

    override fun getCount(): Int {
        return listData.count()
    }

    override fun getLoadingView(): RemoteViews? {
        // Null lets the host fall back to its default loading view.
        return null
    }

    override fun getViewTypeCount(): Int {
        return 2
    }
}
