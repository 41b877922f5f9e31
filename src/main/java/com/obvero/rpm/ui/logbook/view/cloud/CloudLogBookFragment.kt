/*
 * Shows the cloud logbook as a paged list. Each time the view is created, it asks the shared view
 * model for the weekly range, observes the resulting rows and errors, and renders them through a
 * single adapter. Range picks and load-more requests from adapter items call back into the view
 * model, as does scrolling to the last fully visible row. The view model then pushes new lists
 * through the observed live data.
 */
package com.obvero.rpm.ui.logbook.view.cloud

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.helper.ErrorHandler
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentLogbookCloudBinding
import com.obvero.rpm.widgets.OnItemVisibleChangeListener
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class CloudLogBookFragment : Hilt_CloudLogBookFragment() {

    private var _binding: FragmentLogbookCloudBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the same instance is shared with it and survives re-creation
     * of this fragment's view.
     */
    private val vm: CloudLogBookViewModel by activityViewModels()

    private val listener = object : OnCloudLogBookItemClickListener {
        override fun timePick(type: RangeType) {
            vm.loadData(type)
        }

        override fun onLoadMoreCall() {
            vm.loadNextPage()
        }
    }

    private val adapter: CloudLogBookAdapter = CloudLogBookAdapter().apply {
        listener = this@CloudLogBookFragment.listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLogbookCloudBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so observers are dropped in onDestroyView and do not stack
        // up when the view is rebuilt.
        vm.logDatasLiveEvent.observe(viewLifecycleOwner, ::updateLogsToUI)
        vm.error.observe(viewLifecycleOwner) {
            Toasty.error(requireContext(), ErrorHandler.getMessage(requireContext(), it, R.string.unexpected_error_with_retry)).show()
        }
        vm.loadData(RangeType.WEEKLY)
    }

    private fun updateLogsToUI(result: List<CloudLogBookView>) {
        binding.llEmptyLayout.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        adapter.updateData(result, localizedUnit)
    }

    private fun initView() {
        binding.rvListFeature.adapter = adapter
        binding.rvListFeature.addOnScrollListener(object : OnItemVisibleChangeListener() {
            override fun onLastCompletelyVisibleItemChange(
                recyclerView: RecyclerView,
                position: Int
            ) {
                // The position is the last fully visible row; the view model decides whether
                // another page should load.
                if (vm.canLoadMoreData(position)) {
                    vm.loadNextPage()
                }
            }
        })
    }
}
