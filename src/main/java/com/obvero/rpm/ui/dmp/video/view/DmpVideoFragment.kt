/*
 * Runs a guided survey as a played sequence of questions: a content view plays each question's
 * media, a control bar routes Next, Play, Pause, Replay, checkpoint and speed buttons, and view
 * model LiveData events decide what is shown next. Arguments read in onCreate feed vm.initData;
 * dmpLiveEvent starts text-to-speech setup, and once speech is usable onPrepareVideoUIReady asks
 * the view model to choose a session. Finished media goes to vm.processElement, which posts
 * showQuestion to build the answer widget, and Next moves on until doGoToNextPage submits or opens
 * the review screen. Both view models are activity-scoped, so progress, playback position and the
 * resume flag outlive this fragment's view. Measure questions hand off to a measurement activity,
 * whose result feeds the measurement view model.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.jssurvey.help.DmpAdvanceHelpers
import com.obvero.jssurvey.model.response.JsQuestion
import com.obvero.jssurvey.model.response.JsQuestionType
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpVideoBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.autopilot.AutoPilotActivity
import com.obvero.rpm.ui.dmp.adapter.SpeedInfo
import com.obvero.rpm.ui.dmp.video.view.dialog.CheckpointDialogFragment
import com.obvero.rpm.ui.dmp.video.view.dialog.ManualInputDialogFragment
import com.obvero.rpm.ui.dmp.video.view.dialog.SpeedSelectionDialogFragment
import com.obvero.rpm.ui.dmp.video.vm.DmpMeasurementViewModel
import com.obvero.rpm.ui.dmp.video.vm.DmpVideoViewModel
import com.obvero.rpm.ui.dmp.video.widget.ItemVitalSignView
import com.obvero.rpm.ui.dmp.video.widget.JsMeasureVitalSignWidget
import com.obvero.rpm.ui.dmp.video.widget.JsMeasureWidgetListener
import com.obvero.rpm.widgets.survey.ContentViewListener
import com.obvero.rpm.widgets.survey.JsBooleanWidget
import com.obvero.rpm.widgets.survey.JsCheckboxWidget
import com.obvero.rpm.widgets.survey.JsRadioGroupWidget
import com.obvero.rpm.widgets.survey.JsRatingWidget
import com.obvero.rpm.widgets.survey.JsTextWidget
import com.obvero.rpm.widgets.survey.UIVideoMode
import com.obvero.rpm.widgets.survey.callback.OnItemSelectChanged
import com.obvero.rpm.widgets.survey.callback.OnItemsSelectChanged
import com.obvero.rpm.worker.WorkerUtils
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import timber.log.Timber
import java.util.Objects

/**
 * Keeps no survey progress itself; every position, answer and flag it reads comes from the two
 * activity-scoped view models, so a recreated view picks up where the old one stopped.
 */
@AndroidEntryPoint
class DmpVideoFragment : Hilt_DmpVideoFragment() {

    /**
     * Scoped to the activity, so any fragment of the same activity, including the review screen
     * reached by navigation, sees the same instance and state.
     */
    internal val vm: DmpVideoViewModel by activityViewModels()
    /**
     * Collects finished measurements; results from both the measurement activity and the manual
     * input dialog end up in addDoneDevice.
     */
    internal val vmMeasure: DmpMeasurementViewModel by activityViewModels()

    /**
     * Held so a new dialog can dismiss the previous one first; onPause dismisses and clears this
     * and the checkpoint dialog, but not the manual input dialog.
     */
    private var dialogSelectionSpeed: SpeedSelectionDialogFragment? = null
    private var checkpointDialogFragment: CheckpointDialogFragment? = null
    private var manualInputDialogFragment: ManualInputDialogFragment? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading binding outside that window
     * throws because of the non-null assertion.
     */
    private var _binding: FragmentDmpVideoBinding? = null
    internal val binding get() = _binding!!

    /**
     * Intercepts Back to ask for confirmation; removing it, as the TTS failure paths do, lets Back
     * leave the screen without the dialog.
     */
    var callback: OnBackPressedCallback? = null

