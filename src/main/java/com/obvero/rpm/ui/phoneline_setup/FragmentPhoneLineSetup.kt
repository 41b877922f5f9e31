/*
 * Runs the wired phone line setup screen: it lists USB devices, edits the phone number and
 * connection mode, toggles the wired connection, and tests or saves the config. User input goes
 * into the view model through calls such as selectMode, validateData, useWiredConnection and
 * onDeviceSelected. The view model sends state back through LiveData that this fragment observes
 * on the view lifecycle. The binding exists only between onCreateView and onDestroyView, so every
 * listener and observer that touches it is wired in onViewCreated. Test subscriptions live in the
 * view model's compositeDisposable and are cleared when the view is destroyed.
 */
package com.obvero.rpm.ui.phoneline_setup

import android.hardware.usb.UsbDevice
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.obvero.core.data.model.ConnectionMode
import com.obvero.core.data.model.ConnectionStatus
import com.obvero.core.interfaces.AfterTextChangedWatcher
import com.obvero.core.interfaces.OnItemClickListener
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentPhoneLineSetupBinding
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint
class FragmentPhoneLineSetup : Hilt_FragmentPhoneLineSetup(), OnItemClickListener<UsbDevice> {

    companion object {
        fun newInstance() = FragmentPhoneLineSetup()
    }

    private var _binding: FragmentPhoneLineSetupBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!
    private lateinit var connectionModeAdapter: ArrayAdapter<String>
    /**
     * Created with the fragment, not with the view, and reattached to the RecyclerView each time
     * the view is rebuilt. Passing this sends row taps to onItemClick.
     */
    private val adapter = PhoneDevicesAdapter(this)

    /**
     * If onDeviceSelected or the toast throws, the catch asks for permission instead. The result
     * of that request arrives later through phoneLinePermissionGrant.
     */
    override fun onItemClick(data: UsbDevice) {
        try {
            vm.onDeviceSelected(data)
            Toasty.success(requireContext(), getString(R.string.device_ready_with_name).format(data.productName)).show()
        } catch (e: Exception) {
            // Selecting the device failed, so ask for access to it instead
            vm.requestPermission(requireContext(), data)
        }
    }

    private val vm: FragmentPhoneLineSetupViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPhoneLineSetupBinding.inflate(inflater, container, false)
        binding.imbRefresh.setOnClickListener {
            vm.reloadDevices()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting isChecked from the phoneLineEnabled observer also fires this listener when the
        // state changes, so the view model gets the value it just published.
        binding.swEnableWiredConnection.setOnCheckedChangeListener { _, isChecked ->
            onUseWiredConnectionToggled(isChecked)
        }

        // This is registered before the saved number is loaded by setText. Loading that number
        // therefore runs validation too, so configValid reflects the restored config.
        binding.kfiPhoneNumber.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(editable: Editable) {
                onValidate()
            }
        })

        binding.rcvDevices.adapter = adapter
        // The labels follow ConnectionMode.entries order, so a spinner position maps straight back
        // to an entry here and when restoring the saved mode.
        val list = ConnectionMode.entries.map { mode ->
            getString(mode.displayName)
        }
        connectionModeAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            list
        )
        binding.spnConnectionMode.adapter = connectionModeAdapter

        binding.spnConnectionMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                vm.selectMode(ConnectionMode.entries[position])
            }

            // If nothing is selected, the mode falls back to AUTO.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                vm.selectMode(ConnectionMode.AUTO)
            }
        }

        val config = vm.getSavedConfig()
        binding.kfiPhoneNumber.setText(config.phoneNumber)

        // indexOf gives -1 when the saved mode is not found, and the first entry is chosen
        // instead. For a saved mode that is the third entry, the index is 2. Because the listener
        // is already set, setSelection can report that mode back through selectMode.
        val index = ConnectionMode.entries.indexOf(config.mode)
        binding.spnConnectionMode.setSelection(if (index == -1) 0 else index)

        binding.btnSave.setOnClickListener {
            saveConfig()
        }

        binding.btnTestConnection.setOnClickListener {
            testConnection()
        }
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        vm.devices.observe(viewLifecycleOwner) { devices ->
            onDevicesUpdate(devices)
        }

        vm.phoneLinePermissionGrant.observe(viewLifecycleOwner) { isGranted ->
            onPermissionUpdate(isGranted)
        }

        vm.status.observe(viewLifecycleOwner) { status ->
            onStatusUpdate(status)
        }

        // The status card and the phone number field are shown only while the wired line is
        // enabled.
        vm.phoneLineEnabled.observe(viewLifecycleOwner) {
            binding.swEnableWiredConnection.isChecked = it
            binding.cvStatusActive.visibility = if (it) View.VISIBLE else View.GONE
            binding.cvPhoneNumber.visibility = if (it) View.VISIBLE else View.GONE
        }
        vm.testPhoneLineEnable.observe(viewLifecycleOwner) {
            binding.btnTestConnection.isEnabled = it
        }
        vm.configValid.observe(viewLifecycleOwner) {
            binding.btnSave.isEnabled = it
        }
        // The test connection button is only shown when line testing is available
        binding.btnTestConnection.visibility = if (vm.lineTestVisible) View.VISIBLE else View.GONE
    }

    /**
     * The test runs on the IO scheduler and reports on the main thread. Its disposable goes into
     * the view model's composite, so onDestroyView cancels a test still in progress before it can
     * toast on a dead view.
     */
    private fun testConnection() {
        val disposable = vm.testPhoneLine().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.i("test phone line successful")
                Toasty.success(requireContext(), "Test successful").show()
            }) {
                Timber.w(it, "test phone line failed")
                Toasty.error(requireContext(), "Test failed").show()
            }
        vm.compositeDisposable.add(disposable)
    }

    /**
     * A null status is ignored. Each other status fills the R.string.status template with a fixed
     * label.
     */
    private fun onStatusUpdate(status: ConnectionStatus?) {
        if (status == null) return
        when (status) {
            ConnectionStatus.CONNECTING -> {
                binding.tvStatus.text = getString(R.string.status, "CONNECTING")
            }

            ConnectionStatus.CONNECTED -> {
                binding.tvStatus.text = getString(R.string.status, "CONNECTED")
            }

            ConnectionStatus.DISCONNECTING -> {
                binding.tvStatus.text = getString(R.string.status, "DISCONNECTING")
            }

            ConnectionStatus.DISCONNECTED -> {
                binding.tvStatus.text = getString(R.string.status, "DISCONNECTED")
            }

            ConnectionStatus.ERROR -> {
                binding.tvStatus.text = getString(R.string.status, "ERROR. Check the POTS connection and replug the adapter to the hub")
            }

            ConnectionStatus.NONE -> {
                binding.tvStatus.text = getString(R.string.status, "UNKNOWN")
            }
        }
    }

    override fun onDestroyView() {
        // The binding is released before the observers are removed. clear() disposes pending
        // subscriptions but leaves the composite usable for the next view.
        _binding = null
        vm.devices.removeObservers(viewLifecycleOwner)
        vm.phoneLinePermissionGrant.removeObservers(viewLifecycleOwner)
        vm.compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun onPermissionUpdate(isGranted: Boolean?) {
        // A null value means no result yet, so no toast is shown.
        if (isGranted == null) return
        if (isGranted) {
            Toasty.success(requireContext(), "Permission is granted").show()
        } else {
            Toasty.error(requireContext(), "Required permission is rejected. ").show()
        }
    }

    /**
     * getConfig returning null shows an error toast instead of saving. In both cases the back
     * stack is popped, so the screen closes even when nothing was saved.
     */
    private fun saveConfig() {
        val config = vm.getConfig()
        if (config != null) {
            vm.saveWiredConnectionConfig(config)
            Toasty.success(requireContext(), getString(R.string.successful)).show()
        } else {
            Toasty.error(requireContext(), getString(R.string.unexpected_error_with_retry)).show()
        }
        Navigation.findNavController(binding.root).popBackStack()
    }

    private fun onDevicesUpdate(devices: List<UsbDeviceWithPermission>) {
        adapter.updateDevices(devices)
        // An empty list shows the placeholder text and hides the list.
        binding.tvNoDevices.visibility = if (devices.isEmpty()) View.VISIBLE else View.GONE
        binding.rcvDevices.visibility = if (devices.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onValidate() {
        // The text may be null, and null is passed to validateData unchanged.
        val phoneNumber = binding.kfiPhoneNumber.text?.toString()
        vm.validateData(phoneNumber)
    }

    private fun onUseWiredConnectionToggled(isEnabled: Boolean) {
        Timber.i("use wired connection: $isEnabled")
        vm.useWiredConnection(isEnabled)
    }
}
