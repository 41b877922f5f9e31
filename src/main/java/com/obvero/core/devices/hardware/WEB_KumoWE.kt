package com.obvero.core.devices.hardware

import com.obvero.core.R
import java.util.Locale

/**
 * Variant of WEA_E80 that sets its own image, tutorial page, name "WEB" and commonName, and keeps
 * everything else from the parent.
 */
class WEB_KumoWE : WEA_E80() {
    override val image: Int get() {
        return R.drawable.web
    }

    override val tutorial: String get() {
        return "file:///android_asset/web.html"
    }

    override val commonName: String get() {
        return "ObveRo WEB"
    }

    override val name: String get() {
        return "web".uppercase(Locale.getDefault())
    }
}
