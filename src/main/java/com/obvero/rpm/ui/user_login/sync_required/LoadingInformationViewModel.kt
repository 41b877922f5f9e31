/*
 * Backs a screen that must load extra account information before it can continue. Each action runs
 * in a coroutine on viewModelScope and reports its outcome through one-shot SingleLiveEvent
 * fields. Sync wraps the repository call in retryOperation, and the logout path clears the session
 * so the user can sign in with another account.
 */
package com.obvero.rpm.ui.user_login.sync_required

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.repository.LoadingInformationRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.helper.retryOperation
import javax.inject.Inject
import kotlinx.coroutines.launch

class LoadingInformationViewModel @Inject constructor(
    private val loadInfoRepository: LoadingInformationRepository,
    val userAuth: UserAuth
) : ViewModel() {

    val error = SingleLiveEvent<Throwable>()
    val isSyncSuccess = SingleLiveEvent<Boolean>()
    val isLogoutSuccess = SingleLiveEvent<Boolean>()
  
    fun syncExtraInfo() {
        viewModelScope.launch {
            try {
                retryOperation { loadInfoRepository.syncExtraInfoAsync() }
                isSyncSuccess.postValue(true)
            } catch (e: Exception) {
                // Any exception is replaced by a fixed user-facing message, so observers never see
                // the original cause.
                error.postValue(Exception("Sync required information failed! Please try again later"))
            }
        }
    }

    
    fun useAnotherAccount() {
        viewModelScope.launch {
            // There is no catch here, so isLogoutSuccess is posted only when logoutToUserOther
            // returns normally.
            loadInfoRepository.logoutToUserOther()
            isLogoutSuccess.postValue(true)
        }
    }
    
    
}
