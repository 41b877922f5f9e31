/*
 * Shows a read-only review of a submitted questionnaire for one DMP session. onCreate reads the
 * DMP id and session id from the arguments and asks the view model to load them. onViewCreated
 * then observes the loading, error, DMP and cached-answer streams, which fill the header card and
 * the review list. The binding exists only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.core.exceptions.NoInternetConnection
import com.obvero.core.helper.DateTimeHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentDmpReviewBinding
import com.obvero.rpm.ui.dmp.adapter.ReviewAdapter
import com.obvero.rpm.ui.dmp.video.vm.DmpReviewViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DmpReviewFragment : Hilt_DmpReviewFragment() {
    companion object {
        const val DATA_USER_DMP_ID = "_user_dmp_id"
        const val DATA_USER_DMP_FROM_SESSION_ID = "_user_dmp_from_session_id"
    }

    private lateinit var adapter: ReviewAdapter
    private var _binding: FragmentDmpReviewBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private val vm by viewModels<DmpReviewViewModel>()
    var callback: OnBackPressedCallback? = null

    private fun handleBackPress() {
        // Unregisters the back callback before leaving so it no longer sits on the activity's
        // dispatcher.
        callback?.remove()
        findNavController().popBackStack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().title = getString(R.string.review)
        // Registered with enabled set to false, so it does not intercept system back until
        // something enables it; until then the default back handling applies.
        callback = requireActivity().onBackPressedDispatcher.addCallback(this, false) {
            handleBackPress()
        }
        // If either argument is missing, onCreate returns before loadData, so nothing is loaded
        // and the observers below never fire.
        val dmpId = requireArguments().getString(DATA_USER_DMP_ID) ?: return
        val fromRelId = requireArguments().getString(DATA_USER_DMP_FROM_SESSION_ID) ?: return
        vm.loadData(requireContext(),dmpId, fromRelId )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDmpReviewBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    private fun initView() {
        adapter = ReviewAdapter()
        binding.rvPreview.adapter = adapter
        binding.btnCancel.setOnClickListener { handleBackPress() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.loading.observe(viewLifecycleOwner) { if (it) startLoading() else stopLoading() }
        // Errors only raise a warning. A missing connection gets its own message and every other
        // error gets the generic one.
        vm.error.observe(viewLifecycleOwner) {
            when (it) {
                is NoInternetConnection -> showWarning(R.string.no_internet_sync_later)
                else -> showWarning(R.string.unexpected_error_sync_later)
            }
        }

        vm.dmpLiveEvent.observe(viewLifecycleOwner) {
            binding.cardTop.visibility = View.VISIBLE
            binding.tvDmpName.text = it.title ?: ""
        }

        vm.cachedAnswerLiveEvent.observe(viewLifecycleOwner) {
            binding.tvSessionName.text = vm.generalLocale.text(it.sid)
            // The pattern gives text such as "Mar 5, 14:30".
            binding.tvSubmittedInfo.text = getString(
                R.string.submitted_on, DateTimeHelper.convertToTimeString(it.time, "MMM d, HH:mm")
            )
            // A null payload or questionnaire passes an empty list, leaving the review list with
            // no items.
            adapter.updateData(it.payload?.questionnaire ?: arrayListOf(), vm.generalLocale)
        }
    }


    private fun startLoading() {
        // The control stays disabled while loading runs, which blocks input until stopLoading.
        binding.control.isEnabled = false
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.control.isEnabled = true
        binding.animLoading.visibility = View.GONE
        (binding.animLoading.drawable as Animatable).stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold them after its view is gone.
        _binding = null
    }
}
