/*
 * Runs one session of a video questionnaire for the signed-in user. initData stores the ids and
 * starts loadData, which reads the user's DMP on an IO thread, merges template settings from a
 * file and any cached answers, and chooses the media profile, the locale text and the session
 * version. Questions are then played one at a time: playElement posts a video event,
 * processElement either moves past a statement or shows the question, and moveToNext clears
 * answers on branches that were left behind. The playingQuestion setter rebuilds the checkpoint
 * list used by the back actions, submitDmp sends the answered questions, and the text-to-speech
 * engine reports utterance progress through live events.
 */
package com.obvero.rpm.ui.dmp.video.vm

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener

import androidx.lifecycle.ViewModel

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.models.DmpConfig
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.DmpMediaProfile
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.TTSHelper
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionType
import com.obvero.jssurvey.model.response.JsQuestionnaire
import com.obvero.jssurvey.model.response.JsSessionType
import com.obvero.jssurvey.model.response.JsSubmissionRequest
import com.obvero.jssurvey.model.response.JsSubmitQuestion
import com.obvero.jssurvey.model.response.isNullOrEmpty
import com.obvero.jssurvey.model.response.TemplateLocale
import com.obvero.rpm.data.local.db.repo.DmpUserRepository
import com.obvero.rpm.data.model.DeviceDetails
import com.obvero.rpm.data.repository.RemoteDmpRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.ui.dmp.adapter.SpeedInfo
import com.obvero.rpm.ui.dmp.video.service.CacheDmpService
import com.obvero.rpm.ui.setting_voice.TTSService

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import timber.log.Timber

/**
 * Most members read lateinit fields, so initData must run first, and the data-dependent calls only
 * work once loadData has posted dmpLiveEvent.
 */
