/*
 * Shows the measurements of one logbook session. The companion builds the launching intent.
 * onCreate reads the device and session ids and asks the view model to load them. The view then
 * observes loading, error and data streams to drive a spinner, a warning and the list adapter.
 * Adapter toggle events flow back to the view model. The binding exists only between onCreateView
 * and onDestroyView.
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
import com.obvero.core.helper.ErrorHandler
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentLogbookMeasurementDetailBinding
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.logbook.view.local.vm.LogBookMeasurementDetailViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LogBookMeasurementDetailFragment : Hilt_LogBookMeasurementDetailFragment() {

    companion object {
        const val CODE = "LogBookMeasurementDetailFragment"
        const val DATA_DEVICE_ID = "_hwid"
        const val DATA_SESSION_ID = "_session_id"

        fun buildDetailMeasurementIntent(
            context: Context,
            hwid: Long?,
            sessionId: Long?
        ): Intent {
            val intent = Intent(context, FragmentFactoryActivity::class.java)
            // CODE is stored under the fragment_name key next to the two ids, so the extras name
            // which fragment to show.
            intent.putExtra("fragment_name", CODE)
            intent.putExtra(DATA_DEVICE_ID, hwid)
            intent.putExtra(DATA_SESSION_ID, sessionId)
            return intent
        }
    }

    private var _binding: FragmentLogbookMeasurementDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifecycle code may
     * use it.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: LogBookMeasurementDetailAdapter

    private val vm: LogBookMeasurementDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().setTitle(getString(R.string.log_book_detail))
        // Built in onCreate, so the adapter outlives view recreation and is reattached in
        // onCreateView.
        adapter = LogBookMeasurementDetailAdapter(localizedUnit)
        val bundle = requireArguments()
        // A missing device id reads as 0, while a missing session id falls back to -1.
        val hwid = bundle.getLong(DATA_DEVICE_ID)
        val sessionId = bundle.getLong(DATA_SESSION_ID, -1)
        vm.loadData(hwid, sessionId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLogbookMeasurementDetailBinding.inflate(inflater, container, false)
        binding.rvList.adapter = adapter
        adapter.listener = object : HealthLogDetailListener {
            override fun onToggleItem(item: BaseItem, vIndex: Int) {
                vm.toggleItem(item, vIndex)
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers use viewLifecycleOwner, so they stop before onDestroyView clears the binding
        // that startLoading and stopLoading touch.
        vm.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) startLoading() else stopLoading()
        }
        vm.error.observe(viewLifecycleOwner) {
            showWarning(
                ErrorHandler.getMessage(
                    requireContext(),
                    it,
                    R.string.unexpected_error_sync_later
                )
            )
        }
        vm.dataOfViewLiveData.observe(viewLifecycleOwner) {
            // Throws if the view model ever posts null.
            adapter.updateData(it!!)
        }
    }

    private fun startLoading() {
        // The cast requires the layout's drawable to be Animatable, otherwise it throws
        // ClassCastException.
        binding.animLoading.visibility = View.VISIBLE
        (binding.animLoading.drawable as Animatable).start()
    }

    private fun stopLoading() {
        binding.animLoading.visibility = View.GONE
        (binding.animLoading.drawable as Animatable).stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
