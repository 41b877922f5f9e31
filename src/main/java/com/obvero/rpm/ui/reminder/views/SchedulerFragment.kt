/*
 * Shows a paged list of reminders from ReminderAdvanceViewModel in a RecyclerView with sticky
 * headers, and sends taps to the create screen or a detail screen depending on each record's
 * source. onCreateView inflates the binding and sets up the adapter and the load-more scroll
 * listener. onViewCreated then wires LiveData observers that drive the loading bars, the empty
 * state, the list contents and reloads. The binding is valid only between onCreateView and
 * onDestroyView, which clears it. Each resume also asks ScheduleWorker for a one-time fetch.
 */
package com.obvero.rpm.ui.reminder.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.obvero.core.data.local.db.entity.ReminderSource
import com.obvero.core.helper.DateTimeHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentReminderAdvanceBinding
import com.obvero.rpm.ui.reminder.adapter.OnSchedulerItemListener
import com.obvero.rpm.ui.reminder.adapter.SchedulerAdapter
import com.obvero.rpm.ui.reminder.adapter.StickyHeaderDecoration
import com.obvero.rpm.ui.reminder.viewmodels.EventNodeModel
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel
import com.obvero.rpm.widgets.OnItemVisibleChangeListener
import com.obvero.rpm.worker.ScheduleWorker
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SchedulerFragment : Hilt_SchedulerFragment() {
    companion object {
        const val CODE = "ReminderAdvanceFragment"
    }

    private val vm: ReminderAdvanceViewModel by viewModels()
    private var _binding: FragmentReminderAdvanceBinding? = null
    /**
     * Assigned in initListView, which onCreateView runs before onViewCreated, so the observers and
     * the initial updateData call there always find it set.
     */
    lateinit var adapter: SchedulerAdapter

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView has cleared
     * _binding.
     */
    private val binding: FragmentReminderAdvanceBinding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentReminderAdvanceBinding.inflate(inflater, container, false)
        requireActivity().title = getString(R.string.schedule)

        binding.btnAdd.setOnClickListener {
            findNavController().safeNavigate(R.id.action_scheduler_to_create)
        }

        initListView()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Requests a one-time fetch every time the fragment resumes, including when the user comes
        // back from the create or detail screens.
        ScheduleWorker.startFetchOneTime(requireContext())
    }

    private fun initListView() {
        adapter = SchedulerAdapter(object : OnSchedulerItemListener {
            override fun onViewDetail(data: EventNodeModel) {
                val orgRec = data.orgRecord
                // LOCAL records open the create screen with their id under "reminder_edit_id".
                // SCHEDULER and DMP_REMINDER records both open the detail screen with their id
                // under "reminder_id". Any other source ignores the tap. Every bundle also carries
                // this occurrence's start date, formatted as a string, under "event_date".
                when (orgRec.source) {
                    ReminderSource.LOCAL -> {
                        val bundle = Bundle().apply {
                            putLong("reminder_edit_id", orgRec.id)
                            putString("event_date", DateTimeHelper.convertToDateString(data.eventStartDate))
                        }
                        findNavController().safeNavigate(R.id.fragment_reminder_create, bundle)
                    }
                    ReminderSource.SCHEDULER -> {
                        val bundle = Bundle().apply {
                            putLong("reminder_id", orgRec.id)
                            putString("event_date", DateTimeHelper.convertToDateString(data.eventStartDate))
                        }
                        findNavController().safeNavigate(R.id.fragment_scheduler_detail, bundle)
                    }
                    ReminderSource.DMP_REMINDER -> {
                        val bundle = Bundle().apply {
                            putLong("reminder_id", orgRec.id)
                            putString("event_date", DateTimeHelper.convertToDateString(data.eventStartDate))
                        }
                        findNavController().safeNavigate(R.id.fragment_scheduler_detail, bundle)
                    }
                    else -> { }
                }
            }

        })
        // The sticky header decoration reads from the same adapter instance that is attached on
        // the next line, and it also receives the root view.
        binding.rcReminders.addItemDecoration(StickyHeaderDecoration(adapter,binding.root))
        binding.rcReminders.adapter = adapter

        // Load the next page once the last item is fully visible and nothing is loading yet
        binding.rcReminders.addOnScrollListener(object: OnItemVisibleChangeListener() {
            override fun onLastCompletelyVisibleItemChange(recyclerView: RecyclerView, position: Int) {
                // With 20 items loaded, only position 19 passes this check. A null or empty list
                // gives -1, which no real position matches. The other conditions block a new
                // request while the initial load or a previous load-more is still running, or when
                // the ViewModel reports no more data.
                if (position == (vm.allViewLiveData.value?.size ?: 0) - 1 &&
                    vm.hasMoreData && (vm.isLoadingMore.value != true) &&
                    (vm.loading.value != true)) {
                    doLoadMore()
                }
            }
        })
    }

    private fun doLoadMore() {
        vm.loadMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }
        vm.loading.observe(viewLifecycleOwner) {
            binding.loadingBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        vm.isLoadingMore.observe(viewLifecycleOwner) {
            binding.loadingMoreBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        vm.allViewLiveData.observe(viewLifecycleOwner) { data ->
            adapter.updateData(data)
        }
        vm.isEmptyData.observe(viewLifecycleOwner) {
            binding.llNoData.visibility = if (it) View.VISIBLE else View.GONE
            binding.rcReminders.visibility = if (it) View.GONE else View.VISIBLE
        }

        // Pushes the list and empty state the ViewModel already holds into the new view right
        // away. A view recreated after back navigation therefore shows the cached items without
        // waiting for the observers.
        val reminders = vm.allViewLiveData.value ?: emptyList()
        binding.llNoData.visibility = if (vm.isEmptyData.value == true) View.VISIBLE else View.GONE
        binding.rcReminders.visibility = if (vm.isEmptyData.value == true) View.GONE else View.VISIBLE
        adapter.updateData(reminders)

        // Only a true emission triggers loadReminders. A false value is ignored.
        vm.shouldReloadMediator.observe(viewLifecycleOwner) {
            if (it) {
                vm.loadReminders()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        vm.allViewLiveData.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        vm.shouldReloadMediator.removeObservers(viewLifecycleOwner)
        // Cleared last, after the observers are removed. From here on any binding access throws
        // until the next onCreateView.
        _binding = null
    }
}
