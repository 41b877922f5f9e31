package com.obvero.core.devices.hardware

import com.obvero.core.R
import java.util.Locale

/**
 * Keeps every WEA_E80 method except image, tutorial, common name and name.
 */
class WEB_KumoWE : WEA_E80() {
    override fun getImage(): Int {
        return R.drawable.web
    }

    override fun getTutorial(): String {
        return "file:///android_asset/web.html"
    }

    override fun getCommonName(): String {
        return "ObveRo WEB"
    }

    override fun getName(): String {
        return "web".uppercase(Locale.getDefault())
    }
}
