/*
 * Lists a plan's sessions, highlights the next one and runs a short countdown that opens that
 * session's video screen on its own. Data comes from the activity-scoped view model's LiveData:
 * listViewLiveEvent fills the adapter and the current-session header, uiReady either jumps
 * straight to a question's session or enables the controls and starts the countdown, and loading
 * toggles a progress dialog. Row taps, the Next button, the header and the countdown all call
 * checkConditionAndGoNext before goNext, which builds the navigation arguments. Each manual action
 * cancels the countdown first, so an automatic navigation cannot follow a manual one. onCreate
 * must call vm.init before the observers registered in onViewCreated receive anything.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpAdvanceDetailBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.adapter.SessionAdapter
import com.obvero.rpm.ui.dmp.adapter.SessionViewData
import com.obvero.rpm.ui.dmp.adapter.SpeedInfo
import com.obvero.rpm.ui.dmp.video.view.dialog.SpeedSelectionDialogFragment
import com.obvero.rpm.ui.dmp.video.vm.DmpAdvanceDetailViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class DmpAdvanceDetailFragment : Hilt_DmpAdvanceDetailFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding access outside that
     * window goes through the getter below and throws.
     */
    private var _binding: FragmentDmpAdvanceDetailBinding? = null
    private var dialogSelectionSpeed: SpeedSelectionDialogFragment? = null
    /**
     * Both dialogs are kept in fields only so onDestroyView can dismiss them.
     */
    var completedDialog: Dialog? = null
    var richMediaDialog: Dialog? = null
    private var spotsDialog: Dialog? = null

    // Countdown timer before moving on to the next session
    private var mTimerDisposable: Disposable? = null

    /**
     * Created once per fragment instance, so it outlives view recreation and is re-attached in
     * each onCreateView.
     */
    private val adapter = SessionAdapter()

    // Activity-scoped view model
    private val vm: DmpAdvanceDetailViewModel by activityViewModels()

    /**
     * Each countdown subscription is added here as well as being held in mTimerDisposable.
     */
    private val disposables = CompositeDisposable()

    private val binding: FragmentDmpAdvanceDetailBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDmpAdvanceDetailBinding.inflate(inflater, container, false)

        // configure adapter
        binding.rvAllSessions.adapter = adapter
        // Cases are tried in order: a playable session navigates after the checks, a failed sync
        // offers a retry, and a reviewable one opens the review screen. A row matching none of
        // them does nothing and leaves the countdown running.
        adapter.setItemOnclick { data ->
            if (data.canPlayVideo) {
                mTimerDisposable?.dispose()
                mTimerDisposable = null
                if (checkConditionAndGoNext(data)) {
                    goNext(data)
                }
            } else if (data.syncedFailed) {
                mTimerDisposable?.dispose()
                mTimerDisposable = null
                SimpleAlertDialog.warning(requireContext(), R.string.session_synced_fail)
                    .setNegativeButton(getString(R.string.btn_no), null) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(getString(R.string.sync_now), null) { dialog, _ ->
                        vm.tryToSyncPayload(requireContext(), data.sid)
                        dialog.dismiss()
                    }
                    .show()
            } else if (data.canReviewDocument) {
                mTimerDisposable?.dispose()
                mTimerDisposable = null
                goReview(vm.dmpId, data.sid)
            }
        }

        // Buttons stay disabled until uiReady emits true and enables them.
        binding.control.disableAll()
        binding.control.setOnNextClick {
            // cancel the countdown
            mTimerDisposable?.dispose()
            mTimerDisposable = null

            // With no next session the click only cancels the countdown.
            val session = vm.nextSession ?: return@setOnNextClick
            val data = vm.sessionViewItem(session.sid)
            val forceEnable = vm.multiSessionEnable
            // Outside multi-session mode, a next session that can't play disables Next, Pause and
            // Play instead of navigating.
            if (!forceEnable && !data.canPlayVideo) {
                binding.control.updateNextEnable(false)
                binding.control.updatePauseEnable(false)
                binding.control.updatePlayEnable(false)
                return@setOnNextClick
            }

            // In multi-session mode forceGoNext skips the today-submitted check, so only the
            // media-download check remains.
            if (checkConditionAndGoNext(data, forceGoNext = forceEnable)) {
                goNext(data)
            }
        }
        // Pause and Play both just stop and hide the countdown and disable their own button;
        // neither handler restarts it.
        binding.control.setOnPauseClick {
            // cancel the countdown
            mTimerDisposable?.dispose()
            mTimerDisposable = null
            binding.control.updatePauseEnable(false)
            binding.tvCountdown.visibility = View.GONE
        }
        binding.control.setOnPlayClick {
            mTimerDisposable?.dispose()
            mTimerDisposable = null
            binding.control.updatePlayEnable(false)

            binding.tvCountdown.visibility = View.GONE
        }
        binding.control.setOnSpeedClick {
            showSpeedControl()
        }
        return binding.root
    }

    private fun showSpeedControl() {
        // loading doubles as a guard against opening a second speed dialog. It is set here, which
        // also shows the progress dialog through the loading observer, and both callbacks reset
        // it.
        if (vm.loading.value == true) {
            return
        }
        vm.loading.postValue(true)
        val speed = vm.ttsService.getMediaSpeed()
        // Dismisses any earlier instance before a new one replaces it.
        dialogSelectionSpeed?.dismiss()
        dialogSelectionSpeed = SpeedSelectionDialogFragment.newInstance(vm.speedList, speed,
            object : SpeedSelectionDialogFragment.SpeedCallback {
                override fun onItemSelected(item: SpeedInfo) {
                    vm.updateMediaSpeed(item.speed)
                    vm.loading.postValue(false)
                }

                override fun onDismiss() {
                    vm.loading.postValue(false)
                }
            })
        dialogSelectionSpeed?.show(
            requireActivity().supportFragmentManager,
            SpeedSelectionDialogFragment.TAG
        )
    }

    /**
     * Returns true only when the caller should navigate itself. Checks run in order: the
     * today-submitted check (skipped when forceGoNext or multiSessionEnable is true), then media
     * download. For example, a single-session plan submitted today shows the congratulations
     * dialog, disables the controls and returns false.
     */
    private fun checkConditionAndGoNext(
        viewItem: SessionViewData,
        questionId: String? = null,
        forceGoNext: Boolean = false
    ): Boolean {
        if (!forceGoNext && !vm.multiSessionEnable && vm.todaySubmitted) {
            // today dmp has submitted
            completedDialog = SimpleAlertDialog.info(
                requireContext(),
                getString(R.string.dmp_today_msg, vm.dmp.title)
            )
                .setTitle(getString(R.string.congratulations))
                .show()

            binding.control.updateNextEnable(false)
            binding.control.updatePauseEnable(false)
            binding.control.updatePlayEnable(false)
            return false
        }
        if (!viewItem.mediaDownloaded) {
            richMediaDialog = SimpleAlertDialog.warning(
                requireContext(),
                getString(R.string.dmp_media_is_not_ready_msg)
            )
                .setNegativeButton(requireContext().getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.setPositiveButton(
                    requireContext().getString(R.string.ok)
                ) { dialog, _ ->
                    dialog.dismiss()
                    // Confirming the not-ready warning navigates anyway, passing along questionId;
                    // the caller already got false, so this is the only navigation.
                    goNext(viewItem, questionId)
                }
                .show()
            return false
        }
        // ok go next
        return true
    }

    /**
     * FROM_QUESTION_ID is put only when questionId is non-null, so the key is absent otherwise
     * rather than holding null.
     */
    private fun goNext(viewItem: SessionViewData, questionId: String? = null) {
        val sessionId = viewItem.sid
        val args = Bundle()
        args.putString(DMP_ID, vm.dmpId)
        args.putString(DMP_KEY, vm.dmpKey)
        args.putString(DMP_TITLE, vm.dmpTitle)
        args.putString(TEMPLATE_VERSION, vm.templateVersion)
        questionId?.let { args.putString(FROM_QUESTION_ID, it) }
        args.putString(FROM_SESSION_ID, sessionId)
        findNavController().safeNavigate(R.id.navigation_dmp_video, args)
    }

    /**
     * The review destination gets only the dmp id and session id, not the key, title or template
     * version.
     */
    private fun goReview(dmpId: String, sessionId: String) {
        val args = Bundle()
        args.putString(DMP_ID, dmpId)
        args.putString(FROM_SESSION_ID, sessionId)
        findNavController().safeNavigate(R.id.navigation_dmp_review, args)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the hosting activity is finished.
        if (arguments == null) {
            requireActivity().finish()
            return
        }

        val args = requireArguments()
        // A missing DMP_ID or DMP_KEY returns before vm.init, leaving the view model
        // uninitialised; a missing title falls back to an empty string.
        val dmpId = args.getString(DMP_ID) ?: return

        val dmpKey = args.getString(DMP_KEY) ?: return

        val dmpTitle = args.getString(DMP_TITLE) ?: ""
        val questionId = args.getString(FROM_QUESTION_ID)
        val sessionId = args.getString(FROM_SESSION_ID)

        vm.init(requireContext(), dmpId, dmpKey, dmpTitle, sessionId, questionId)

        requireActivity().title = dmpTitle
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each list emission refreshes the rows with the next session highlighted, scrolls to that
        // session's index and redraws the header.
        vm.listViewLiveEvent.observe(viewLifecycleOwner) { listView ->
            // Once have data, find the next session to highlight
            val nextSession = vm.nextSession
            adapter.updateData(listView, vm.generalLocale, nextSession?.sid)
            // Scroll to the right place
            val index = vm.currentSessionIndexOf(nextSession?.sid)
            binding.rvAllSessions.scrollToPosition(index)

            renderUI()
        }

        // Only a true value acts. With a questionId the fragment navigates immediately, using the
        // explicit sessionId or else the next session's sid; otherwise it enables the controls
        // (speed and checkpoint list stay off) and starts the countdown.
        vm.uiReady.observe(viewLifecycleOwner) {
            if (it) {
                if (vm.questionId != null) {
                    val sessionId = vm.sessionId ?: vm.nextSession?.sid ?: return@observe
                    val sessionViewItem = vm.sessionViewItem(sessionId)
                    if (checkConditionAndGoNext(
                            sessionViewItem,
                            vm.questionId,
                            forceGoNext = false
                        )
                    ) {
                        goNext(sessionViewItem, vm.questionId)
                    }
                } else {
                    binding.control.setButtonsEnable(
                        flagNext = true,
                        flagPause = true,
                        flagPlay = true,
                        flagSpeed = false,
                        flagCheckpointList = false,
                        flagReplay = true
                    )
                    prepareTimer()
                }
            }
        }

        // A new loading dialog always replaces any one already shown.
        vm.loading.observe(viewLifecycleOwner){
            if(it){
                spotsDialog?.dismiss()
                spotsDialog = CoreLoadingDialog.load(requireContext())
            } else {
                spotsDialog?.dismiss()
            }
        }
    }

    /**
     * The header container is made visible even without a next session; only the name and click
     * handler depend on one existing.
     */
    private fun renderUI() {
        val session = vm.nextSession
        binding.llCurrentSession.visibility = View.VISIBLE
        if (session != null) {
            // For sno 3 this shows "3. " followed by the localized session name.
            binding.tvCurrentSessionName.text = "${session.sno}. ${vm.generalLocale.text(session.sid)}"
            // Tapping the header follows the same rules as the Next button.
            binding.llCurrentSessionContent.setOnClickListener {
                // cancel the countdown
                mTimerDisposable?.dispose()
                mTimerDisposable = null

                val s = vm.nextSession ?: return@setOnClickListener
                val data = vm.sessionViewItem(s.sid)
                val forceEnable = vm.multiSessionEnable
                if (!forceEnable && !data.canPlayVideo) {
                    binding.control.updateNextEnable(false)
                    binding.control.updatePauseEnable(false)
                    binding.control.updatePlayEnable(false)
                    return@setOnClickListener
                }

                if (checkConditionAndGoNext(data, forceGoNext = forceEnable)) {
                    goNext(data)
                }
            }
        }


    }

    /**
     * Ticks arrive on the main thread, so none can run between clearing the binding and disposing
     * the timer here; after disposal no tick can touch the null binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // ensure any pending work is cancelled
        mTimerDisposable?.dispose()
        mTimerDisposable = null
        spotsDialog?.dismiss()
        spotsDialog = null
        dialogSelectionSpeed?.dismiss()
        dialogSelectionSpeed = null
        completedDialog?.dismiss()
        completedDialog = null
        richMediaDialog?.dismiss()
        richMediaDialog = null
    }

    private fun prepareTimer() {
        // As in checkConditionAndGoNext, multi-session plans skip this check; otherwise the
        // countdown never starts once today is submitted.
        if (!vm.multiSessionEnable && vm.todaySubmitted) {
            SimpleAlertDialog.info(requireContext(), getString(R.string.dmp_today_msg, vm.dmp.title))
                .setTitle(getString(R.string.congratulations))
                .show()
            binding.control.updateNextEnable(false)
            binding.control.updatePauseEnable(false)
            binding.control.updatePlayEnable(false)
            return
        }
        // No next session, or one that can't play, means there is nothing to count down to, so the
        // countdown is never started.
        val session = vm.nextSession ?: return
        val data = vm.sessionViewItem(session.sid)
        if (!data.canPlayVideo) {
            binding.control.updateNextEnable(false)
            binding.control.updatePauseEnable(false)
            binding.control.updatePlayEnable(false)
            return
        }
        // Only start if not already running
        if (mTimerDisposable != null) return

        // RxJava interval - tick every 1s starting from 0
        val d = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io()) // background scheduling
            .observeOn(AndroidSchedulers.mainThread()) // UI updates
            .subscribe(
                { tick ->
                    binding.tvCountdown.text = "${maxTimer - tick} s"
                    // With maxTimer 2, ticks 0 and 1 arrive after one and two seconds showing "2
                    // s" and "1 s"; tick 2, after three seconds, shows "0 s", meets this condition
                    // and triggers the navigation.
                    if (maxTimer - tick <= 0) {
                        // Disposing inside its own onNext stops any further ticks, so the
                        // navigation below runs once.
                        mTimerDisposable?.dispose()
                        mTimerDisposable = null
                        binding.tvCountdown.text = ""
                        // auto next
                        if (checkConditionAndGoNext(data, forceGoNext = vm.multiSessionEnable)) {
                            goNext(data)
                        }
                    }
                },
                {

                }
            )

        // keep the disposable for cancellation and track it in the composite
        mTimerDisposable = d
        disposables.add(d)
    }

    companion object {
        /**
         * Uses the class's fully qualified name.
         */
        val TAG: String = DmpAdvanceDetailFragment::class.java.name

        /**
         * Argument keys read in onCreate and written by goNext and goReview.
         */
        const val DMP_ID = "_user_dmp_id"
        const val DMP_KEY = "_user_dmp_key"
        const val DMP_TITLE = "_user_dmp_title"
        const val TEMPLATE_VERSION = "_template_version"
        const val FROM_SESSION_ID = "_user_dmp_from_session_id"
        const val FROM_QUESTION_ID = "_user_dmp_from_question"
    }

    /**
     * Starting value of the countdown in seconds.
     */
    private val maxTimer = 2
}
