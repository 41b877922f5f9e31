/*
 * Independent top-level helpers: an offset string for the device's time zone, RxJava timers that
 * complete empty after a delay, start- and end-of-day bounds in the default time zone, version
 * checks based on build numbers, an axis step value and a fingerprint settings intent. None of
 * them keeps shared state.
 */
package com.obvero.core.helper

import android.content.Intent
import android.os.Build
import android.provider.Settings
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

fun timeZone(): String {
    val mCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.getDefault())
    // SimpleDateFormat formats in the default zone, not the calendar's UTC, so "Z" gives the local
    // offset such as "+0800", which is reshaped to "+08:00".
    val sdf = SimpleDateFormat("Z", Locale.getDefault())
    val timezone = sdf.format(mCalendar.time)

    return timezone.substring(0, 3) + ":" + timezone.substring(3, 5)
}

/**
 * Emits nothing and completes after timeout seconds.
 */
fun waitForFirstRecord(timeout: Int) =
    Observable.empty<Any>().delay(timeout.toLong(), TimeUnit.SECONDS)

/**
 * Ignores its input and returns a new delayed empty source each time it is applied.
 */
fun waitForNextRecord(timeout: Int) =
    Function<Any, ObservableSource<Any>> { Observable.empty<Any>().delay(timeout.toLong(), TimeUnit.SECONDS) }

fun atEndOfDay(date: Date = Date()): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date

    // The calendar uses the default time zone, so this is 23:59:59.999 local time on the same
    // date.
    calendar[Calendar.HOUR_OF_DAY] = 23
    calendar[Calendar.MINUTE] = 59
    calendar[Calendar.SECOND] = 59
    calendar[Calendar.MILLISECOND] = 999

    return calendar.time
}

fun atEndOfDayMillis(date: Date = Date()): Long {
    return atEndOfDay(date).time
}

fun atStartOfDay(date: Date = Date()): Date {
    val calendar = Calendar.getInstance()
    calendar.time = date

    calendar[Calendar.HOUR_OF_DAY] = 0
    calendar[Calendar.MINUTE] = 0
    calendar[Calendar.SECOND] = 0
    calendar[Calendar.MILLISECOND] = 0

    return calendar.time
}

fun atStartOfDayMillis(date: Date = Date()): Long {
    return atStartOfDay(date).time
}


/**
 * parse build number to int
 *
 * 2.7.11-dev.47
 * @param version: 2.7.11-dev.47
 */
fun parseBuildNumber(version: String?): Int {
    // Only the part after the last dot counts: "2.7.11-dev.47" gives 47 and "2.7.11" gives 11,
    // while null or a non-numeric last part gives 0.
    return try {
        val array = version?.split(".")
        array!!.last().toInt()
    } catch (e: Exception) {
        0
    }
}

/**
 * version1 - version2
 * 0 should be same
 */
fun compareAppVersion(version1: String?, version2: String?): Int {
    // Positive when version1 has the larger build number; only the final numbers are compared, so
    // "3.0.0-dev.1" against "2.7.11-dev.47" gives -46.
    return parseBuildNumber(version1) - parseBuildNumber(version2)
}

fun shouldUpdate(version1: String?, version2: String?): Boolean {
    // Any difference, including null against non-null, gives true; which version is newer is not
    // checked.
    return if (version1 != version2) {
        true
    } else {
        false
    }
}

fun <T> T.toResultSuccess(): Result<T> {
    return Result.success(this)
}

/**
 * Integer division: ts 3 gives 3333, and ts 0 throws ArithmeticException.
 */
fun calculateXAxis(ts: Int) =
    (1000 * 10) / ts


fun getFingerprintIntent(): Intent {
    // API 28 (P) and later get the fingerprint enrollment screen; older versions get the general
    // security settings.
    return when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        }
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
            Intent(Settings.ACTION_FINGERPRINT_ENROLL)
        }
        else -> {
            Intent(Settings.ACTION_SECURITY_SETTINGS)
        }
    }
}
