/*
 * Runs one questionnaire session of a DMP: it filters which questions count as answered, submits
 * them, caches progress and reads sentences aloud. initData must run first, because most methods
 * read its lateinit fields. Answers are cut off at playingQuestion, both for submission and for
 * the guard on speaking. Submission runs on the io scheduler and reports through the
 * SingleLiveEvent fields. Speech uses a TextToSpeech instance that initTts must create before
 * clearSpeak or doSpeak are called.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context
import android.os.Bundle
import android.speech.tts.TextToSpeech
import androidx.lifecycle.ViewModel
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.TTSHelper
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionType
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.JsSessionType
import com.obvero.jssurvey.model.response.JsSubmissionRequest
import com.obvero.jssurvey.model.response.JsSubmitQuestion
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.jssurvey.model.response.isNullOrEmpty
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.ui.setting_voice.TTSService
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class DmpSummaryAnswerViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val cacheDmpService: CacheDmpService,
    private val remoteDmpRepository: RemoteDmpRepository,
    val ttsService: TTSService,

    ) : ViewModel() {

    lateinit var dmpTitle: String
    private lateinit var currentUserDMPModel: DmpConfig
    private lateinit var currentSessionData: JsQuestionnaire
    lateinit var localeData: TemplateLocale
    private var playingQuestion: JsQuestion? = null
    val error = SingleLiveEvent<Throwable>()
    /**
     * Set true when the submit subscription starts; set false when it finishes and when TTS
     * initialisation reports back.
     */
    val loading = SingleLiveEvent(false)
    /**
     * Carries the Boolean emitted by storeAndSubmitDmp, which may be false without an error.
     */
    val flagSubmitDmpSuccess = SingleLiveEvent(false)
    val errorSubmitDmp = SingleLiveEvent<Throwable>()

    private val disposables = CompositeDisposable()

    /**
     * Reading any of these lateinit fields before this call throws
     * UninitializedPropertyAccessException.
     */
    fun initData(
        dmpTitle: String,
        currentUserDMPModel: DmpConfig,
        currentSessionData: JsQuestionnaire,
        localeData: TemplateLocale
    ) {
        this.dmpTitle = dmpTitle
        this.currentUserDMPModel = currentUserDMPModel
        this.currentSessionData = currentSessionData
        this.localeData = localeData
    }

    /**
     * Builds a fresh list on each call, so callers may change it freely; a null questionnaire
     * gives an empty list.
     */
    private fun getSessionElements(): MutableList<JsQuestion> {
        val sessionQuestionList: MutableList<JsQuestion> = mutableListOf()
        currentSessionData.questionnaire?.forEach {
            sessionQuestionList.add(it)
        }
        return sessionQuestionList
    }

    /**
     * Keeps answered questions in session order, up to and including the playing question.
     * Example: answered A, B, C with B playing gives [A, B]. If the playing question is
     * unanswered, it never matches, and all of A, B, C are returned.
     */
    fun getAnsweredList(): MutableList<JsQuestion> {
        val answeredItems: MutableList<JsQuestion> =
            getSessionElements().filter { it.hasAnswer() }.toMutableList()
        if (answeredItems.isEmpty()) return answeredItems

        val currentPlayedQuestion = playingQuestion
        if (currentPlayedQuestion == null) {
            return answeredItems
        } else {
            val result: MutableList<JsQuestion> = mutableListOf()
            for (item in answeredItems) {
                result.add(item)
                if (item.id == currentPlayedQuestion.id) {
                    break  // Stop adding more items after the current played question
                }
            }
            return result
        }
    }

    private val _allPlayedQuestion: MutableList<JsQuestion> = mutableListOf()
    /**
     * Follows the nextId chain from the first element rather than list order. It stops after
     * adding an unanswered non-STATEMENT question or the playing question. A question whose nextId
     * is null ends the loop without being added. Example: statement Q1 → answered Q2 → playing Q3
     * gives [Q1, Q2, Q3].
     */
    private fun updateAllPlayedQuestion() {
        _allPlayedQuestion.clear()

        val currentSessionQuestions = getSessionElements()
        if (currentSessionQuestions.isEmpty()) return

        val currentPlayedQuestion = playingQuestion
        if (currentPlayedQuestion == null) return

        val playedQuestion: MutableList<JsQuestion> = mutableListOf()
        var currentQuestion = currentSessionQuestions.firstOrNull()
        while (currentQuestion != null && currentQuestion.nextId() != null) {
            playedQuestion.add(currentQuestion)

            val shouldPause =
                currentQuestion.type != JsQuestionType.STATEMENT && !currentQuestion.hasAnswer()
            if (shouldPause) {
                break
            }

            if (currentQuestion.id == currentPlayedQuestion.id) {
                break
            }
            // An id missing from the session makes find return null, which ends the walk.
            currentQuestion = currentSessionQuestions.find { it.id == currentQuestion?.nextId() }
        }

        _allPlayedQuestion.addAll(playedQuestion)
    }

    // Hands the current session progress to the cache service
    fun cachedUserDmpData() {
        // Checking isInitialized makes this a silent no-op before initData, instead of throwing.
        if (this::localeData.isInitialized &&
            this::currentUserDMPModel.isInitialized &&
            this::currentSessionData.isInitialized &&
            playingQuestion != null
        ) {
            val languageCode = localeData.text(currentSessionData.sid)
            cacheDmpService.cachedUserDmpData(
                currentUserDMPModel, currentSessionData, playingQuestion, languageCode
            )
        }
    }

    fun submitDmp() {
        // Prevent duplicate submissions by checking if already processing
        if (isProcessing.get()) {
            return
        }
        isProcessing.set(true)
        try {
            // Store the last submitted DMP key, except for the introduction session
            if (currentSessionData.type != JsSessionType.INTRODUCTION) {
                // A null dmpKey throws here; the catch below posts it to errorSubmitDmp.
                cacheDmpService.storeLastSubmitted(currentUserDMPModel.dmpKey!!)
            }

            // The cache is cleared before the network call, so a failed submission leaves no
            // cached progress.
            cacheDmpService.clearCachedDmp()

            val answers: MutableList<JsSubmitQuestion> = mutableListOf()
            // Only answers up to the playing question are sent, the same cut-off getAnsweredList
            // applies.
            getAnsweredList().forEach {
                answers.add(JsSubmitQuestion.fromJsQuestion(it))
            }
            val userKey = userAuth.userId()
            val dmpRequestParams = JsSubmissionRequest(
                patientId = userKey,
                dmpId = currentUserDMPModel.dmpId!!,
                key = this.currentUserDMPModel.dmpKey!!,
                dmpTemplateId = this.currentUserDMPModel.templateId!!,
                platform = EnvironmentHelper.currentPlatform().value,
                platformVersion = DeviceDetails.appVersionName,
                sid = currentSessionData.sid,
                questionnaire = answers,
                finishedTime = System.currentTimeMillis()
            )

            // Falls back to the first configured session. An empty sessions list makes first()
            // throw NoSuchElementException, which the catch handles.
            val remoteDmpSessionData = currentUserDMPModel.findSession(currentSessionData.sid ?: "")
                ?: currentUserDMPModel.sessions?.first()

            // Show loading while submitting; reset loading and isProcessing when finished
            val submitTask = remoteDmpRepository
                .storeAndSubmitDmp(dmpRequestParams, remoteDmpSessionData)
                .subscribeOn(Schedulers.io()).doOnSubscribe { loading.postValue(true) }
                .doFinally {
                    // doFinally runs on success, error and disposal, so loading and isProcessing
                    // always reset.
                    loading.postValue(false)
                    isProcessing.set(false)
                }
                .subscribe(
                    { isSuccess -> flagSubmitDmpSuccess.postValue(isSuccess) },
                    { throwable ->
                        errorSubmitDmp.postValue(throwable)
                    })

            // Held here so onCleared can cancel an in-flight submission.
            disposables.add(submitTask)
        } catch (e: Exception) {
            // Catches synchronous failures, such as the !! checks, before any subscription exists.
            isProcessing.set(false)
            errorSubmitDmp.postValue(e)
        }
    }

    /**
     * textToSpeech is touched only when initTts has run, since clearSpeak and shutdown would
     * otherwise throw.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        if (this::textToSpeech.isInitialized) {
            clearSpeak()
            textToSpeech.shutdown()
        }
    }

    /**
     * Keeps _allPlayedQuestion in step with every change of the playing question.
     */
    private fun setPlayingQuestion(value: JsQuestion) {
        playingQuestion = value
        updateAllPlayedQuestion()
    }

    private lateinit var systemLocale: Locale
    lateinit var textToSpeech: TextToSpeech
    private var readyTTS = false
    /**
     * Locale choice: userAppLocale=true uses the current locale. Otherwise an empty localeData
     * gives PRIMARY_LOCALE, and a non-empty one gives the current locale. When userAppLocale is
     * false, localeData must already be set by initData.
     */
    fun initTts(
        context: Context,
        userAppLocale: Boolean = false,
        callback: (status: Boolean, errorObservation: Boolean) -> Any
    ) {
        systemLocale = if (userAppLocale) {
            LocaleHelper.getCurrentLocale()
        } else if (localeData.isNullOrEmpty()) {
            TemplateLocale.PRIMARY_LOCALE
        } else {
            LocaleHelper.getCurrentLocale()
        }

        // Requests a specific engine package. On success, the callback's second argument is
        // readyTTS as it stands once setTextToSpeechLanguage returns.
        textToSpeech =
            TextToSpeech(context, { status ->
                if (status == TextToSpeech.SUCCESS) {
                    setTextToSpeechLanguage()
                    if (readyTTS) {
                        loading.postValue(false)
                        callback(true, true)
                    } else {
                        loading.postValue(false)
                        callback(true, false)
                    }
                } else {
                    loading.postValue(false)
                    callback(false, false)
                }
            }, "com.google.android.tts")
    }

    /**
     * Converts systemLocale to a language code and asks ttsService for the matching voice; the
     * result callback sets readyTTS.
     */
    private fun setTextToSpeechLanguage() {
        val language = LocaleHelper.parseLangCode(systemLocale)
        val voiceName = ttsService.getVoiceNameOf(language)
        TTSHelper.configTTSLanguageAndVoice(textToSpeech, language, voiceName) {
            if (it) {
                readyTTS = true
            } else {
                readyTTS = false
            }
        }
    }

    /**
     * Kept apart from disposables, so stopping speech does not cancel a submission.
     */
    val compositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * Needs textToSpeech to be initialised; it drops pending speak work and stops current
     * playback.
     */
    fun clearSpeak() {
        compositeDisposable.clear()
        textToSpeech.stop()
    }

    /**
     * Returns false without speaking if the engine is not configured or nothing is answered.
     * Otherwise it stops earlier speech and queues every sentence.
     */
    fun doSpeak(sentences: java.util.ArrayList<String>): Boolean {

        if (!readyTTS) return false
        if (getAnsweredList().isEmpty()) return false

        clearSpeak()

        val subscribe =
            Single.just(sentences).map { list: java.util.ArrayList<String> ->

                for (text in sentences) {
                    // Each sentence is wrapped in speak tags as SSML and queued with QUEUE_ADD, so
                    // sentences play in list order. All of them share one utterance id.
                    var _text = "<speak>$text"
                    _text += "</speak>"
                    val bundle = Bundle()
                    val utteranceId = "ignore_id"
                    bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId)
                    textToSpeech.speak(_text, TextToSpeech.QUEUE_ADD, bundle, utteranceId)
                }
                list
            }
                .ignoreElement()
                .subscribe()

        compositeDisposable.add(subscribe)

        return true
    }

    // Prevent duplicate submissions
    private val isProcessing = AtomicBoolean(false)

}
