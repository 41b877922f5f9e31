/*
 * Callbacks for a profile picker: save a selection, possibly none, or download one.
 */
package com.obvero.rpm.ui.setting_voice.dialogs

import com.obvero.rpm.ui.setting_voice.DmpProfileInfo

interface PickProfileListener {
    fun onSave(profileSelected: DmpProfileInfo?)
    fun onDownloadAProfile(profile: DmpProfileInfo)
}