    /**
     * Handles the return from the system TTS data install screen; the result code is ignored, so
     * readiness is judged only by re-applying the language and checking vm.readyTTS.
     */
    private val installTTSdataResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            vm.setTextToSpeechLanguage()
            if (vm.readyTTS) {
                onPrepareVideoUIReady()
            } else {
                Toasty.error(
                    requireContext(), getString(R.string.tts_data_is_not_ready)
                ).show()
                // With speech unavailable the flow cannot start, so Back is released to close the
                // screen normally.
                callback?.remove()
            }
        }
    /**
     * Receives the result of the measurement activity started by redirectToMeasure; only RESULT_OK
     * with a data intent counts, and a missing session id arrives as 0L.
     */
    private var saveMeasureActivityIntent = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), ActivityResultCallback { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val deviceId = result.data!!.getStringExtra("device_id")
                val sessionId = result.data!!.getLongExtra("session_id", 0L)
                vmMeasure.addDoneDevice(sessionId)
            }
        }
    )

    /**
     * Confirms leaving; on OK the user data is cached before the video stops and the activity
     * finishes, and Cancel leaves playback untouched.
     */
    private fun handleBackPress() {
        SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
            .setNegativeButton(requireContext().getString(R.string.cancel)) { di, _ ->
                di.dismiss()
            }
            .setPositiveButton(requireContext().resources.getString(R.string.ok)) { di, _ ->
                vm.cachedUserDmpData()
                binding.videoView.stop()
                callback?.remove()
                di.dismiss()
                requireActivity().finish()
            }
            .show()
    }

    /**
     * Internal so helper classes in this package, such as the TTS callback, can start the flow
     * once speech is usable.
     */
    internal fun onPrepareVideoUIReady() {
        vm.chooseSessionToStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every control starts disabled; playVideoOfQuestion and showQuestion enable the buttons
        // that fit the current state.
        _binding = FragmentDmpVideoBinding.inflate(inflater, container, false)
        binding.control.disableAll()
        binding.control.setOnNextClick { callNext() }
        binding.control.setOnPlayClick { playVideo() }
        binding.control.setOnPauseClick { pauseVideo() }
        binding.control.setOnReplayClick { replay() }
        binding.control.setOnChecklistClick { showCheckpointList() }
        binding.control.setOnSpeedClick { showSpeedControl() }
        // Both callbacks wrap their work in runOnUiThread, so the view may invoke them from any
        // thread.
        binding.videoView.listener = object : ContentViewListener {
            @SuppressLint("CheckResult")
            override fun onShowContentCompletedListener(
                question: JsQuestion?,
                mode: UIVideoMode,
                userForceToEnd: Boolean
            ) {
                activity?.runOnUiThread {
                    binding.control.updatePlayEnable(false)
                    binding.control.setIsPlaying(false)
                    // Completion is ignored only when the mode uses the TTS service, the view
                    // model is muted and the user did not force the end; for example ttsService
                    // true, isMute true, userForceToEnd false skips processElement. The question
                    // must be non-null here.
                    if (userForceToEnd || !mode.ttsService || !vm.isMute) {
                        vm.processElement(question!!)
                    }
                }
            }

            override fun onShowContentStartedListener(question: JsQuestion?, mode: UIVideoMode) {
                activity?.runOnUiThread {
                    binding.control.updatePauseEnable(true)
                    binding.control.updateReplayEnable(true)
                    binding.control.setIsPlaying(true)
                }
            }
        }
        // The title may not be set yet on first creation; onCreate also sets it from the
        // arguments.
        if (vm.isDmpTitleInitialised()) {
            requireActivity().title = vm.dmpTitle
        }
        return binding.root
    }

    /**
     * Does nothing without checkpoints. Loading is set true while the dialog is open, which also
     * makes callNext and showSpeedControl return early, and the dialog's onDismiss clears it.
     */
    @SuppressLint("CheckResult")
    private fun showCheckpointList() {
        if (vm.hasCheckpoints()) {
            pauseVideo()
            vm.loading.postValue(true)
            checkpointDialogFragment?.dismiss()
            // An instance already registered under the tag, for example after recreation, is
            // reused instead of building a new one with a fresh callback.
            checkpointDialogFragment = if (requireActivity().supportFragmentManager.findFragmentByTag(
                    CheckpointDialogFragment.TAG
                ) != null
            ) {
                requireActivity().supportFragmentManager.findFragmentByTag(CheckpointDialogFragment.TAG) as CheckpointDialogFragment
            } else {
                CheckpointDialogFragment.newInstance(
                    vm.currentDmpKey(),
                    vm.templateVersion,
                    vm.profile!!,
                    vm.allPlayedList,
                    object : CheckpointDialogFragment.CheckpointCallback {
                        override fun onItemSelected(item: JsQuestion) {
                            SimpleAlertDialog.warning(
                                requireContext(),
                                R.string.do_you_want_to_go_back
                            )
                                .setNegativeButton(requireContext().getString(R.string.cancel)) { di, _ ->
                                    di.dismiss()
                                }
                                .setPositiveButton(requireContext().resources.getString(R.string.ok)) { di, _ ->
                                    di.dismiss()
                                    // Only after a second confirmation does the view model rewind
                                    // the survey to the chosen checkpoint question.
                                    vm.backAndResetSurvey(item.id)
                                }
                                .show()
                        }

                        override fun onDismiss() {
                            vm.loading.postValue(false)
                        }
                    }
                )
            }
            checkpointDialogFragment?.show(
                requireActivity().supportFragmentManager,
                CheckpointDialogFragment.TAG
            )
        }
    }

    /**
     * Stops both video and question audio and clears widgets before the view model restarts the
     * current item, so nothing from the old pass keeps playing or stays on screen.
     */
    private fun replay() {
        binding.videoView.pause()
        DmpAdvanceHelpers.stopSound()
        refreshDynamicViews()
        vm.replay()
    }

    /**
     * Removes question and measure widgets and detaches measurement observers, so a removed
     * measure widget is no longer updated.
     */
    private fun refreshDynamicViews() {
        binding.llQuestions.removeAllViews()
        binding.llMeasureView.removeAllViews()
        stopMeasuresService()
    }

    /**
     * Unlike pauseVideo, also disables Replay; it is used before leaving the page.
     */
    private fun stopVideo() {
        binding.videoView.stop()
        binding.control.setIsPlaying(false)
        binding.control.updatePlayEnable(true)
        binding.control.updateReplayEnable(false)
    }

    private fun pauseVideo() {
        DmpAdvanceHelpers.stopSound()
        binding.videoView.pause()
        binding.control.setIsPlaying(false)
        binding.control.updatePlayEnable(true)
        binding.control.updateReplayEnable(true)
    }

    /**
     * Resuming the video clears any question widget, since playback and the answer widgets are not
     * shown together.
     */
    private fun playVideo() {
        binding.videoView.start()
        refreshDynamicViews()
        binding.control.setIsPlaying(true)
        binding.control.updatePauseEnable(true)
        binding.control.updateReplayEnable(true)
    }

    /**
     * Ignored while loading, such as when a dialog is open. With a question on screen the answer
     * is submitted; otherwise the media is skipped to its end, passing true only when a next
     * element exists and is not a STATEMENT. For example a nextId pointing at a RADIOGROUP gives
     * true, while a null nextId gives false.
     */
    private fun callNext() {
        if (vm.loading.value == true) {
            return
        }
        binding.videoView.pause()
        DmpAdvanceHelpers.stopSound()
        refreshDynamicViews()
        binding.control.updateNextEnable(false)
        if (vm.isShowingQuestion.get()) {
            submitAnswerAndGoNext()
        } else {
            val nextId = vm.playingQuestion?.nextId()
            binding.videoView.moveToEndVideo(
                nextId != null && vm.questionElement(nextId)?.type != JsQuestionType.STATEMENT
            )
        }
    }

    /**
     * Advances only when the playing question has an answer; the next id comes from the question
     * itself.
     */
    private fun submitAnswerAndGoNext() {
        vm.playingQuestion?.let {
            if (it.hasAnswer()) {
                vm.moveToNext(it.nextId())
            }
        }
    }

    /**
     * Runs when the review screen sends "_back_to_edit_survey"; clears widgets, resets Next and
     * the checkpoint button, then steps back one question.
     */
    private fun callBack() {
        DmpAdvanceHelpers.stopSound()
        refreshDynamicViews()
        binding.control.updateNextEnable(false)
        binding.control.updateCheckpointListEnable(vm.hasCheckpoints())
        vm.doBackQuestion()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so it is active only while the
        // fragment is at least started and goes away with it.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
            handleBackPress()
        }
        // The id, key, template version and from-session arguments are required; if any is missing
        // initData is never called and no error is shown. The title defaults to empty, and the
        // from-question argument may be null.
        requireArguments().run {
            this.getString("_user_dmp_id")?.apply {
                // return@apply leaves only the apply block, skipping initialisation, not onCreate
                // itself.
                val dmpKey = this@run.getString("_user_dmp_key") ?: return@apply
                val dmpTitle = this@run.getString("_user_dmp_title") ?: ""
                val version = this@run.getString("_template_version") ?: return@apply
                val fromQuestion = this@run.getString("_user_dmp_from_question")
                val fromSession = this@run.getString("_user_dmp_from_session_id") ?: return@apply
                requireActivity().title = dmpTitle
                // Inside apply, this is the user DMP id string read from the arguments.
                vm.initData(requireContext(), this, dmpKey, dmpTitle, version, fromSession, fromQuestion)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // attached again when it is recreated.
        vm.onSpeakerStartLive.observe(viewLifecycleOwner) {
            binding.videoView.onSpeakerStart(it)
        }
        vm.onSpeakerDoneLive.observe(viewLifecycleOwner) {
            binding.videoView.onSpeakerDone(it)
        }
        vm.showQuestion.observe(viewLifecycleOwner) {
            showQuestion(it)
        }
        vm.playVideoOfQuestion.observe(viewLifecycleOwner) {
            playVideoOfQuestion(it)
        }
        // With no answers recorded the survey is submitted directly; otherwise the result listener
        // is registered before navigating, so the review screen can send the user back through
        // callBack.
        vm.doGoToNextPage.observe(viewLifecycleOwner) {
            stopVideo()
            if (vm.getAnsweredList().isEmpty()) {
                vm.submitDmp()
            } else {
                setFragmentResultListener("_back_to_edit_survey") { _, _ ->
                    callBack()
                }
                findNavController().safeNavigate(
                    R.id.action_advance_to_survey_review
                )
            }
        }
        // A background sync is scheduled before the dialog, which speaks in the current TTS
        // language. Both buttons finish the activity, and Measure also opens AutoPilotActivity.
        vm.flagSubmitDmpSuccess.observe(viewLifecycleOwner) {
            WorkerUtils.startOneTimeSyncData(requireContext())
            val currentLanguage = vm.ttsService.currentLangCode
            SimpleAlertDialog.success(
                requireContext(),
                getString(R.string.dmp_submit_success)
            )
                .setSubMessage(getString(R.string.do_you_want_to_do_measurement))
                .setCancelable(false)
                .setUseTTS(
                    true,
                    currentLanguage,
                    vm.ttsService.getVoiceNameOf(currentLanguage)
                )
                .setNegativeButton(getString(R.string.go_home)) { di, _ ->
                    di.dismiss()
                    requireActivity().finish()
                }
                .setPositiveButton(getString(R.string.measure)) { di, _ ->
                    di.dismiss()
                    requireActivity().finish()
                    startActivity(
                        Intent(
                            requireContext(),
                            AutoPilotActivity::class.java
                        )
                    )
                }
                .show()
        }
        // One flag drives both the control bar's loading state and the animated overlay.
        vm.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                startLoading()
            } else {
                stopLoading()
            }
        }
        // A sync is scheduled even on failure; the two branches differ only in the message, and
        // both finish the activity on Dismiss.
        vm.errorSubmitDmp.observe(viewLifecycleOwner) {
            WorkerUtils.startOneTimeSyncData(requireContext())
            if (it is NoInternetConnection) {
                SimpleAlertDialog.warning(
                    requireContext(),
                    R.string.no_internet_sync_later
                )
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dismiss)) { di, _ ->
                        di.dismiss()
                        requireActivity().finish()
                    }
                    .show()
            } else {
                SimpleAlertDialog.warning(
                    requireContext(),
                    R.string.unexpected_error_sync_later
                )
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.dismiss)) { di, _ ->
                        di.dismiss()
                        requireActivity().finish()
                    }
                    .show()
            }
        }
        // General errors show a warning and leave the screen open, unlike submit errors.
        vm.error.observe(viewLifecycleOwner) {
            if (it is NoInternetConnection) {
                showWarning(R.string.no_internet_sync_later)
            } else {
                showWarning(R.string.unexpected_error_sync_later)
            }
        }
        // Only a true value prompts installing speech data; false is ignored.
        vm.ttsSpeakNotReady.observe(viewLifecycleOwner) {
            if (it) {
                showIntentInstallTTSData()
            }
        }
        vm.dmpLiveEvent.observe(viewLifecycleOwner) {
            Timber.tag("LDEV").i("dmpLiveEvent initTts START")
            // Speech setup reports back through a helper that holds this fragment, which calls the
            // internal methods here.
            vm.initTts(requireContext(), callback = DmpVideoFragmentTtsCallback(this))
        }
    }

    /**
     * Only releases the Back interceptor; the activity stays open.
     */
    internal fun showTTSNotSupportedDialog() {
        SimpleAlertDialog.error(requireContext(), getString(R.string.setup_tts_data_fail))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { di, _ ->
                di.dismiss()
                callback?.remove()
            }
            .show()
    }

    /**
     * forceStop defaults to false and the only call here uses the default, so Cancel just closes
     * the dialog. The install intent targets the default TTS engine's package; if launching
     * throws, for example because no activity handles it, the error is logged and a toast is
     * shown.
     */
    private fun showIntentInstallTTSData(forceStop: Boolean = false) {
        val langName = vm.profile!!.language
        SimpleAlertDialog.warning(requireContext(), getString(R.string.download_tts_data, langName))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.ok)) { di, _ ->
                di.dismiss()
                try {
                    val installIntent = Intent()
                    installIntent.action = TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA
                    installIntent.setPackage(vm.textToSpeech.defaultEngine)
                    installTTSdataResult.launch(installIntent)
                } catch (e: Exception) {
                    Timber.tag("LDEV").w("Can not check TTS, reason = ${e.message}")
                    Toasty.error(
                        requireContext(),
                        getString(R.string.setup_tts_data_fail, langName)
                    ).show()
                }
            }
            .setNegativeButton(getString(R.string.cancel)) { di, _ ->
                di.dismiss()
                if (forceStop) {
                    callback?.remove()
                    requireActivity().finish()
                }
            }
            .show()
    }

    /**
     * Requires the overlay drawable to be Animatable, otherwise the cast throws; stopLoading has
     * the same requirement.
     */
    private fun startLoading() {
        binding.control.startLoading()
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.control.stopLoading()
        binding.animLoading.visibility = View.GONE
        (binding.animLoading.drawable as Animatable).stop()
    }

    /**
     * seekTime defaults to 0 and autoStart to true; onResume passes the saved position. Next,
     * Pause and Speed are enabled while Play and Replay are off, and widgets are cleared and the
     * current media paused before new media is loaded.
     */
    private fun playVideoOfQuestion(
        question: JsQuestion,
        seekTime: Int = 0,
        autoStart: Boolean = true
    ) {
        val mediaSpeed = vm.ttsService.getMediaSpeed()
        binding.control.setButtonsEnable(
            flagNext = true,
            flagPlay = false,
            flagPause = true,
            flagCheckpointList = vm.hasCheckpoints(), flagReplay = false,
            flagSpeed = true
        )
        refreshDynamicViews()
        binding.videoView.pause()
        binding.videoView.playMediaOfQuestion(
            vm.currentDmpKey(),
            vm.profile!!,
            vm.currentSession(),
            vm.currentSessionVersion(),
            question,
            vm.readyTTS,
            vm.textToSpeech,
            vm.text(question.id),
            vm.prepareTextOfQuestion(question),
            "Session ${vm.sessionTitle()}",
            seekTime,
            mediaSpeed,
            autoStart
        )
        // Overrides the Speed flag set above, leaving it enabled only when the loaded media
        // supports speed changes.
        binding.control.updateSpeedEnable(binding.videoView.canControlSpeed())
    }

    /**
     * Next starts off for MEASURE, on for STATEMENT, and for other types follows hasAnswer, so a
     * question revisited with an answer can be passed straight away. moveNextId starts as the
     * question's own next id and the answer widgets may replace it.
     */
    private fun showQuestion(element: JsQuestion) {
        refreshDynamicViews()
        when (element.type) {
            JsQuestionType.MEASURE -> binding.control.updateNextEnable(false)
            JsQuestionType.STATEMENT -> binding.control.updateNextEnable(true)
            else -> binding.control.updateNextEnable(element.hasAnswer())
        }
        vm.moveNextId = element.nextId()
        binding.control.updateReplayEnable(true)
        binding.control.updatePauseEnable(false)
        binding.control.updatePlayEnable(false)
        binding.control.updateCheckpointListEnable(vm.hasCheckpoints())

        val mediaSpeed = vm.ttsService.getMediaSpeed()
        // Plays recorded audio for the question; playSounds returns whether anything played.
        val played = DmpAdvanceHelpers.playSounds(
            requireContext(),
            vm.currentDmpKey(),
            vm.profile!!,
            vm.currentSession(),
            vm.currentSessionVersion(),
            element,
            mediaSpeed
        )
        // Without recorded audio the sorted options are read by TTS when it is ready, with the
        // session sid plus question id as the utterance id; with neither, the question stays
        // silent.
        if (!played && vm.readyTTS) {
            DmpAdvanceHelpers.playSoundOptionsByTTS(
                vm.textToSpeech,
                vm.currentSession().sid + element.id,
                element.responsesSorted().map { vm.text(it.id) },
                mediaSpeed
            )
        }
        when (element.type) {
            JsQuestionType.MEASURE -> {
                JsMeasureVitalSignWidget(requireContext()).apply {
                    setListener(object : JsMeasureWidgetListener {
                        override fun doManual(item: ItemVitalSignView) {
                            // Any open manual input dialog is closed first, so only one is shown
                            // at a time.
                            manualInputDialogFragment?.dismiss()
                            manualInputDialogFragment = null
                            manualInputDialogFragment = ManualInputDialogFragment.newInstance(
                                item.vs,
                                item.vitalSigns,
                            ) { log ->
                                vmMeasure.addDoneDevice(log)
                            }
                            manualInputDialogFragment?.show(
                                requireActivity().supportFragmentManager,
                                ManualInputDialogFragment.TAG
                            )
                        }

                        override fun doMeasure(item: ItemVitalSignView) {
                            // Redirects only when exactly one supported device exists; a null or
                            // empty list, or two or more devices, does nothing here.
                            val list = vmMeasure.devicesSupported(item.vs)
                            if (!list.isNullOrEmpty() && list.size < 2) {
                                redirectToMeasure(list[0])
                            }
                        }
                    })
                }.run {
                    binding.llQuestions.addView(this)
                    // Measurement observers are attached only after the widget is in the layout;
                    // refreshDynamicViews detaches them again.
                    initMeasureService(element, this)
                }
            }
            JsQuestionType.CHECKBOX -> {
                // Next is enabled while at least one option is checked, and the next id comes from
                // the question's link rather than an option.
                JsCheckboxWidget(requireContext(), data = element, localeData = vm.localeData).apply {
                    listener = OnItemsSelectChanged { checked, selected ->
                        binding.control.updateNextEnable(checked.isNotEmpty())
                        vm.moveNextId = element.link.nextId
                        element.answerArray = checked
                    }
                }.run {
                    binding.llQuestions.addView(this)
                }
            }
            JsQuestionType.RADIOGROUP -> {
                JsRadioGroupWidget(requireContext(), data = element, localeData = vm.localeData).apply {
                    // A single choice enables Next and takes its next id from the chosen option's
                    // link; the option's recorded sound plays, falling back to TTS with the
                    // utterance id session sid plus question id plus option id.
                    listener = OnItemSelectChanged { currentSelected ->
                        binding.control.updateNextEnable(true)
                        vm.moveNextId = currentSelected.link.nextId
                        element.answer = currentSelected
                        context.let {
                            val played = DmpAdvanceHelpers.playSound(
                                requireContext(),
                                vm.currentDmpKey(),
                                vm.profile!!,
                                vm.currentSession(),
                                vm.currentSessionVersion(),
                                currentSelected,
                                mediaSpeed
                            )
                            if (!played) {
                                if (vm.readyTTS) {
                                    DmpAdvanceHelpers.playSoundOptionsByTTS(
                                        vm.textToSpeech,
                                        vm.currentSession().sid + element.id + currentSelected.id,
                                        listOf(vm.text(currentSelected.id)),
                                        mediaSpeed
                                    )
                                }
                            }
                        }
                    }
                }.run {
                    binding.llQuestions.addView(this)
                }
            }
            JsQuestionType.TEXTINPUT -> {
                // Next is enabled at once, and the answer is the first sorted response, or null
                // when there is none.
                JsTextWidget(requireContext(), data = element, localeData = vm.localeData).run {
                    binding.control.updateNextEnable(true)
                    binding.llQuestions.addView(this)
                    element.answer = element.responsesSorted().firstOrNull()
                }
            }
            JsQuestionType.YESNO -> {
                // Follows the same rules as the radio group: selection enables Next, sets the next
                // id from the option and plays its sound or TTS.
                JsBooleanWidget(requireContext(), question = element, localeData = vm.localeData).apply {
                    setListener { currentSelected ->
                        binding.control.updateNextEnable(true)
                        vm.moveNextId = currentSelected.link.nextId
                        element.answer = currentSelected
                        context.let {
                            val played = DmpAdvanceHelpers.playSound(
                                requireContext(),
                                vm.currentDmpKey(),
                                vm.profile!!,
                                vm.currentSession(),
                                vm.currentSessionVersion(),
                                currentSelected,
                                mediaSpeed
                            )
                            if (!played) {
                                if (vm.readyTTS) {
                                    DmpAdvanceHelpers.playSoundOptionsByTTS(
                                        vm.textToSpeech,
                                        vm.currentSession().sid + element.id + currentSelected.id,
                                        listOf(vm.text(currentSelected.id)),
                                        mediaSpeed
                                    )
                                }
                            }
                        }
                    }
                }.run {
                    binding.llQuestions.addView(this)
                }
            }
            // Both types share the rating widget and behave like the radio group.
            JsQuestionType.RATING,
            JsQuestionType.RADIOGROUP_HORIZONTAL -> {
                JsRatingWidget(requireContext(), data = element, localeData = vm.localeData).apply {
                    listener = OnItemSelectChanged { currentSelected ->
                        binding.control.updateNextEnable(true)
                        vm.moveNextId = currentSelected.link.nextId
                        element.answer = currentSelected
                        context.let {
                            val played = DmpAdvanceHelpers.playSound(
                                requireContext(),
                                vm.currentDmpKey(),
                                vm.profile!!,
                                vm.currentSession(),
                                vm.currentSessionVersion(),
                                currentSelected,
                                mediaSpeed
                            )
                            if (!played) {
                                if (vm.readyTTS) {
                                    DmpAdvanceHelpers.playSoundOptionsByTTS(
                                        vm.textToSpeech,
                                        vm.currentSession().sid + element.id + currentSelected.id,
                                        listOf(vm.text(currentSelected.id)),
                                        mediaSpeed
                                    )
                                }
                            }
                        }
                    }
                }.run {
                    binding.llQuestions.addView(this)
                }
            }
            else -> {}
        }

    }

    /**
     * Ignored while loading. Loading stays true until a speed is picked or the dialog is
     * dismissed; a pick updates both the stored speed and the media already playing.
     */
    private fun showSpeedControl() {
        if (vm.loading.value == true) {
            return
        }
        vm.loading.postValue(true)
        val mediaSpeed = vm.ttsService.getMediaSpeed()
        dialogSelectionSpeed?.dismiss()
        dialogSelectionSpeed = SpeedSelectionDialogFragment.newInstance(
            vm.speedList,
            mediaSpeed,
            object : SpeedSelectionDialogFragment.SpeedCallback {
                override fun onItemSelected(item: SpeedInfo) {
                    vm.updateMediaSpeed(item.speed)
                    binding.videoView.updateSpeedOfMedia(item.speed)
                    vm.loading.postValue(false)
                }

                override fun onDismiss() {
                    vm.loading.postValue(false)
                }
            }
        )
        dialogSelectionSpeed?.show(
            requireActivity().supportFragmentManager,
            SpeedSelectionDialogFragment.TAG
        )
    }

    /**
     * Dialogs are closed and dropped, and the playback position is saved. shouldResumeVideo
     * records whether video was playing, so onResume knows whether to restart it.
     */
    override fun onPause() {
        super.onPause()
        checkpointDialogFragment?.dismiss()
        dialogSelectionSpeed?.dismiss()
        checkpointDialogFragment = null
        dialogSelectionSpeed = null
        vm.playingPosition = binding.videoView.getCurrentPosition()
        if (binding.videoView.isPlaying()) {
            vm.shouldResumeVideo = true
            pauseVideo()
        } else {
            vm.shouldResumeVideo = false
        }
    }

    /**
     * Video that was playing restarts from the saved position. If it was paused and no question is
     * on screen, the media is reloaded at that position without starting, and pauseVideo sets the
     * paused button state. With a question on screen nothing is reloaded.
     */
    override fun onResume() {
        super.onResume()
        if (vm.shouldResumeVideo) {
            vm.shouldResumeVideo = false
            vm.playingQuestion?.let {
                playVideoOfQuestion(it, seekTime = vm.playingPosition)
            }
        } else if (!vm.isShowingQuestion.get()) {
            vm.playingQuestion?.let {
                playVideoOfQuestion(it, seekTime = vm.playingPosition, autoStart = false)
                pauseVideo()
            }
        }
    }

    /**
     * Clears the binding so the destroyed view can be released; the fragment itself may outlive
     * its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Each call adds new observers for the given widget; stopMeasuresService removes every
     * observer of this view owner from both LiveData.
     */
    private fun initMeasureService(element: JsQuestion, vsComponent: JsMeasureVitalSignWidget) {
        vmMeasure.initMeasurePage(vm.currentDmp(), element)
        vmMeasure.readyToUse.observe(viewLifecycleOwner, DmpVideoFragmentMeasureReadyCallback(vsComponent, this)::invoke)
        vmMeasure.measuredDeviceUpdated.observe(viewLifecycleOwner, DmpVideoFragmentMeasuredDeviceCallback(vsComponent, this)::invoke)
    }

    private fun stopMeasuresService() {
        vmMeasure.readyToUse.removeObservers(viewLifecycleOwner)
        vmMeasure.measuredDeviceUpdated.removeObservers(viewLifecycleOwner)
    }

    /**
     * Builds the measurement screen intent from the device's hwid and type; each known type
     * selects a fragment name and a measure type code. An unknown type returns without launching,
     * and a null type throws from requireNonNull.
     */
    private fun redirectToMeasure(device: HealthDevice) {
        Intent(requireContext(), FragmentFactoryActivity::class.java).apply {
            putExtra("device_id", device.hwid)
            putExtra("auto_start", true)
            putExtra("is_from_dmp_feature", true)
            when (Objects.requireNonNull(device.type)) {
                "physical_glucose" -> {
                    putExtra("fragment_name", "MeasureGlucoseFragment")
                    putExtra("measure_type", 6)
                }
                "spo2" -> {
                    putExtra("fragment_name", "MeasureSPO2Fragment")
                    putExtra("measure_type", 3)
                }
                "scale" -> {
                    putExtra("fragment_name", "MeasureScaleFragment")
                    putExtra("measure_type", 5)
                }
                "thermo" -> {
                    putExtra("fragment_name", "MeasureBodyTemperatureFragment")
                    putExtra(
                        "measure_type",
                        4
                    )
                }
                "bpm" -> {
                    putExtra("fragment_name", "MeasureBPMFragment")
                    putExtra("measure_type", 2)
                }
                "pedometer" -> {
                    putExtra("fragment_name", "PedometerFragment")
                    putExtra("measure_type", 11)
                }
                else -> return
            }
            // Launched through the result launcher, so a successful measurement reaches
            // vmMeasure.addDoneDevice.
            saveMeasureActivityIntent.launch(this)
        }

    }

}