class DmpVideoViewModel @Inject constructor(
    private val userAuth: UserAuth,
    private val cacheDmpService: CacheDmpService,
    private val remoteDmpRepository: RemoteDmpRepository,
    private val dmpUserRepository: DmpUserRepository,
    private val sharedPref: SharedPrefs,
    private val localizedUnit: LocalizedUnit,
    val ttsService: TTSService

) : ViewModel() {
    val error = SingleLiveEvent<Throwable>()
    val loading = SingleLiveEvent(false)
    /**
     * Set inside loadData's pipeline. Reading it earlier throws
     * UninitializedPropertyAccessException; cachedUserDmpData checks for this first.
     */
    private lateinit var currentUserDMPModel: DmpConfig
    private lateinit var currentSessionData: JsQuestionnaire
    private lateinit var dmpId: String
    private lateinit var dmpKey: String
    lateinit var dmpTitle: String
    private lateinit var sessionId: String

    /**
     * Optional entry point. loadData resolves it into fromQuestion, which chooseSessionToStart
     * plays ahead of the session's start question.
     */
    private var fromQuestionId: String? = null
    private var fromQuestion: JsQuestion? = null
    var playingPosition = 0

    var moveNextId: String? = null

    /**
     * Filled by loadData only when a profile exists; it stays null when there is no profile or the
     * repository returns no record.
     */
    private var sessionVersionInfo: DmpSessionVersionRecord? = null


    lateinit var templateVersion: String

    fun initData(context: Context, dmpId: String, dmpKey: String,dmpTitle: String, templateVersion:String, sessionId: String, fromQuestionId: String?) {
        this.dmpId = dmpId
        this.dmpKey = dmpKey
        this.dmpTitle = dmpTitle
        this.sessionId = sessionId
        this.fromQuestionId = fromQuestionId
        this.templateVersion = templateVersion
        loadData(context)
    }

    val ttsSpeakNotReady = SingleLiveEvent<Boolean>(false)
    val doGoToNextPage = SingleLiveEvent<Boolean>(false)
    val flagSubmitDmpSuccess = SingleLiveEvent<Boolean>(false)
    val errorSubmitDmp = SingleLiveEvent<Throwable>()
    val showQuestion = SingleLiveEvent<JsQuestion>()
    /**
     * True while a non-statement question is on screen. processElement sets it, and moveToNext and
     * backAndResetSurvey clear it.
     */
    val isShowingQuestion = AtomicBoolean(false)
    val playVideoOfQuestion = SingleLiveEvent<JsQuestion>()

    /**
     * Makes sure ttsSpeakNotReady is posted at most once for the life of this ViewModel, however
     * many service errors occur.
     */
    private val ttsGuildUser = AtomicBoolean(false)

    lateinit var systemLocale: Locale
    lateinit var textToSpeech: TextToSpeech
    /**
     * Written by the language-configuration callback in setTextToSpeechLanguage and read by
     * initTts to report whether the language is usable.
     */
    var readyTTS: Boolean = false
    var localeData: TemplateLocale? = null
    var shouldResumeVideo = false

    val dmpLiveEvent = SingleLiveEvent<DmpConfig>()

    private val disposables = CompositeDisposable()

    /**
     * Checkpoints from the first question up to the playing one. Only updateAllPlayedQuestion
     * rebuilds it.
     */
    private val _allPlayedQuestion = ArrayList<JsQuestion>()


    var playingQuestion: JsQuestion? = null
        set(value) {
            // Every assignment, including through playElement, recomputes the checkpoints, so back
            // navigation always reflects the current position.
            field = value
            updateAllPlayedQuestion()
        }

    /**
     * Blocks a second submitDmp while one is running. It is reset in doFinally, or in the catch
     * block when building the request fails.
     */
    private val isProcessing: AtomicBoolean = AtomicBoolean(false)

    val onSpeakerStartLive = SingleLiveEvent<String>()
    val onSpeakerDoneLive = SingleLiveEvent<String>()


    /**
     * Get the media profile the patient uses for this DMP. By default the patient uses the default profile
     * of the DMP, but in case they picked a different one we find the mediaProfile matching their choice,
     * falling back to the default profile when nothing matches.
     */
    val profile: DmpMediaProfile? get() {
        // Needs currentUserDMPModel and dmpKey to be set. For example, if the patient picked
        // profile "p2" and no media profile has that id, the default profile is returned.
        val userDMPModel = currentUserDMPModel
        val patientPickDmpProfile = cacheDmpService.getCurrentDmpProfileOf(dmpKey)
        val selectedProfile = if (patientPickDmpProfile != null) {
            val foundProfile =
                userDMPModel.allMediaProfiles.firstOrNull { it.profileId == patientPickDmpProfile.profileId }
            foundProfile ?: userDMPModel.defaultProfile
        } else {
            userDMPModel.defaultProfile
        }
        return selectedProfile
    }

    fun loadData(context: Context) {
        // Returns early once the DMP is loaded, so calling it again (for example from initData)
        // does not reload or overwrite answers. With no user id it also returns silently.
        if(::currentUserDMPModel.isInitialized) return
        val userId = userAuth.userId() ?: return
        val disposable: Disposable = dmpUserRepository.getDmpDetail(userId, dmpId).subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .map(Function { dmp: DmpConfig ->
                currentUserDMPModel = dmp
                // A missing session throws inside map, so the error reaches the onError branch and
                // is posted to error instead of crashing.
                currentSessionData = (currentUserDMPModel.findSession(sessionId) ?:
                throw Exception("Query data fail, the sessions $sessionId of ${currentUserDMPModel.dmpKey} should not null here")
                        )
                fromQuestionId?.let {
                    fromQuestion = currentSessionData.findQuestion(it)
                }
                // currentUserDMPModel is assigned above before this point, because the profile
                // getter reads it.
                val selectedProfile = profile
                if (selectedProfile != null) {
                    localeData = DmpAdvanceHelpers.getDmpLocale(context, dmpKey, templateVersion, selectedProfile)
                }

                // The settings file is looked up per version. When no version is stored, "1.0.0"
                // is used.
                val dmpVersion = sharedPref.getString("_current_config_new_version", "1.0.0") ?: "1.0.0"
                val dmpSettings = dmpSettingsFromFile(context, userId, dmpVersion)


                // For each session, find the setting whose template key and id both match this
                // DMP, then merge that template's session with the same sid into it. map is used
                // only for this side effect.
                dmp.sessions?.map { se ->
                    val ms = dmpSettings.firstOrNull { setting ->
                        setting.dmpTemplate?.key == dmp.dmpKey && setting.dmpTemplate?._id == dmp.templateId
                    }
                    val session = ms?.dmpTemplate?.sessions?.firstOrNull { it.sid == se.sid }
                    if (session != null) {
                        se.map(session)
                    }

                }
                // A cached in-progress DMP restores answers into the sessions so the patient
                // can resume where they left off.
                val cachedData = cacheDmpService.checkCachedDmp()
                // Cached answers are matched to sessions by sid. The cached vital signs replace
                // the loaded ones outright.
                if (cachedData != null) {
                    val allSessions = cachedData.dmp.allSessions
                    dmp.sessions?.map { se ->
                        val sessionCached = allSessions.firstOrNull { it.sid == se.sid }
                        se.mapAnswerFromCached(sessionCached)
                    }
                    dmp.vitalSigns = cachedData.dmp.vitalSigns
                }
                dmp
            }).flatMap { dmp ->
                val currentSessionProfile = profile
                // The session version is fetched only when a profile exists. Otherwise the DMP
                // passes through unchanged and sessionVersionInfo stays null.
                if (currentSessionProfile != null) {
                    dmpUserRepository
                        .getSessionVersion(sId = sessionId, pId = currentSessionProfile.profileId)
                        .map { res ->
                            sessionVersionInfo = res.getOrNull()
                            dmp
                        }
                }else Single.just(dmp)
            }
            .doFinally { loading.postValue(false) }
            .subscribe(
                {
                    dmpLiveEvent.postValue(it); },
                {
                    error.postValue(it);
                    Timber.tag("LDEV").i(it, "loadData error ")
                }
            )
        // Kept so onCleared can cancel an unfinished load.
        disposables.add(disposable)
    }


    /**
     * A resumed question takes priority. If neither it nor a start question exists, nothing is
     * played and no event is posted.
     */
    fun chooseSessionToStart() {
        if (fromQuestion != null) {
            playElement(fromQuestion!!)
        } else {
            val startQuest = getStartQuestion()
            if (startQuest != null) {
                playElement(startQuest)
            }
        }
    }

    fun currentDmp() = currentUserDMPModel

    fun currentDmpKey() = currentDmp().dmpKey ?: "dmp_key"

    fun currentSession(): JsQuestionnaire = currentSessionData


    private fun getSessionElements() = currentSession().questionnaire


    private fun getStartQuestion(): JsQuestion? = currentSession().startQuestionItem

    fun questionElement(id: String): JsQuestion? {
        return getSessionElements().firstOrNull { it.id == id }
    }

    /**
     * Keeps the questions that have answers, in session order, cut off after the playing question.
     * For example, with A, B and C answered and B playing, the result is [A, B]. If the playing
     * question is not among the answered ones, the whole list is returned.
     */
    fun getAnsweredList(): List<JsQuestion> {
        //Get the answered questions up to the one currently playing
        val results = ArrayList(getSessionElements().filter { it.hasAnswer() })
        if (results.isEmpty()) return results
        if (playingQuestion == null) {
            return results
        }

        //Drop the answered questions after the playing one
        val trueAnswerList = ArrayList<JsQuestion>()
        run {
            results.forEach {
                trueAnswerList.add(it)
                // return@run leaves only the run block, so the trimmed list is returned below.
                if (it.id == playingQuestion?.id) return@run
            }
        }
        return trueAnswerList
    }

    /**
     * Walks from the first element of the questionnaire along nextId(). The walk stops after
     * adding a question that has no next id, after adding a non-statement question with no answer,
     * or after adding the playing question. For example, statement S1, then answered Q2, then
     * playing Q3 gives [S1, Q2, Q3]. With no playing question the list stays empty.
     */
    private fun updateAllPlayedQuestion() {
        _allPlayedQuestion.clear()
        val playedQuestion = getSessionElements()
        if (playedQuestion.isEmpty()) return
        if (playingQuestion == null) return
        //Follow the path from the first question up to the playing one
        run {
            val _trueAnswerList = ArrayList<JsQuestion>()

            var current: JsQuestion? = playedQuestion.firstOrNull()
            while (current != null) {
                // A question with no nextId ends the walk after being added, so the final element
                // of a session still becomes a checkpoint.
                _trueAnswerList.add(current)
                if (current.nextId() == null) break
                if (current.type != JsQuestionType.STATEMENT) {
                    if (!current.hasAnswer()) {
                        break
                    }
                }
                if (current.id == playingQuestion?.id) break
                val nextId = current.nextId()
                current = playedQuestion.firstOrNull { it.id == nextId }
            }
            _allPlayedQuestion.addAll(_trueAnswerList)
        }
    }

    val allPlayedList: List<JsQuestion>
        get() {
            return _allPlayedQuestion
        }


    /**
     * Replays the chosen question without clearing any answers; answers on other branches are
     * cleared later when moveToNext leaves that question.
     */
    fun backAndResetSurvey(id: String) {
        isShowingQuestion.set(false)
        val currentQuestion = questionElement(id = id) ?: return
        playElement(currentQuestion)
    }

    /**
     * Clears answers recursively downstream. It clears this question unless keepCurrent is set,
     * follows the question's own link, and then follows the link of the answer it had before
     * clearing. The walk stops at unknown ids and at any id listed in ignoreQuestions.
     */
    private fun clearAnswerAfter(
        currentQuestionId: String,
        keepCurrent: Boolean = false,
        ignoreQuestions: List<String> = listOf()
    ) {
        val currentQuestion = questionElement(id = currentQuestionId) ?: return
        if ((ignoreQuestions.contains(currentQuestion.id))) {
            return
        }
        // Captured before clearAnswer so the branch chosen by the previous answer can still be
        // followed.
        val old = currentQuestion.answer
        if (!keepCurrent) {
            currentQuestion.clearAnswer()
        }
        // link
        currentQuestion.link.nextId?.let {
            clearAnswerAfter(
                currentQuestionId = it,
                keepCurrent = false,
                ignoreQuestions = ignoreQuestions
            )
        }
        if (old == null) return
        // response
        old.link?.nextId?.let {
            clearAnswerAfter(
                currentQuestionId = it,
                keepCurrent = false,
                ignoreQuestions = ignoreQuestions
            )
        }
    }

    /**
     * Lists the ids reached from the given question by following nextId(). For example, X pointing
     * to Y and Y pointing to Z gives [X, Y, Z]. An id that is not in the list ends the path.
     */
    private fun findKeepPaths(
        currentQuestionId: String,
        playedQuestion: List<JsQuestion>
    ): List<String> {
        val path = arrayListOf<String>()
        val currentQuestion = playedQuestion.firstOrNull { it.id == currentQuestionId }
        if (currentQuestion != null) {
            if (!path.contains(currentQuestion.id)) {
                path.add(currentQuestion.id)
            }
            val nextQuestionId = currentQuestion.nextId()
            if (nextQuestionId != null) {
                path.addAll(findKeepPaths(nextQuestionId, playedQuestion))
            }
        }
        return path
    }

    /**
     * Goes back through moveToNext with the playing question's own id, so the question plays again
     * and branches that leave its path are cleared.
     */
    fun replay() {
        playingQuestion?.let {
            moveToNext(it.id)
        }
    }

    /**
     * A null target, or an id that is not in the session, posts doGoToNextPage.
     */
    fun moveToNext(moveToQuestionId: String?) {
        isShowingQuestion.set(false)
        if (moveToQuestionId == null) {
            goToNextPage()
        } else {
            val moveToQuestion = questionElement(moveToQuestionId)
            val currentQuestion = playingQuestion
            if (currentQuestion != null) {
                when (currentQuestion.type) {
                    // These types get no branch cleanup here; only the other question types clear
                    // answers on routes that were not taken.
                    JsQuestionType.STATEMENT, JsQuestionType.CHECKBOX, JsQuestionType.TEXTINPUT -> {
                    }

                    else -> {
                        // The path from the destination is kept. Each response target that is not
                        // on that path is cleared, while the cleanup skips the ids on the path.
                        // For example, if responses lead to A or B and the move is to A with path
                        // [A, C], the B branch is cleared but A and C are kept.
                        val keepIds = findKeepPaths(moveToQuestionId, getSessionElements())
                        currentQuestion.responsesSorted().forEach { response ->
                            val nextId = response.link.nextId
                            if (nextId != null && !keepIds.contains(nextId)) {
                                clearAnswerAfter(
                                    currentQuestionId = nextId,
                                    ignoreQuestions = keepIds
                                )
                            }
                        }
                    }
                }
            }
            if (moveToQuestion == null) {
                goToNextPage()
            } else {
                playElement(moveToQuestion)
            }
        }
    }

    /**
     * Going through the setter updates the checkpoints before the video event is posted.
     */
    private fun playElement(element: JsQuestion) {
        //Mark that this question was played
        playingQuestion = element

        playVideoOfQuestion.postValue(element)
    }

    /**
     * Called when a question's video has ended. Statements move on by their link automatically;
     * every other type is shown to the user.
     */
    fun processElement(element: JsQuestion) {
        Timber.tag("LDEV").i("EndVideo --> processElement element=$element")
        when (element.type) {
            JsQuestionType.STATEMENT -> {
                moveToNext(element.link.nextId)
            }

            else -> {
                isShowingQuestion.set(true)
                showQuestion.postValue(element)
            }
        }
    }


    // To next page
    private fun goToNextPage(){
        doGoToNextPage.postValue(true)
    }

    //// Back / Undo Management
    fun hasCheckpoints() = (_allPlayedQuestion.isNullOrEmpty() == false)

    fun hasBackQuestion() = (_allPlayedQuestion.size > 1)

    // Back question
    fun doBackQuestion() {
        // The last checkpoint is the playing question, so the one before it is the previous step.
        // For example, with 3 checkpoints index 1 is replayed.
        val checkpoints = _allPlayedQuestion
        if (checkpoints.size <= 1) return
        val backToQuestion = checkpoints[checkpoints.size - 2]
        backAndResetSurvey(backToQuestion.id)
    }


    /**
     * Does nothing until the DMP and session are loaded and a question is playing. The session's
     * localized title is cached along with the position.
     */
    fun cachedUserDmpData() {
        if (!::currentUserDMPModel.isInitialized) return
        if (!::currentSessionData.isInitialized) return
        playingQuestion ?: return
        val questionTitle = text(currentSessionData.sid)
        cacheDmpService.cachedUserDmpData(currentUserDMPModel, currentSessionData, playingQuestion!!, questionTitle)
    }

    fun submitDmp() {
        if (isProcessing.get()) return
        isProcessing.set(true)
        try {
            // Introduction sessions are not recorded as the last submission. The cache is cleared
            // in every case before the request is sent.
            if (currentSessionData.type != JsSessionType.INTRODUCTION) {
                // The !! calls here and below throw when a DMP field is null; the catch block then
                // posts that error and releases isProcessing.
                cacheDmpService.storeLastSubmitted(currentDmp().dmpKey!!)
            }
            cacheDmpService.clearCachedDmp()

            val trueAnswersList = getAnsweredList().map { element ->
                JsSubmitQuestion.fromJsQuestion(element)
            }
            val ossDate = System.currentTimeMillis()

            val submission = JsSubmissionRequest(
                patientId = userAuth.userId(),
                dmpId = currentDmp().dmpId!!,
                key = currentDmp().dmpKey!!,
                dmpTemplateId = currentDmp().templateId!!,
                platform = EnvironmentHelper.currentPlatform().value,
                platformVersion = DeviceDetails.appVersionName,
                sid = currentSessionData.sid,
                questionnaire = trueAnswersList,
                finishedTime = ossDate
            )

            // Falls back to the first session when the sid is not found. first() throws on an
            // empty list, and that error is also caught below.
            val currentSession = currentDmp().findSession(currentSessionData.sid ?: "")
                ?: currentDmp().sessions?.first()
            val disposable = remoteDmpRepository
                .storeAndSubmitDmp(submission, currentSession)
                .subscribeOn(Schedulers.io()).doOnSubscribe { loading.postValue(true) }
                .doFinally {
                    loading.postValue(false)
                    isProcessing.set(false)
                }
                .subscribe(
                    { flagSubmitDmpSuccess.postValue(it) },
                    { errorSubmitDmp.postValue(it) })
            disposables.add(disposable)
        } catch (e: Exception) {
            isProcessing.set(false)
            errorSubmitDmp.postValue(e)
        }
    }

    /**
     * Cancels pending load and submit work and releases the speech engine, but only if initTts
     * created one.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
        if (::textToSpeech.isInitialized) {
            textToSpeech.shutdown()
        }
    }

    /**
     * Returns false when no profile can be chosen. The session version may still be null if
     * loadData has not finished or found none.
     */
    fun checkDmpMaterialIsReady(context: Context): Boolean {
        val currentSessionProfile = profile ?: return false
        return DmpAdvanceHelpers.checkDmpMaterialIsReady(
            context = context,
            dmpKey = dmpKey,
            profile = currentSessionProfile,
            sid = sessionId,
            sessionVer = currentSessionVersion()
        )
    }


    /**
     * A file that yields no settings gives an empty list, which leaves the sessions unmerged in
     * loadData.
     */
    private fun dmpSettingsFromFile(context: Context, userId: String, dmpVersion: String): List<DmpSetting> {
        val file = DmpAdvanceHelpers.getDmpSettingRawFile(context, userId, dmpVersion)
        return DmpSetting.fromFile(file) ?: emptyList()
    }


    /**
     * The locale is the app's current locale when userAppLocale is set. Otherwise it is the
     * template locale's language, falling back to PRIMARY_LOCALE when there is no locale data. The
     * callback gets whether the engine started and whether the language was configured, and
     * loading is turned off in every branch.
     */
    fun initTts(context: Context, userAppLocale: Boolean = false, callback: (Boolean, textLangReady: Boolean) -> Any) {
        if (userAppLocale) {
            systemLocale = LocaleHelper.getCurrentLocale()
        } else {
            systemLocale = if (localeData.isNullOrEmpty()) {
                TemplateLocale.PRIMARY_LOCALE
            } else {
                Locale(localeData!!.language)
            }
        }
        // The engine package is named explicitly, and setup continues only in this init callback.
        textToSpeech = TextToSpeech(context, { status ->
            if (status == TextToSpeech.SUCCESS) {
                setTtsListener()
                setTextToSpeechLanguage()
                if (readyTTS) {
                    loading.postValue(false)
                    callback.invoke(true, true)
                } else {
                    loading.postValue(false)
                    callback.invoke(true, false)
                }
            } else {
                loading.postValue(false)
                callback.invoke(false, false)
            }
        }, "com.google.android.tts")
    }

    /**
     * The voice comes from ttsService for the locale's language code. readyTTS records whether the
     * language and voice were applied.
     */
    fun setTextToSpeechLanguage() {
        val langCode = LocaleHelper.parseLangCode(systemLocale)
        var voiceName = ttsService.getVoiceNameOf(langCode)
        TTSHelper.configTTSLanguageAndVoice(
            textToSpeech = textToSpeech,
            langCode = langCode,
            voiceName = voiceName
        ) { success ->
            readyTTS = success
        }
    }


    /**
     * Start and done events forward utterance ids, which match the keys built by
     * prepareTextOfQuestion.
     */
    private fun setTtsListener() {
        textToSpeech.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(id: String) {
                onSpeakerStartLive.postValue(id)
            }

            override fun onDone(id: String) {
                onSpeakerDoneLive.postValue(id)
            }

            @Deprecated(message = "Deprecated in Java")
            override fun onError(id: String?) {
                Timber.tag("LDEV").i("TTS speak onError for $id")
            }

            override fun onError(utteranceId: String?, errorCode: Int) {
                super.onError(utteranceId, errorCode)
                Timber.tag("LDEV").i("TTS speak onError for $utteranceId")
                // Only engine service errors warn the user, and only once because of ttsGuildUser.
                // Other error codes are only logged.
                if (errorCode == TextToSpeech.ERROR_SERVICE) {
                    if (!ttsGuildUser.get()) {
                        ttsGuildUser.set(true)
                        ttsSpeakNotReady.postValue(true)
                    }
                }
            }
        })
    }

    // Text Preparation
    fun prepareTextOfQuestion(question: JsQuestion): LinkedHashMap<String, String> {
        // Maps utterance ids to text in speaking order. Every piece except the last gets an id of
        // the form questionId_index, and the last piece uses the bare question id. For example,
        // three pieces for q1 become q1_0, q1_1 and q1. Because splitSentences returns one piece,
        // the map currently holds just q1 mapped to the full text.
        val sysTitle = text(question.id)
        val lines = splitSentences(sysTitle)
        val newElementId = question.id
        var index = 0
        val elementIds = LinkedHashMap<String, String>()
        lines.forEach { speakText ->
            if (index < lines.size - 1) {
                val splitUtteranceId = "${newElementId}_$index"
                elementIds[splitUtteranceId] = speakText
            } else {
                elementIds[newElementId] = speakText
            }
            index += 1
        }
        return elementIds
    }

    fun sessionTitle(): String {
        // Shows the session number and its localized title, for example "2: Breathing", or "2: -"
        // when the title has no locale text.
        return "${currentSession().sno}: ${text(currentSession().sid)}"
    }

    companion object {
        private const val isAutoPlay = true

        // Returns the whole text as a single part
        fun splitSentences(source: String): List<String> {
            // Always returns a single-element list holding the whole source, even when the source
            // is empty.
            val result = ArrayList<String>()
            result.add(source)
            return result
        }
    }


    val isMute get() = localizedUnit.isMute

    val speedList: List<SpeedInfo> get() = ttsService.speedList

    fun updateMediaSpeed(value: Float) {
        ttsService.updateMediaSpeed(value = value)
    }


    //////////////////////////////////////////////
    // Data Helpers
    /**
     * Helpers: Get Locale value of a symbol
     */
    fun text(sid: String): String {
        // Returns "-" when no locale data is loaded or the key has no text, so callers never get
        // null.
        val value = if (localeData != null) {
            localeData!!.text(sid)
        } else {
            null
        }
        if (value == null) {
            return "-"
        }
        return value
    }

    /**
     * Data Helpers
     */
    fun currentSessionVersion(): DmpSessionVersionRecord? {
        // Null until loadData has fetched a version, or permanently null when no profile exists.
        return sessionVersionInfo
    }

    /**
     * Lets callers check dmpTitle before reading it, since reading the lateinit field before
     * initData throws.
     */
    fun isDmpTitleInitialised() = this::dmpTitle.isInitialized

}
