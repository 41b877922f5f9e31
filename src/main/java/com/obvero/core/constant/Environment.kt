/*
 * Ties each deployment environment to its code string and the AppFeature flags that belong to it.
 * The codes match the strings in Constants.AppEnvironment, and each feature list is a Set, so a
 * feature counts once and its position in the list carries no meaning.
 */
package com.obvero.core.constant

/**
 * BASIC appears in all seven feature sets, while LAUNCHER, POTS, AUTO_TOGGLE_POTS and
 * UPDATE_APP_BY_APK appear only under HUB.
 */
enum class Environment(val code: String, val features: Set<AppFeature>) {
    /**
     * Lists MQTT_PROVIDER without HTTPS_PROVIDER; VA and HUB do the reverse, and the other four
     * entries list both.
     */
    PRODUCTION(
        code = "prod",
        features = setOf(
            AppFeature.BASIC,
            AppFeature.DEXCOM,
            AppFeature.SCAN_NEARBY,
            AppFeature.VERSION_CHECK,
            AppFeature.HELP_BUTTONS,
            AppFeature.MQTT_PROVIDER,
        )
    ),
    GO_VA(
        code = "gova",
        features = setOf(
            AppFeature.BASIC,
            AppFeature.DEXCOM,
            AppFeature.DMP,
            AppFeature.BYOD,
            AppFeature.SCAN_NEARBY,
            AppFeature.REMINDER,
            AppFeature.VERSION_CHECK,
            AppFeature.HELP_BUTTONS,
            AppFeature.MQTT_PROVIDER,
            AppFeature.HTTPS_PROVIDER,
        )
    ),
    /**
     * Shares INTENSIVE_FETCH_DMP only with HUB and, unlike GO_VA, lists no DEXCOM.
     */
    VA(
        code = "va",
        features = setOf(
            AppFeature.BASIC,
            AppFeature.DMP,
            AppFeature.VA,
            AppFeature.BYOD,
            AppFeature.INTENSIVE_FETCH_DMP,
            AppFeature.REMINDER,
            AppFeature.HELP_BUTTONS,
            AppFeature.HTTPS_PROVIDER,
        )
    ),
    HUB(
        code = "hub",
        features = setOf(
            AppFeature.BASIC,
            AppFeature.LAUNCHER,
            AppFeature.UPDATE_APP_BY_APK,
            AppFeature.FINGER_SUPPORT,
            AppFeature.DMP,
            AppFeature.VA,
            AppFeature.BYOD,
            AppFeature.SCAN_NEARBY,
            AppFeature.POTS,
            AppFeature.INTENSIVE_FETCH_DMP,
            AppFeature.REMINDER,
            AppFeature.AUTO_TOGGLE_POTS,
            AppFeature.HELP_BUTTONS,
            AppFeature.HTTPS_PROVIDER,
        )
    ),
    /**
     * Only entry with LAUNCHER_PROD, ALWAYS_AUTO_PILOT and LOGIN_VIA_DEVICE; shares FINGER_SUPPORT
     * with HUB.
     */
    HUB_PROD(
        code = "hubProd",
        features = setOf(
            AppFeature.BASIC,
            AppFeature.DEXCOM,
            AppFeature.BYOD,
            AppFeature.SCAN_NEARBY,
            AppFeature.LAUNCHER_PROD,
            AppFeature.FINGER_SUPPORT,
            AppFeature.ALWAYS_AUTO_PILOT,
            AppFeature.LOGIN_VIA_DEVICE,
            AppFeature.HELP_BUTTONS,
            AppFeature.REMINDER,
            AppFeature.VERSION_CHECK,
            AppFeature.MQTT_PROVIDER,
            AppFeature.HTTPS_PROVIDER,
        )
    ),
    SAM4(
        code = "sam4",
        features = setOf(
            AppFeature.BASIC,
            AppFeature.DMP,
            AppFeature.VA,
            AppFeature.HELP_BUTTONS,
            AppFeature.MQTT_PROVIDER,
            AppFeature.HTTPS_PROVIDER,
        )
    ),
    /**
     * Only entry with DISCLAIMER_AGREE and UPDATE_DOB, and the one entry without HELP_BUTTONS.
     */
    LAB(
        code = "lab",
        features = setOf(
            AppFeature.BASIC,
            AppFeature.DEXCOM,
            AppFeature.BYOD,
            AppFeature.SCAN_NEARBY,
            AppFeature.REMINDER,
            AppFeature.VERSION_CHECK,
            AppFeature.DISCLAIMER_AGREE,
            AppFeature.UPDATE_DOB,
            AppFeature.MQTT_PROVIDER,
            AppFeature.HTTPS_PROVIDER,
        )
    ),
}
