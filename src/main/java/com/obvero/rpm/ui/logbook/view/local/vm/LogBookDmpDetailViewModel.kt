/*
 * Loads one DMP's detail for the signed-in user on an IO thread, fills its sessions with questions
 * from a settings file on the device, works out the locale for the active media profile, and
 * publishes the results through live events. The dmpId, sessionId and generalLocale fields are set
 * only inside loadData, so they must not be read before it runs. The chain posts the DMP config
 * first, then fetches cached submissions for the same DMP and session. The loading flag turns true
 * on subscribe and false when the chain ends either way, and any failure is posted to error.
 */
package com.obvero.rpm.ui.logbook.view.local.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.entity.CachedDmpSubmitted
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class LogBookDmpDetailViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository,
    private val sharedPref: SharedPrefs,
    private val cacheDmpService: CacheDmpService
) : ViewModel() {

    lateinit var dmpId: String
    lateinit var generalLocale: TemplateLocale
    lateinit var sessionId: String
    val error = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent(false)
    val dmpLiveEvent = SingleLiveEvent<DmpConfig>()
    val cachedAnswerLiveEvent = MutableLiveData<CachedDmpSubmitted>()
    private val disposables = CompositeDisposable()


    fun loadData(context: Context, dmpId: String, sessionId: String) {
        this.dmpId = dmpId
        this.sessionId = sessionId
        // Without a user id this returns silently after storing the ids, so no loading, data or
        // error event is posted.
        val userId = userAuth.userId() ?: return

        disposables.add(
            dmpUserRepository.getDmpDetail(userId, dmpId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading.postValue(true) }
                .map {
                    //set locale and question
                    val version =
                        sharedPref.getString("_current_config_new_version", "1.0.0") ?: "1.0.0"
                    val dmpSettingList = dmpSettingsFromFile(context, userId, version)

                    // Each session takes the template session whose sid matches, from the setting
                    // whose template key and id match this DMP; sessions with no match stay
                    // unchanged.
                    it.allSessions.forEach { jsQuestionnaire ->
                        val jsQuestionnaireFound =
                            dmpSettingList.firstOrNull { dmpSetting ->
                                dmpSetting.dmpTemplate?.key == it.dmpKey && (dmpSetting.dmpTemplate?._id == it.templateId)
                            }?.dmpTemplate?.sessions?.firstOrNull { session -> session.sid == jsQuestionnaire.sid }

                        jsQuestionnaireFound?.let { jsQuestionnaire.map(it) }
                    }
                    // A null dmpKey or a missing default profile throws here, which ends the chain
                    // and reaches error.
                    val dmpKey = it.dmpKey!!
                    val dmpVersion = it.version ?: "1"
                    val currentMediaDmpSession = cacheDmpService.getCurrentDmpProfileOf(dmpKey)
                    // The cached profile is used only if it still exists among this DMP's media
                    // profiles; otherwise the default profile is used.
                    val currentMediaProfile = if (currentMediaDmpSession != null) {
                        it.allMediaProfiles.firstOrNull { profile -> profile.profileId == currentMediaDmpSession.profileId }
                            ?: it.defaultProfile!!
                    } else {
                        it.defaultProfile!!
                    }

                    generalLocale = DmpAdvanceHelpers.getDmpLocale(
                        context,
                        dmpKey,
                        dmpVersion,
                        currentMediaProfile
                    )
                    // This is posted before the cache lookup, so observers get the config even if
                    // that lookup fails.
                    dmpLiveEvent.postValue(it)
                    it
                }.flatMap {
                    // Only the first cached submission is posted; an empty result posts nothing.
                    dmpUserRepository.getAllCachedOfDmp(userId, dmpId, sessionId).doOnSuccess {
                        val first = it.firstOrNull()
                        if (first != null) {
                            cachedAnswerLiveEvent.postValue(first)
                        }
                    }
                }
                .doFinally { loading.postValue(false) }
                .subscribe({}, { error.postValue(it) })
        )
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun dmpSettingsFromFile(
        context: Context,
        userId: String,
        version: String
    ): List<DmpSetting> {
        val file = DmpAdvanceHelpers.getDmpSettingRawFile(context, userId, version)
        // A null parse result becomes an empty list, so no session gets mapped.
        return DmpSetting.fromFile(file) ?: emptyList<DmpSetting>()
    }
}
