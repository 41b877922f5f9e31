/*
 * Runs a voice settings screen. It owns a TextToSpeech engine that plays sample phrases in a
 * chosen language and voice, and it keeps a list of profile rows whose selected profile can be
 * changed and queued for download. Engine callbacks and the Rx profile load reach the UI only
 * through posted LiveData values, so results come back on the main thread whichever thread
 * produced them. initTts must succeed before speakSample does anything, because the engine field
 * stays null until then and the progress listener is attached only on success. Choosing a profile
 * writes to the cache service, patches the list in memory and schedules a one-time update worker.
 */
package com.obvero.rpm.ui.setting_voice

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.adapter.DmpAdapter
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.TTSHelper
import com.obvero.core.helper.units.Converter
import com.obvero.core.helper.units.LocalizedUnitHelper
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.worker.DmpUpdateWorker
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import timber.log.Timber

class VoiceSettingsViewModel @Inject constructor(
    private val ttsService: TTSService,
    private val userAuth: UserAuth,
    private val dmpUserRepository: DmpUserRepository,
    private val cachedDmpService: CacheDmpService
) : ViewModel() {
    /**
     * Null before initTts and after onCleared. Every use goes through ?., so calls made in those
     * windows do nothing.
     */
    private var textToSpeech: TextToSpeech? = null

    val onSpeakerStartLive = SingleLiveEvent<String?>()
    val onSpeakerErrorLive = SingleLiveEvent<String?>()
    val onSpeakerDoneLive = SingleLiveEvent<String?>()
    val ttsSpeakNotReady = SingleLiveEvent<Boolean>(false)
    val loading = SingleLiveEvent<Boolean>(false)
    val configVoiceFailed = SingleLiveEvent<VoiceInfo>()

    private val _listTTSVoiceData = MutableLiveData<List<VoiceInfo>>()
    val listTTSVoiceData: MutableLiveData<List<VoiceInfo>> get() = _listTTSVoiceData

    private val _listDmpProfileData = MutableLiveData<List<DmpProfileInfo>>()
    val listDmpProfileData: MutableLiveData<List<DmpProfileInfo>> get() = _listDmpProfileData

    val disposables = CompositeDisposable()
    /**
     * Supplies utterance ids. Each sample gets the next integer as a string, starting at "0", so
     * start, done and error events can be matched to the request that caused them.
     */
    private val currentId = AtomicInteger(0)

    /**
     * Loading is raised before the engine is built and lowered in both branches of the init
     * listener. The callback receives true only on SUCCESS, and the progress listener is set only
     * then, so a failed init leaves no start, done or error reporting. The string argument pins
     * which engine package is used.
     */
    fun initTts(context: Context, callback: (Boolean) -> Any) {
        loading.postValue(true)
        textToSpeech = TextToSpeech(context, {
            if (it == TextToSpeech.SUCCESS) {
                setTtsListener()
                loading.postValue(false)
                callback.invoke(true)
            } else {
                loading.postValue(false)
                callback.invoke(false)
            }
        }, "com.google.android.tts")
    }

    fun speakSample(
        voiceInfo: VoiceInfo,
        text: String
    ) {
        textToSpeech?.let { tts ->
            TTSHelper.configTTSLanguageAndVoice(
                textToSpeech = tts,
                langCode = voiceInfo.languageCode,
                voiceName = voiceInfo.voiceName
            ) { isConfigSuccessful ->
                if (isConfigSuccessful) {
                    // The same id is put in the params bundle and passed as the utteranceId
                    // argument. QUEUE_FLUSH drops anything still queued, so a second sample cuts
                    // off the first: after ids "0" and "1", only "1" may report done.
                    currentId.getAndIncrement().toString().let {
                        val params = Bundle().apply { putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, it) }
                        tts.speak(text, TextToSpeech.QUEUE_FLUSH, params, it)
                    }
                } else {
                    // The VoiceInfo is posted back so the UI can tell which entry failed to
                    // configure.
                    configVoiceFailed.postValue(voiceInfo)
                }
            }
        }
    }

    fun stopSpeak() {
        textToSpeech?.stop()
    }


    private fun setTtsListener() {
        textToSpeech?.setOnUtteranceProgressListener(object :
            UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                onSpeakerStartLive.postValue(utteranceId)
            }

            override fun onDone(utteranceId: String?) {
                onSpeakerDoneLive.postValue(utteranceId)
            }

            // Errors are reported through the two-argument overload below; this one posts nothing.
            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
            }

            override fun onError(
                utteranceId: String?,
                errorCode: Int
            ) {
                super.onError(utteranceId, errorCode)
                println("TTS speak onError advance for $utteranceId, errorCode:$errorCode")
                // ERROR_SERVICE marks the engine as not ready by posting true, without an id.
                // Every other code posts the failing utterance id instead.
                when (errorCode) {
                    TextToSpeech.ERROR_SERVICE -> {
                        ttsSpeakNotReady.postValue(true)
                    }

                    else -> {
                        onSpeakerErrorLive.postValue(utteranceId)
                    }
                }
            }
        })
    }


    /**
     * Does nothing when userAuth returns no id. Rows are sorted by dmpKey. Each profile comes from
     * the cache service, with the row's own profiles as fallback, and then from defaultProfile.
     * Rows with none of these are dropped by mapNotNull. The mapping runs on the io scheduler.
     * Loading goes true at subscribe and false in doFinally after success, error or disposal.
     * Errors are only logged, and the list keeps its previous value.
     */
    fun loadDmpProfile() {
        userAuth.userId()?.let {
            val disposable = dmpUserRepository.getDmpWithSessionAndProfileInfo(it)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    loading.postValue(true)
                }
                .map { listDmp ->
                    listDmp.sortedBy { dmp ->
                        dmp.dmpKey
                    }.mapNotNull { headDmp ->
                    val dmpKey = headDmp.dmpKey
                    val dmpName = headDmp.title
                    val dmpId = headDmp.dmpId
                    val currentProfile = cachedDmpService.getCurrentDmpProfileOfWithFallback(dmpKey, DmpAdapter.dmToDmpMediaProfile(headDmp.profiles)) ?: headDmp.defaultProfile
                        return@mapNotNull currentProfile?.let { profile ->
                            DmpProfileInfo(
                                dmpId,
                                dmpName,
                                dmpKey,
                                profile,
                                false,
                                false,
                                false,
                                ""
                            )
                        }
                    }
                }
                .doFinally {
                    loading.postValue(false)
                }
                .subscribe({
                    _listDmpProfileData.postValue(it)
                },{
                    Timber.tag("LDEV").i(it,"Load profile error")
                })

            disposables.add(disposable)
        }
    }

    /**
     * The list holds only English and the current language, so it has one entry when the current
     * language is English. displayName!! throws if a matching unit lacks a name.
     */
    fun loadSupportedLanguages() {
        val currentLang = ttsService.currentLangCode
        val displayLang = LocalizedUnitHelper.getSupportedLanguageUnits().filter {
            it.code == Converter.LANGUAGE_EN.code || it.code == currentLang
        }.sortedByDescending {
            scoreToSort(it)
        }.map {
            VoiceInfo(
                languageCode = it.code,
                languageName = it.displayName!!,
                voiceName = ttsService.getVoiceNameOf(it.code)
            )
        }

        _listTTSVoiceData.postValue(displayLang)
    }

    /**
     * With currentLang "fr", French scores 100 and English 0, so French is listed first.
     * sortedByDescending is stable, so ties keep their source order.
     */
    private fun scoreToSort(langConvert: Converter): Int {
        val currentLang = ttsService.currentLangCode
        val currentLangScore = if (langConvert.code == currentLang) 100 else 0

        return currentLangScore
    }

    /**
     * Rebuilds the whole list so the row shows the voice name now stored in ttsService.
     */
    fun selectVoice(voiceInfo: VoiceInfo, voiceName: String) {
        ttsService.setVoiceNameOf(voiceInfo.languageCode, voiceName)
        loadSupportedLanguages()
    }

    /**
     * A profile is treated as already downloadable when one with the same profileId exists, not
     * when the objects are equal. If the list has not loaded yet, only the cache is updated and
     * the worker scheduled. The worker is scheduled on every call.
     */
    fun selectProfileForDmp(context: Context, item: DmpProfileInfo) {
        val selected = item.profileData
        cachedDmpService.cacheDmpProfileOf(item.dmpKey, selected)
        // Cache downloadable profile
        val cachedDownload = cachedDmpService.getCurrentDmpDownloadableProfileOf(item.dmpKey)
        val shouldAddToDownload = cachedDownload.find { it.profileId == selected.profileId } == null
        if (shouldAddToDownload) {
            val modifiedList = ArrayList<DmpMediaProfile>()
            modifiedList.addAll(cachedDownload)
            modifiedList.add(item.profileData)
            cachedDmpService.cacheDmpDownloadableProfileOf(item.dmpKey, modifiedList)
        }
        val currentList = _listDmpProfileData.value
        if (currentList != null) {
            val newDmpItem = currentList.find { it.dmpId == item.dmpId }
            // Mutates the existing row object; posting the same list reference makes observers
            // receive it again.
            newDmpItem?.profileData = selected
            // Publish the updated list
            _listDmpProfileData.postValue(currentList)
        }
        DmpUpdateWorker.setupOneTimeWorker(context)
    }

    /**
     * Unlike selectProfileForDmp, this schedules the worker only when the downloadable list
     * actually grew. A duplicate profileId leaves everything untouched.
     */
    fun addProfileToDownloadable(context: Context, item: DmpProfileInfo) {
        val cachedDownload = cachedDmpService.getCurrentDmpDownloadableProfileOf(item.dmpKey)
        val shouldAddToDownload = cachedDownload.find { it.profileId == item.profileData.profileId } == null
        if (shouldAddToDownload) {
            val modifiedList = ArrayList<DmpMediaProfile>()
            modifiedList.addAll(cachedDownload)
            modifiedList.add(item.profileData)
            cachedDmpService.cacheDmpDownloadableProfileOf(item.dmpKey, modifiedList)
            DmpUpdateWorker.setupOneTimeWorker(context)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // clear disposes the pending profile load so its callbacks cannot post into a cleared
        // ViewModel. The TextToSpeech instance is shut down here as well.
        disposables.clear()
        // Releases the engine. Clearing the field makes any later speakSample or stopSpeak call a
        // no-op.
        textToSpeech?.shutdown()
        textToSpeech = null
    }
}
