package com.obvero.core.devices.hardware

import com.obvero.core.R
import java.util.Locale

/**
 * Variant of WEA_E80 with its own image, tutorial page and name "WEC"; unlike WEB_KumoWE it sets
 * no commonName.
 */
class WEC_E90 : WEA_E80() {
    override val image: Int get() {
        return R.drawable.wec
    }

    override val tutorial: String get() {
        return "file:///android_asset/wec.html"
    }

    override val name: String get() {
        return "wec".uppercase(Locale.getDefault())
    }
}
