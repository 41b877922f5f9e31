/*
 * Shows a vertical list from the activity-scoped DmpTestViewModel and speaks the tapped item
 * through that view model's text-to-speech. Speech setup starts in onCreate and a toast reports
 * its result. The list's adapter is fed by the view model's data LiveData once the view exists.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.databinding.FragmentTestBinding
import com.obvero.rpm.ui.dmp.adapter.TestListAdapter
import com.obvero.rpm.ui.dmp.video.vm.DmpTestViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class DmpTestFragment : Hilt_DmpTestFragment() {

    private val TAG = "DmpTestFragment"
    private var _binding: FragmentTestBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: TestListAdapter
    /**
     * Scoped to the activity, so fragments in the same activity share this instance.
     */
    private val vm by activityViewModels<DmpTestViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTestBinding.inflate(inflater, container, false)
        // Must come after _binding is set, because initView reads binding.
        initView()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // init tts
        vm.initTts(requireContext()) {
            Toasty.info(requireContext(), "Load TTS success? $it").show()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle so updates stop with the view; adapter is already set because
        // initView ran in onCreateView.
        vm.data.observe(this.viewLifecycleOwner) {
            adapter.updateData(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment itself may live on.
        _binding = null
    }

    private fun initView() {
        adapter = TestListAdapter()
        val lm = LinearLayoutManager(requireContext())
        binding.rvList.layoutManager = lm
        binding.rvList.adapter = adapter
        binding.rvList.setHasFixedSize(true)

        adapter.setItemOnclick {
            // The clicked item is handed straight to the view model to be spoken.
            vm.speak(it)
        }
    }
}
