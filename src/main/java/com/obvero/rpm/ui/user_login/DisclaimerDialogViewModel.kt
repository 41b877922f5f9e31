/*
 * Holds the two page-load flags, both starting false, that the disclaimer dialog's web client sets
 * and its view observes.
 */
package com.obvero.rpm.ui.user_login

import androidx.lifecycle.ViewModel
import com.obvero.core.helper.SingleLiveEvent
import javax.inject.Inject

class DisclaimerDialogViewModel @Inject constructor() : ViewModel() {
    val isPageFinishedLive: SingleLiveEvent<Boolean> = SingleLiveEvent(false)
    val isPageStarted: SingleLiveEvent<Boolean> =
        SingleLiveEvent(false)
}
