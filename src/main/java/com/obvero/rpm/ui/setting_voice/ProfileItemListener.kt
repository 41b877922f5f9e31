/*
 * Callbacks for picking, sampling or downloading a DmpProfileInfo.
 */
package com.obvero.rpm.ui.setting_voice

interface ProfileItemListener {
    fun doPickProfile(item: DmpProfileInfo)

    fun doSpeakSample(item: DmpProfileInfo)

    fun doDownloadProfile(item: DmpProfileInfo)
}
