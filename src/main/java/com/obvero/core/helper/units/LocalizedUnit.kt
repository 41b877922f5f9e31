/*
 * Keeps the user's unit settings, appearance mode and audio mute state, and converts health
 * readings into the units those settings choose before formatting them for display. Settings live
 * in a RemoteUserSettings object held in memory; getConfig loads it lazily from SharedPrefs,
 * updateConfig replaces it, and every conversion reads it first. Appearance and mute choices are
 * stored only in SharedPrefs, under fixed keys. The audio calls work as a pair:
 * adjustAudioServiceState records the system's music-stream mute state before applying the app's
 * own, and restoreSystemAudioServiceState puts the recorded state back.
 */
package com.obvero.core.helper.units

import android.media.AudioManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.RemoteUserSettings
import com.obvero.core.helper.StringHelper
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.HealthUnits
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.reflect.InvocationTargetException
import kotlin.math.ceil
import kotlin.math.roundToInt

class LocalizedUnit(
    val sharedPrefs: SharedPrefs,
) {
    /**
     * Stays null until getConfig or updateConfig fills it; once set, getConfig no longer reads
     * SharedPrefs.
     */
    private var config: RemoteUserSettings? = null

    /**
     * Any code other than LIGHT or DARK, including an unknown stored value, maps to following the
     * system.
     */
    fun currentAppearanceMode(): Int {
        val code = currentAppearanceCode()
        return if (code == LocalizedUnitHelper.LIGHT) {
            AppCompatDelegate.MODE_NIGHT_NO
        } else if (code == LocalizedUnitHelper.DARK) {
            AppCompatDelegate.MODE_NIGHT_YES
        } else {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
    }

    /**
     * Falls back to SYSTEM both when the key is absent and when the stored value is null.
     */
    fun currentAppearanceCode(): String =
        sharedPrefs.getString("_current_appearance_mode", LocalizedUnitHelper.SYSTEM) ?: LocalizedUnitHelper.SYSTEM

    /**
     * Holds the app's own mute choice, written by updateMuteAudioService; it reads false until
     * that has run.
     */
    val isMute: Boolean
        get() = sharedPrefs.getBoolean("_audio_mute", false)

    /**
     * Holds the music-stream mute state captured by cacheAudioSystem; it reads false if no state
     * was ever captured.
     */
    private val isSystemMute: Boolean
        get() = sharedPrefs.getBoolean("_audio_system_mute", false)

    /**
     * The equality check runs when this is called, but the write runs only when the result is
     * subscribed, on the subscriber's thread. Nothing here applies the mode; currentAppearanceMode
     * supplies the matching AppCompatDelegate value.
     */
    fun updateAppearanceMode(code: String) = if (code == currentAppearanceCode()) {
        Completable.complete()
    } else {
        Single.just(1)
            .map {
                sharedPrefs.put("_current_appearance_mode", code)
                true
            }.ignoreElement()
    }

    /**
     * Captures whether STREAM_MUSIC is muted so that the state can be restored after the app
     * overrides it.
     */
    private fun cacheAudioSystem(audioManager: AudioManager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val streamMute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC)
            sharedPrefs.put("_audio_system_mute", streamMute)
        } else {
            try {
                // isStreamMute is hidden before API 23
                val method = AudioManager::class.java.getMethod("isStreamMute", Int::class.javaPrimitiveType)
                val streamMute: Boolean = method.invoke(audioManager, AudioManager.STREAM_MUSIC) as Boolean
                sharedPrefs.put("_audio_system_mute", streamMute)
            } catch (e: NoSuchMethodException) {
                println(e)
            } catch (e: InvocationTargetException) {
                println(e)
            } catch (e: IllegalAccessException) {
                println(e)
            }
        }
    }

    /**
     * Applies and persists the app's choice in one call; a flags value of 0 asks for no volume UI.
     */
    fun updateMuteAudioService(audioManager: AudioManager, isMute: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, if (isMute) (AudioManager.ADJUST_MUTE) else AudioManager.ADJUST_UNMUTE, 0)
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, isMute)
        }
        sharedPrefs.put("_audio_mute", isMute)
    }

    fun adjustAudioServiceState(audioManager: AudioManager) {
        // The system state has to be cached before the override below, or
        // restoreSystemAudioServiceState would reinstate the app's state instead.
        cacheAudioSystem(audioManager)
        val mute = isMute
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, if (mute) (AudioManager.ADJUST_MUTE) else AudioManager.ADJUST_UNMUTE, 0)
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, mute)
        }
    }

    /**
     * If nothing was cached, isSystemMute is false and this unmutes the stream.
     */
    fun restoreSystemAudioServiceState(audioManager: AudioManager) {
        val contains = isSystemMute
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager.adjustStreamVolume(
                AudioManager.STREAM_MUSIC,
                if (contains) (AudioManager.ADJUST_MUTE) else AudioManager.ADJUST_UNMUTE,
                0
            )
        } else {
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, contains)
        }
    }

    fun getConfig(): RemoteUserSettings {
        if (config == null) {
            val rxModel = sharedPrefs.get(
                LocalizedUnitHelper.CACHED_USER_CONFIG,
                RemoteUserSettings::class.java, null
            )
            // apply returns the deserialized object itself, so config keeps that object and not
            // the return value of validationRemoteConfig.
            config = rxModel?.apply { RemoteUserSettings.validationRemoteConfig(this) }
        }
        // A missing or unreadable cache falls back to the default, which is not written back to
        // SharedPrefs.
        if (config == null) {
            config = RemoteUserSettings.defaultUnitConfig
        }
        return config!!
    }

    fun updateConfig(profile: UserProfile): Completable {
        // With no settings in the profile, this completes at once and the current config stays.
        return if (profile.settings == null) {
            Completable.complete()
        } else {
            Single.just(1)
                .subscribeOn(Schedulers.io())
                .map {
                    // Updates both memory and SharedPrefs, so a later getConfig, even after a
                    // restart, sees the new settings. This runs on the io scheduler.
                    config = profile.settings
                    sharedPrefs.put(LocalizedUnitHelper.CACHED_USER_CONFIG, config)
                    true
                }.ignoreElement()
        }
    }

    /**
     * Treats the input as Celsius and converts it only when the config is not Celsius, e.g. 37
     * becomes 32 + 1.8 × 37 = 98.6.
     */
    private fun getTemperature(temperatureValue: Float): Float {
        var temperature = temperatureValue
        when (getConfig().temperature) {
            HealthUnits.CELSIUS -> {
                //NO-OP
            }

            else -> {
                temperature = 32 + 1.8f * temperature
            }
        }
        return temperature
    }

    /**
     * Only the FAHRENHEIT code counts as Fahrenheit and any other unit is read as Celsius. Under a
     * Celsius config, 100 °F gives f2C(100) ≈ 37.78; under a Fahrenheit config, 37 °C gives 98.6.
     */
    fun getTemperature(temperature: Int?, unit: String): Float? {
        if (temperature == null) return null
        return when (getConfig().temperature) {
            HealthUnits.CELSIUS -> {
                if (unit == HealthUnits.FAHRENHEIT.code) f2C(temperature) else temperature.toFloat()
            }

            else -> {
                if (unit != HealthUnits.FAHRENHEIT.code) c2F(temperature) else temperature.toFloat()
            }
        }
    }

    fun getTemperatureDisplay2Digit(temperature: Float): String {
        // "%.02f" yields two decimals, e.g. 98.6 becomes "98.60".
        return StringHelper.format("%.02f", getTemperature(temperature))
    }
    fun getTemperature1Digit(temperature: Float): Float {
        return getTemperature(temperature)
    }

    /**
     * Gives the unit's symbol, whereas weightUnitDisplay gives the unit's code.
     */
    val temperatureUnitDisplay: String
        get() = temperatureHealthUnitDisplay.symbol

    val temperatureHealthUnitDisplay: HealthUnits
        get() = getConfig().temperature

    fun getTemperatureDisplay(temperature: Float, unit: String): String {
        // toInt drops the fraction before conversion, so 98.9 °F under a Celsius config becomes
        // f2C(98) ≈ 36.67.
        val converted = getTemperature(temperature.toInt(), unit)
        return StringHelper.formatFloat2(converted ?: 0f)
    }

    fun getWeightDisplay(weight: Double, unit: String): String {
        val converted: Double = getWeight(weight, unit)
        return StringHelper.formatDouble2(converted)
    }

    fun getWeightDisplay(weight: Double): String {
        val converted: Double = getWeight(weight)
        return StringHelper.formatDouble2(converted)
    }

    /**
     * Treats the input as kilograms, e.g. 70 becomes 70 × 2.2046225 ≈ 154.32 under a pound config.
     */
    fun getWeight(weight: Double): Double {
        val config = getConfig()
        val converted: Double = if (HealthUnits.KG == config.weight) {
            weight
        } else {
            weight * LocalizedUnitHelper.LBS_RATIO
        }
        return converted
    }

    /**
     * Normalizes to kilograms first and then converts to the configured unit. Any unit other than
     * the KG code counts as pounds, so 154.32 lbs under a kg config gives 70.
     */
    fun getWeight(weight: Double, unit: String): Double {
        val config = getConfig()
        var converted: Double = weight
        if (unit != HealthUnits.KG.code) {
            converted = converted / LocalizedUnitHelper.LBS_RATIO
        }
        if (HealthUnits.KG == config.weight) {
            //NO-OP
        } else {
            converted = converted * LocalizedUnitHelper.LBS_RATIO
        }
        return converted
    }

    /**
     * Uses the same normalization as the two-argument getWeight but ignores the config.
     */
    fun toKg(
        weight: Double,
        unit: String,
    ): Double {
        var converted: Double = weight
        if (unit != HealthUnits.KG.code) {
            converted = converted / LocalizedUnitHelper.LBS_RATIO
        }
        return converted
    }

    val weightUnitDisplay: String get() {
        return weightHealthUnits.code
    }

    val weightHealthUnits: HealthUnits
        get() = getConfig().weight

    /**
     * Subscribes without a callback, so the caller gets no signal when the config has been saved.
     */
    fun detectConfig(userProfile: UserProfile) {
        updateConfig(userProfile).subscribeOn(Schedulers.io()).subscribe()
    }

    /**
     * mg/dL values pass through unchanged; any other unit is scaled by 0.055, e.g. 180 becomes
     * 9.9.
     */
    fun getBloodGlucose(glucose: Int): Float {
        return if (getConfig().glucose == HealthUnits.MG_PER_DL) {
            glucose.toFloat()
        } else {
            (0.055 * glucose).toFloat()
        }
    }

    /**
     * Uses "%d" for mg/dL and one decimal for mmol/L. For example, 5.5 is shown as 5.5.
     */
    fun getBloodGlucoseDisplay(glucose: Int): String {
        if (getConfig().glucose != HealthUnits.MG_PER_DL) {
            return StringHelper.format("%.1f", getBloodGlucose(glucose))
        }
        // The mg/dL branch passes whole numbers through, so toInt loses nothing here.
        return StringHelper.format("%d", getBloodGlucose(glucose).toInt())
    }

    val bloodGlucoseUnitDisplay: String get() {
        return getBloodGlucoseHealthUnit().code
    }

    fun getBloodGlucoseHealthUnit(): HealthUnits {
        return getConfig().glucose
    }

    val isWeightMetric: Boolean
        get() {
            val config = getConfig()
            // Only KG counts as metric; every other weight unit reads as false.
            return HealthUnits.KG == config.weight
        }

    /**
     * Rounds the leftover inches up so the shown minimum is never below the real one, e.g. 100 cm
     * is 39.37 in, giving 3 ft and 3.37 in, shown as 3'4".
     */
    fun displayMinHeight(): String? {
        val minHeight = VitalSignValidator.MIN_USER_HEIGHT
        val heightUnits = getConfig().height
        if (heightUnits == HealthUnits.FT) {
            // height is inside cm
            val cm = minHeight.toFloat()
            val inches = (cm / LocalizedUnitHelper.INCH_RATIO)
            var feet = (inches / 12).toInt()
            var remain: Float = inches - (feet * 12)
            // A remainder above its nearest integer had been rounded down, so adding 1 before the
            // final roundToInt makes it round up.
            if (remain > remain.roundToInt().toFloat()) {
                remain += 1
            }
            // A remainder that would round to 12 is carried as one more foot with zero inches.
            if (remain > 11) {
                feet++
                remain = 0f
            }
            return StringHelper.format("%d'%d\"", feet, remain.roundToInt())
        } else if (heightUnits == HealthUnits.INCH) {
            // height is inside cm
            val cm = minHeight.toFloat()
            val inches = (cm / LocalizedUnitHelper.INCH_RATIO)
            // ceil makes sure the inch-only minimum also rounds up, e.g. 39.37 becomes 40.
            val roundInches = ceil(inches.toDouble()).toFloat()
            return StringHelper.format("%d\"", roundInches.roundToInt())
        } else {
            return StringHelper.format("%d cm", minHeight)
        }
    }

    /**
     * Unlike displayMinHeight, this rounds to the nearest inch, e.g. 250 cm is 98.43 in, shown as
     * 8'2" or 98".
     */
    fun displayMaxHeight(): String? {
        val maxHeight = VitalSignValidator.MAX_USER_HEIGHT
        val heightUnits = getConfig().height
        if (heightUnits == HealthUnits.FT) {
            // height is inside cm
            val cm = maxHeight.toFloat()
            val inches = (cm / LocalizedUnitHelper.INCH_RATIO)
            val feet = (inches / 12).toInt()
            val remain: Float = inches - (feet * 12)
            return StringHelper.format("%d'%d\"", feet, remain.roundToInt())
        } else if (heightUnits == HealthUnits.INCH) {
            // height is inside cm
            val cm = maxHeight.toFloat()
            val inches = (cm / LocalizedUnitHelper.INCH_RATIO)
            return StringHelper.format("%d\"", inches.roundToInt())
        } else {
            return StringHelper.format("%d cm", maxHeight)
        }
    }

    /**
     * For example, 37 gives 32 + 66.6 = 98.6.
     */
    private fun c2F(c: Int): Float {
        return 32 + (c * 1.8f)
    }

    /**
     * Multiplies by roughly 5/9, e.g. 212 gives 180 × 0.5555556 ≈ 100.
     */
    fun f2C(f: Int): Float {
        return (f - 32) * 0.5555556f
    }
}
