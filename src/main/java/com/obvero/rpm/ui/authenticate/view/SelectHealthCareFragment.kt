/*
 * Lets the user pick one healthcare company during authentication and then asks the view model to
 * continue. The company list arrives as a JSON string inside the restored auth params. It is
 * parsed with Gson in onViewCreated, and the first entry is preselected. Tapping a row rebuilds
 * the list with only that row marked selected. Next writes the chosen id into the shared request
 * params and calls onNext, and view model observers then navigate to OTP or username input, or
 * show loading and error dialogs.
 */
package com.obvero.rpm.ui.authenticate.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.obvero.core.data.api.response.AdditionalProperties
import com.obvero.core.data.api.response.CompanyItem
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.databinding.FragmentKycSelectHealthcareBinding
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.ui.authenticate.adapter.HealthCareAdapter
import com.obvero.rpm.ui.authenticate.viewModel.ActivationErrorType
import com.obvero.rpm.ui.authenticate.viewModel.AuthenticateViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SelectHealthCareFragment : Hilt_SelectHealthCareFragment() {
    private var _binding: FragmentKycSelectHealthcareBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because onDestroyView clears _binding.
     */
    private val binding get() = _binding!!
    private lateinit var healthCareAdapter: HealthCareAdapter
    val viewModel: AuthenticateViewModel by viewModels()

    private val arg by navArgs<SelectHealthCareFragmentArgs>()
    private lateinit var additionalProperties: AdditionalProperties

    /**
     * Holds the id that Next sends. It is set to the first company's id in onViewCreated and
     * replaced whenever a row is tapped.
     */
    private var companyIdSelected: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback receives the tapped position and copies every company into a new
        // CompanyItem, with selected true only at that index. For example, tapping position 1 of
        // three companies gives false, true, false and stores the second company's id. It reads
        // additionalProperties, which is assigned only in onViewCreated, so it relies on taps
        // arriving after the view exists.
        healthCareAdapter =
            HealthCareAdapter() {
                val newCompanies = mutableListOf<CompanyItem>()
                additionalProperties.companies?.forEachIndexed { index, companyItem ->
                    val isSelected = index == it
                    if (isSelected) {
                        companyIdSelected = companyItem.companyId
                    }
                    newCompanies.add(
                        CompanyItem(
                            companyId = companyItem.companyId,
                            companyCode = companyItem.companyCode,
                            displayName = companyItem.displayName,
                            companyLogo = companyItem.companyLogo,
                            selected = isSelected
                        )
                    )
                }

                healthCareAdapter.submitList(newCompanies.toMutableList())
                binding.next.isEnabled = true
            }
        // Restores the shared params from the navigation argument before onViewCreated reads
        // healthCareProviderList and activity from the view model.
        viewModel.restoreAuthScreensParams(arg.authParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentKycSelectHealthcareBinding.inflate(LayoutInflater.from(context), container, false)
        with(binding) {
            tvWarningInfo.text = getString(R.string.multiple_health_care_provider_guide)
            tvWarningInfo.isVisible = true
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val properties = viewModel.requestAuthScreensParams.healthCareProviderList

        // Gson maps the JSON string onto AdditionalProperties, and companies may come back null,
        // which the safe calls below tolerate.
        additionalProperties =
            Gson().fromJson<AdditionalProperties>(
                properties,
                AdditionalProperties::class.java,
            )

        // Marks the first company selected on the parsed object itself and records its id, so Next
        // can proceed without any tap.
        additionalProperties.companies?.first()?.selected = true
        companyIdSelected = additionalProperties.companies?.first()?.companyId
        healthCareAdapter.submitList(additionalProperties.companies?.toMutableList())

        binding.healthCareRyc.adapter = healthCareAdapter

        correctTitle(viewModel.requestAuthScreensParams.activity)

        // support handle loading
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) {
                // Cancelling the loading dialog clears the view model's running task.
                coreLoadingDialog.showWithCancelListener {
                    viewModel.clearTask()
                }
            } else {
                coreLoadingDialog.dismiss()
            }
        }
        // Builds fresh params from the view model for the OTP screen, passing null as the second
        // argument.
        viewModel.requestOtpSuccessResponse.observe(viewLifecycleOwner) {
            findNavController().safeNavigate(
                SelectHealthCareFragmentDirections.actionHealthCareInputToOtpInputFragment(
                    viewModel.createRequestAuthScreensParams(),
                    null
                ),
            )
        }
        viewModel.networkError.observe(viewLifecycleOwner) {
            // Parses the raw network error and falls back to the retry message string when no
            // specific message is found.
            val serverError = ErrorHandler.parseServerError(it)
            val message = ErrorHandler.getMessage(requireActivity(), serverError, R.string.unexpected_error_with_retry)
            SimpleAlertDialog.error(requireContext(), message).show()
        }

        viewModel.errorType.observe(viewLifecycleOwner) {
            // AuthN000 shows the account-not-found message, AuthN004 routes to username input with
            // the current params, and any other type shows the message carried by the error.
            when (it.type) {
                ActivationErrorType.AuthN000.value -> {
                    SimpleAlertDialog.error(
                        requireContext(),
                        getString(R.string.account_infomation_not_exists)
                    ).show()
                }

                ActivationErrorType.AuthN004.value -> {
                    findNavController().safeNavigate(
                        SelectHealthCareFragmentDirections.actionHealthCareInputToUserNameInputFragment(
                            viewModel.createRequestAuthScreensParams()
                        ),
                    )
                }

                else -> {
                    SimpleAlertDialog.error(requireContext(), it.message).show()
                }
            }
        }
        binding.next.setOnClickListener {
            // Copies the selection into the shared params before onNext, so the request that
            // follows uses the chosen company.
            viewModel.requestAuthScreensParams.companyId = companyIdSelected
            viewModel.onNext()
        }
    }
}
