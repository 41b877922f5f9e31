/*
 * Gathers build-time environment and feature switches for the app. Environment checks test
 * BASE_URL for a host substring. Feature checks find the Environment entry with a fixed code and
 * test its feature set. Members declared as fun recompute on every call. Members declared as val
 * are computed once, in declaration order, when the object first initializes, so a val can only
 * rely on vals declared above it.
 */
package com.obvero.rpm.helper

import com.obvero.core.constant.AppFeature
import com.obvero.core.constant.Environment
import com.obvero.core.data.model.AppPlatform

object EnvironmentHelper {
    /**
     * Every is...ApiEnvironment check reads this constant, so changing it changes those results
     * and every val derived from them.
     */
    private const val BASE_URL = "https://go3.healthvendor.example"

    fun isGo2ApiEnvironment() = BASE_URL.contains("go2.healthvendor.example")

    fun isD2ApiEnvironment() = BASE_URL.contains("d2.healthvendor.example")

    fun isD3ApiEnvironment() = BASE_URL.contains("d3.healthvendor.example")

    fun isD4ApiEnvironment() = BASE_URL.contains("d4.healthvendor.example")

    fun isD5ApiEnvironment() = BASE_URL.contains("d5.healthvendor.example")

    fun isD6ApiEnvironment() = BASE_URL.contains("d6.healthvendor.example")

    fun isSupportPhoneLine() = false
    fun isSupportDexCom() = isSupport(AppFeature.DEXCOM)
    fun isVaProduct() = isSupport(AppFeature.VA)
    fun isFingerSupport() = isSupport(AppFeature.FINGER_SUPPORT)
    fun isLauncherSupport() = isSupport(AppFeature.LAUNCHER)
    fun isLauncherProdSupport() = isSupport(AppFeature.LAUNCHER_PROD)
    fun isUpdateAppByApk() = isSupport(AppFeature.UPDATE_APP_BY_APK)

    val supportAlwaysOnAutopilot = isSupport(AppFeature.ALWAYS_AUTO_PILOT)
    fun isSupportDMP() = isSupport(AppFeature.DMP)
    val isSupportReminder = isSupport(AppFeature.REMINDER)
    fun isSupportPOTS() = isSupport(AppFeature.POTS)
    fun isSupportAutoTogglePOTS() = isSupport(AppFeature.AUTO_TOGGLE_POTS)
    fun isSupportBYOD() = isSupport(AppFeature.BYOD)
    fun isSupportScanNearBy() = isSupport(AppFeature.SCAN_NEARBY)
    val isSupportScanSupportedDevice = isSupport(AppFeature.ALWAYS_AUTO_PILOT)

    fun isSupportFetchDmpByTimer() = isSupport(AppFeature.INTENSIVE_FETCH_DMP)

    /**
     * True in the D4 or D5 environment even when the environment's feature set lacks
     * MULTI_MEASUREMENT.
     */
    val isSupportMultiMeasurement =
        isD4ApiEnvironment() || isD5ApiEnvironment() || isSupport(AppFeature.MULTI_MEASUREMENT)
    val isSupportHelpButton = isSupport(AppFeature.HELP_BUTTONS)
    val isSupportPatchDMP = false
    val isSupportAppearanceSetting =
        isD3ApiEnvironment() || isD4ApiEnvironment() || isD5ApiEnvironment() || isD6ApiEnvironment()
    fun isSupportDisclaimerAgree() = isSupport(AppFeature.DISCLAIMER_AGREE)
    fun isSupportUpdateDob() = isSupport(AppFeature.UPDATE_DOB) || isD4ApiEnvironment()
    val isSupportMultiSessionDmp = isSupportDMP() && (isD4ApiEnvironment() || isD5ApiEnvironment() || isD6ApiEnvironment())
    val isSupportDMPDownloadList = isSupportDMP() && (isD4ApiEnvironment() || isD5ApiEnvironment() || isD6ApiEnvironment())
    fun isSupportVersionCheck() = isSupport(AppFeature.VERSION_CHECK)
    val isSupportHTTPsProvider = isSupport(AppFeature.HTTPS_PROVIDER) && !isGo2ApiEnvironment()
    /**
     * The D5 and D6 checks bypass both the LOGIN_VIA_DEVICE feature and the Go2 exclusion.
     */
    val isSupportLoginViaDevice = (isSupport(AppFeature.LOGIN_VIA_DEVICE) && !isGo2ApiEnvironment()) || isD5ApiEnvironment() || isD6ApiEnvironment()
    val isSupportMQTTProvider = isSupport(AppFeature.MQTT_PROVIDER) && !isD5ApiEnvironment() && !isD6ApiEnvironment()
    /**
     * Must stay below the two provider vals it reads, since vals initialize in declaration order.
     * If HTTPS and MQTT are both true, this is true. If HTTPS is true and MQTT false, this is
     * false and isForceHttpsProvider is true. If HTTPS is false, both are false.
     */
    val canSwitchProvider = isSupportHTTPsProvider && isSupportMQTTProvider
    val isForceHttpsProvider = isSupportHTTPsProvider && !isSupportMQTTProvider
    /**
     * HUB and HUB_PROD both map to the hub platform, and any other environment counts as mobile.
     */
    fun currentPlatform(): AppPlatform {
        return when (getCurrentEnv()) {
            Environment.HUB -> {
                AppPlatform.HUB
            }

            Environment.HUB_PROD -> {
                AppPlatform.HUB
            }

            else -> AppPlatform.MOBILE
        }
    }

    private fun getCurrentEnv(): Environment {
        // The map is rebuilt on every call: once per val above while the object initializes,
        // and on every call of the feature functions.
        val existing = Environment.entries.associateBy { it.code }
        // Requires an Environment entry with this code, because the !! throws if none exists.
        // Since the vals above call this during object initialization, that failure surfaces on
        // the first access to EnvironmentHelper.
        return existing["gova"]!!
    }

    private fun isSupport(feature: AppFeature): Boolean = getCurrentEnv().features.contains(feature)

    /**
     * Returns a new list copied from the current environment's feature set.
     */
    fun supportedFeatures(): List<AppFeature> = getCurrentEnv().features.toList()
}
