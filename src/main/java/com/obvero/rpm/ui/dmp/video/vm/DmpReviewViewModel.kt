/*
 * Loads a DMP configuration for a user on an IO thread and fills each of its sessions with
 * matching session data from a settings file chosen by the stored config version. It then picks a
 * media profile to resolve the locale and fetches the first cached submission for the given
 * session. Results go out through live events: dmpLiveEvent for the config and
 * cachedAnswerLiveEvent for the cached answer, with loading set around the whole chain and error
 * set on failure. The subscription is held in a composite that is cleared with the view model.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.entity.CachedDmpSubmitted
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class DmpReviewViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository,
    private val sharedPref: SharedPrefs, private val cacheDmpService: CacheDmpService,
) : ViewModel() {

    val error = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent(false)
    val dmpLiveEvent = SingleLiveEvent<DmpConfig>()
    /**
     * Set inside the map step on the IO thread, so reading it before a loadData call has reached
     * that step throws.
     */
    lateinit var generalLocale: TemplateLocale
    private var dmpId: String? = null
    private var sessionId: String? = null
    val cachedAnswerLiveEvent = MutableLiveData<CachedDmpSubmitted>()

    private val disposables = CompositeDisposable()
    fun loadData(context: Context, dmpId: String, sessionId: String) {
        this.dmpId = dmpId
        this.sessionId = sessionId
        // Without a user id the ids are still stored but nothing is fetched, and no loading or
        // error event is posted.
        val userId = userAuth.userId() ?: return
        val disposable = dmpUserRepository.getDmpDetail(userId, dmpId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .map {
                // Falls back to "1.0.0" both when the key is missing and when the stored value is
                // null.
                val dmpRecent =
                    sharedPref.getString("_current_config_new_version", "1.0.0")
                        ?: "1.0.0"
                val dmpSettings = dmpSettingsFromFile(context, userId, dmpRecent)
                // A session is mapped only when a setting matches both dmpKey and templateId and
                // that template has a session with the same sid; otherwise the session stays
                // unchanged.
                it.allSessions.forEach { s ->
                    val dmpSetting = dmpSettings.find { d ->
                        d.dmpTemplate?.key == it.dmpKey && d.dmpTemplate?._id == it.templateId
                    }
                        ?: return@forEach
                    dmpSetting.let { dS ->
                        dS.dmpTemplate?.sessions?.find { rs -> rs.sid == s.sid }.let { rs ->
                            if (rs != null) {
                                s.map(rs)
                            }
                        }
                    }
                }
                val dmpKey = it.dmpKey ?: "dmp_key"
                val version = it.version ?: "1"
                val currentProfile = cacheDmpService.getCurrentDmpProfileOf(dmpKey)
                // Uses the cached current profile if its id is in allMediaProfiles, else the
                // default one; first throws when no profile is default, and that error reaches the
                // error event.
                val currentMediaProfile: DmpMediaProfile =
                    if (currentProfile != null) it.allMediaProfiles.find { f -> f.profileId == currentProfile.profileId }
                        ?: it.allMediaProfiles.first { p -> p.isDefault }
                    else
                        it.allMediaProfiles.first { p -> p.isDefault }
                generalLocale = DmpAdvanceHelpers.getDmpLocale(
                    context,
                    dmpKey,
                    version, currentMediaProfile
                )
                // Posted before the cached answers are fetched, so observers can get the config
                // without any answer.
                dmpLiveEvent.postValue(it)
                it
            }.flatMap {
                dmpUserRepository.getAllCachedOfDmp(
                    userId,
                    dmpId,
                    sessionId
                )
                    .doOnSuccess { cachedOfDmp ->
                        val cachedDmp = cachedOfDmp.firstOrNull()
                        // An empty cache list posts nothing, so the live data keeps any earlier
                        // value.
                        if (cachedDmp != null)
                            cachedAnswerLiveEvent.postValue(cachedDmp)
                    }
            }.doFinally {
                loading.postValue(false)
            }.subscribe({

            }, {
                error.postValue(it)
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any pending load so it posts nothing after the view model is gone.
        disposables.clear()
    }

    private fun dmpSettingsFromFile(
        appCompatActivity: Context,
        userId: String,
        dmpVersion: String
    ): List<DmpSetting> {
        val settingRawContent = DmpAdvanceHelpers.getDmpSettingRawFile(
            appCompatActivity, userId, dmpVersion
        )
        // A null parse result becomes an empty list, so no session gets mapped.
        return DmpSetting.Companion.fromFile(settingRawContent) ?: listOf()
    }
}
