/*
 * Backs the user-name step of sign-in. It loads the company domain list from LoginRepository into
 * companyDomainLiveData and checks typed user names. loginDataChanged is the entry point and only
 * starts a load while the cached list is null or empty. fetchDomainData then also needs a
 * connection and no request already in flight.
 */
package com.obvero.rpm.ui.authenticate.viewModel

import android.content.Context
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import com.obvero.core.data.api.response.CompanyDomain
import com.obvero.core.helper.CoreDeviceHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class UserNameInputViewModel @Inject constructor(
    @ApplicationContext context: Context,
    userAuth: UserAuth,
    loginRepository: LoginRepository
) : AuthenticateViewModel(userAuth, loginRepository) {

    val mContext: WeakReference<Context> = WeakReference(context)
    private val ignoreThrowable = SingleLiveEvent<Throwable>()

    val companyDomainLiveData = MutableLiveData<List<CompanyDomain>>(ArrayList())
    private val isFetchingDomain = AtomicBoolean(false)

    /**
     * Recupera la información del domino de la compañía.
     */
    private fun fetchDomainData(context: Context) {
        if (!CoreDeviceHelper.hasConnection(context)) return
        // The flag is set when the subscription starts and cleared on both success and error, so a
        // call made while a request is outstanding returns without starting another.
        if (isFetchingDomain.get()) return
        val disposable = loginRepository.getCompanyDomainList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { isFetchingDomain.set(true) }
            .subscribe({ list ->
                isFetchingDomain.set(false)
                // postValue is used because, with subscribeOn(Schedulers.io()) and no observeOn,
                // this callback may run on a background thread.
                companyDomainLiveData.postValue(list)
            }, { throwable ->
                ignoreThrowable.postValue(throwable)
                isFetchingDomain.set(false)
            })
        // Adding the request to the inherited disposable container ties its lifetime to that
        // container.
        this.disposable.add(disposable)
    }

    fun loginDataChanged(context: Context) {
        val value = companyDomainLiveData.value
        // A non-empty list means the domains are already loaded, so further edits do not refetch.
        // If the server returns an empty list, it stays empty and the next call tries again.
        if (!value.isNullOrEmpty()) {
            return
        }
        fetchDomainData(context)
    }

    /**
     * Verifica si un nombre de usuario es válido: si contiene '@' debe ser un correo,
     * si no, no puede quedar vacío.
     */
    fun isUserNameValid(username: String): Boolean {
        return if (username.contains("@")) {
            Patterns.EMAIL_ADDRESS.matcher(username).matches()
        } else {
            // The predicate trims every char with code at or below a space, so control characters
            // count as blank too: " \t " gives false, and "ana" gives true.
            username.trim { it <= ' ' }.isNotEmpty()
        }
    }
}
