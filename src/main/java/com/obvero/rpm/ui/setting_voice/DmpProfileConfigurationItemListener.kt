/*
 * Callbacks from a DMP profile row to configure it or play its sample.
 */
package com.obvero.rpm.ui.setting_voice

interface DmpProfileConfigurationItemListener {
    fun doConfigProfile(item: DmpProfileInfo)
    fun doSpeakSampleByProfile(item : DmpProfileInfo)
}
