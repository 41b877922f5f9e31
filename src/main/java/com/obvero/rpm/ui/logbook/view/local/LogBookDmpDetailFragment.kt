/*
 * Shows the details of one submitted DMP answer from the log book: its title, session name,
 * submission time, sync state and questionnaire answers. onCreate reads the DMP id and session id
 * from the fragment arguments and asks the view model to load them. The view model then posts
 * results through LiveData, which onViewCreated observes to fill the top card and the review list.
 * The binding exists only between onCreateView and onDestroyView, so every observer is tied to
 * viewLifecycleOwner. buildDetailDmpIntent builds the Intent for FragmentFactoryActivity, using
 * the same keys that onCreate reads.
 */
package com.obvero.rpm.ui.logbook.view.local

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.obvero.core.data.local.db.models.SyncStatus
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentLogbookDmpDetailBinding
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dmp.adapter.ReviewAdapter
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookDmpDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogBookDmpDetailFragment : Hilt_LogBookDmpDetailFragment() {
    private lateinit var adapter: ReviewAdapter
    private var _binding: FragmentLogbookDmpDetailBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    private val binding: FragmentLogbookDmpDetailBinding
        get() = _binding!!

    private val vm: LogBookDmpDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(getString(R.string.log_book_detail))
        // Load the submitted DMP for the given id and session; skip if either argument is missing
        val args = requireArguments()
        // The pair is built only when both strings are non-null, so a missing id or session id
        // returns before loadData runs.
        val (dmpId, fromSessionId) = args.getString(DATA_USER_DMP_ID)
            ?.let { validDmpId ->
                args.getString(DATA_USER_DMP_FROM_SESSION_ID)?.let { validSessionId ->
                    Pair(validDmpId, validSessionId)
                }
            } ?: return

        // Loading starts in onCreate, not onViewCreated, so it runs once per fragment instance and
        // not again when only the view is recreated.
        vm.loadData(requireContext(), dmpId, fromSessionId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLogbookDmpDetailBinding.inflate(inflater, container, false)
        // initView must run after _binding is assigned, because it reaches the RecyclerView
        // through binding.
        initView()
        return binding.root
    }

    private fun initView() {
        // Set up the RecyclerView and its adapter
        adapter = ReviewAdapter()
        binding.rvPreview.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe loading state
        vm.loading.observe(viewLifecycleOwner) {
            if (it) {
                startLoading()
            } else {
                stopLoading()
            }
        }

        // Show a warning matching the kind of error
        vm.error.observe(viewLifecycleOwner) {
            if (it is NoInternetConnection) {
                showWarning(R.string.no_internet_sync_later)
            } else {
                showWarning(R.string.unexpected_error_sync_later)
            }
        }

        vm.dmpLiveEvent.observe(viewLifecycleOwner) { dmp ->
            binding.cardTop.visibility = View.VISIBLE
            binding.tvDmpName.text = dmp.title ?: ""
            // If the session is not found in the DMP, the label falls back to the localized text
            // of the raw session id. A match with sno 2 reads "2. " followed by the localized sid
            // text.
            val currentSession = dmp.findSession(vm.sessionId)
            binding.tvSessionName.text = currentSession?.let {
                "${it.sno}. ${vm.generalLocale.text(it.sid)}"
            } ?: vm.generalLocale.text(vm.sessionId)
        }

        vm.cachedAnswerLiveEvent.observe(viewLifecycleOwner) { cachedDmpAnswer ->
            binding.tvTime.text =
                DateTimeHelper.convertToTimeString(cachedDmpAnswer.time, "MMM d, HH:mm")
            binding.ivStatus.setImageResource(
                if (cachedDmpAnswer.syncStatus != SyncStatus.SYNCED) {
                    R.drawable.ic_state_warning
                } else {
                    R.drawable.ic_state_ready
                }
            )

            // A null payload or a null questionnaire becomes an empty list, which clears the
            // adapter and hides llDetail.
            val answers = cachedDmpAnswer.payload?.questionnaire ?: ArrayList()

            adapter.updateData(answers, vm.generalLocale)
            binding.llDetail.visibility =
                if (answers.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun startLoading() {
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.animLoading.visibility = View.GONE
        (binding.animLoading.drawable as Animatable).stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here releases the view hierarchy. After this, the binding getter
        // throws until the next onCreateView.
        _binding = null
    }

    companion object {
        const val CODE = "LogBookDmpDetailFragment"
        const val DATA_USER_DMP_ID = "_user_dmp_id"
        const val DATA_USER_DMP_FROM_SESSION_ID = "_user_dmp_from_session_id"

        fun buildDetailDmpIntent(
            context: Context,
            dmpId: String,
            sessionId: String,
        ): Intent {
            return Intent(context, FragmentFactoryActivity::class.java).apply {
                putExtra("fragment_name", CODE)
                putExtra(DATA_USER_DMP_ID, dmpId)
                putExtra(DATA_USER_DMP_FROM_SESSION_ID, sessionId)
            }
        }
    }
}
