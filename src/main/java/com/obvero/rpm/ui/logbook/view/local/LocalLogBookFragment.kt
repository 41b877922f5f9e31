/*
 * Shows a paged logbook list backed by a view model shared with the host activity. onCreateView
 * inflates the binding and wires the adapter and a scroll listener. onViewCreated then observes
 * the view model's log event and requests the first page. Each emission toggles the empty layout
 * and hands the list to the adapter. Item taps open measurement or DMP detail screens, and more
 * data is requested from the adapter callback or from scrolling.
 */
package com.obvero.rpm.ui.logbook.view.local

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.FragmentLogbookLocalBinding
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookViewModel
import com.obvero.rpm.widgets.OnItemVisibleChangeListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LocalLogBookFragment : Hilt_LocalLogBookFragment() {
    private var _binding: FragmentLogbookLocalBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so loaded logs outlive this fragment's view.
     */
    private val vm: LogBookViewModel by activityViewModels()
    private val listener = object : OnLogBookItemClickListener {
        override fun onViewDetail(item: LogBookView) {
            when (item.typeView) {
                LogBookViewType.LOG_BOOK_ITEM -> {
                    startActivity(LogBookMeasurementDetailFragment.buildDetailMeasurementIntent(requireContext(), item.deviceId, item.measureSessionId))
                }
                // A DMP item with no dmpLogInfo throws here.
                LogBookViewType.DMP_ITEM -> startActivity(LogBookDmpDetailFragment.buildDetailDmpIntent(requireContext(), item.dmpLogInfo!!.dmpId, item.dmpLogInfo!!.sid))
                else -> {}
            }
        }

        override fun onLoadMoreCall() {
            vm.loadData(true)
        }
    }

    /**
     * Created once per fragment and reattached to each new RecyclerView in initView.
     */
    private val adapter = LogBookAdapter().apply {
        listener = this@LocalLogBookFragment.listener
    }

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLogbookLocalBinding.inflate(inflater, container, false)
        initView()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner so updates stop before the binding is cleared.
        vm.logDatasLiveEvent.observe(viewLifecycleOwner) { updateLogsToUI(it)}
        vm.loadData()
    }

    private fun initView() {
        binding.rvListFeature.adapter = adapter
        binding.rvListFeature.addOnScrollListener(object : OnItemVisibleChangeListener() {
            override fun onLastCompletelyVisibleItemChange(recyclerView: RecyclerView, position: Int) {
                // With 20 logs loaded, position 19 becoming fully visible asks for the next page,
                // but only while canLoadMoreData allows it.
                if (position == vm.logDatas.size -1 && vm.canLoadMoreData()) vm.loadData(isLoadMore = true)
            }
        })
    }
    fun updateLogsToUI(result: List<LogBookView>) {
        binding.llEmptyLayout.visibility = if (result.isEmpty()) View.VISIBLE else View.GONE
        adapter.updateData(result)
    }
}
