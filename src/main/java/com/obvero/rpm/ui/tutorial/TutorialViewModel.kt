/*
 * Supplies a tutorial token to observers through the tutorialToken LiveData, and sends fetch
 * failures to the separate error LiveData. A token already held by tutorialAuth is used first. A
 * logged-out user gets an empty string. Otherwise the token is fetched from
 * remoteVersionRepository on the io scheduler. A fetched token is stored in tutorialAuth before it
 * is posted, so later calls take the cached path.
 */
package com.obvero.rpm.ui.tutorial

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.rpm.data.repository.RemoteVersionRepository
import com.obvero.rpm.helper.TutorialAuth
import com.obvero.rpm.helper.UserAuth

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class TutorialViewModel @Inject constructor(
    var userAuth: UserAuth,
    var tutorialAuth: TutorialAuth,
    var remoteVersionRepository: RemoteVersionRepository
) : ViewModel() {

    var disposables: CompositeDisposable = CompositeDisposable()
    val tutorialToken = MutableLiveData<String>()
    val error = MutableLiveData<Throwable>()

    /**
     * The checks run in a fixed order: cache, then login state, then network. postValue is used
     * because the network callback runs off the main thread.
     */
    fun loadTutorialToken() {
        if (!TextUtils.isEmpty(tutorialAuth.token)) {
            Timber.i("loadTutorialToken Tutorial Token is cached")
            tutorialToken.postValue(tutorialAuth.token)
            return
        }

        if (!userAuth.isUserLogin()) {
            // An empty string tells observers there is no token, without raising an error.
            tutorialToken.postValue("")
            return
        }

        val disposable = remoteVersionRepository.getTutorialToken()
            .subscribeOn(Schedulers.io())
            .subscribe({
                Timber.i("Tutorial Token received")
                tutorialAuth.storeTutorialToken(it.token)
                // Posts the value read back from tutorialAuth after storing it, so observers see
                // what the cache now holds.
                tutorialToken.postValue(tutorialAuth.token)
            }, {
                error.postValue(it)
            })
        disposables.add(disposable)
    }

}
