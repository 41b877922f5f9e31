package com.obvero.rpm.ui.profile_update

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.request.UpdateProfileRequest
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.model.HealthData
import com.obvero.core.helper.DateValidator
import com.obvero.core.helper.UnitConverter
import com.obvero.core.helper.VitalSignValidator
import com.obvero.core.helper.extension.LiveDataExtension.combine3With
import com.obvero.omh.HealthUnits
import com.obvero.rpm.R
import com.obvero.rpm.data.repository.RemoteAuthRepository
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.helper.UserAuth
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Single
import java.lang.ref.WeakReference
import java.util.Calendar
import javax.inject.Inject
import kotlin.math.roundToInt
import retrofit2.Response
import timber.log.Timber

/**
 * Holds the editable profile fields and their validity flags; the Next button is enabled only when
 * height, phone, email and dob are all valid.
 */
class UpdateProfileViewModel @Inject constructor(
    val userAuth: UserAuth,
    val remoteAuthRepository: RemoteAuthRepository,
    @ApplicationContext context: Context
) : ViewModel() {
    companion object {
        const val SUPPORT_EDIT_EMAIL = false
        const val SUPPORT_EDIT_PHONE = false
    }

    /**
     * Only the application context is injected; a cleared reference makes the error message posts
     * below fall back to null.
     */
    val mContext = WeakReference(context)
    var gender: String? = null
    private val profile = userAuth.user()

    private val defaultPhoneValid = true
    /**
     * Slashes are stripped so the stored dob is compared and validated as bare digits; a missing
     * profile or dob gives an empty string, which fails validation.
     */
    private val defaultDobValue = (profile?.dob?.replace("/","") ?: "")
    val dob = MutableLiveData(defaultDobValue)
    val dobValidateMsg = MutableLiveData<String>()

    val isValidEmail = MutableLiveData(isEmailValid(profile?.mail ?: ""))
    val isValidHeight = MutableLiveData(validate(getUserHeight()))
    val isValidPhone = MutableLiveData(defaultPhoneValid)
    /**
     * When dob editing is not supported the flag starts true so it never blocks the Next button.
     */
    val isValidDob = MutableLiveData(
        if (EnvironmentHelper.isSupportUpdateDob()) // Check if should go through validate dob
           validateDobString(defaultDobValue)
        else
            true // Should return valid if not supporting dob validate
    )

    /**
     * Posts the matching error message to dobValidateMsg as a side effect, or null once the value
     * passes.
     */
    fun validateDobString(dob: String?): Boolean {
        var isValid = false
        if (dob.isNullOrEmpty()) {
            dobValidateMsg.postValue(mContext.get()?.getString(R.string.settings_update_empty_info))
            isValid = false
        } else if (!DateValidator.isDateInputValid(dob)) { //invalid date
            dobValidateMsg.postValue(mContext.get()?.getString(R.string.setting_supdate_heightSpecialCharacters_info))
            isValid = false
        } else {
            // get year from dob and validate
            val year = dob.substring(4, 8).toInt()
            // A year equal to or after the current year is rejected, so with a current year of
            // 2024 the value 01012024 fails.
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            if (year >= currentYear) {
                dobValidateMsg.postValue(mContext.get()?.getString(R.string.setting_supdate_heightSpecialCharacters_info))
                isValid = false
            } else {
                // must pass all
                dobValidateMsg.postValue(null)
                isValid = true
            }
        }
        return isValid
    }

    // It will return true if the next button should be enable
    val isNextEnable: LiveData<Boolean> = isValidHeight.combine3With(
        isValidPhone,
        isValidEmail,
        isValidDob
    ) { height, phone, email,dob ->
        height == true && phone == true && email == true && dob == true
    }

    /**
     * Check the value is null or empty. If it's not, verify that it converts to a valid height in cm.
     */
    fun validate(heightInput: HealthData.Height?): Boolean {
        // If the height value is null then the height is 0
        if (heightInput == null || heightInput.value.isEmpty()) {
            // An absent or blank height counts as valid, so leaving height empty never blocks the
            // form.
            return true
        }

        // Converts to cm and rounds, so 170.4 cm becomes 170; zero is accepted as "not entered",
        // any other value must pass the vital-sign range check.
        return try {
            // present the result in cm
            val height = UnitConverter.convertHeight(heightInput).roundToInt()
            // If the height 0, then it means user has not input anything
            val validZero = height == 0
            // If the height is not 0, then check if the height is valid
            val validNonZero = height != 0 && VitalSignValidator.isValidHeight(height)
            validZero || validNonZero
        } catch (e: UnsupportedOperationException) {
            // A unit the converter rejects makes the height invalid instead of crashing.
            false
        }
    }

    fun updateProfile(
        gender: String?,
        height: HealthData.Height?,
        email: String?,
        phoneNumber: String? = "",
        dob: String? = null
    ) : Single<Response<UserProfile>> {
        // Fails the Single without calling the server when no user is signed in.
        if (userAuth.user() == null) return Single.error(IllegalArgumentException())

        // health data
        val healthData = HealthData(height = height ?: HealthData.Height("0", HealthUnits.CM.code))
        Timber.tag("LDEV").i("updateProfile healthData=$healthData, height=$height")


        // Check if should go throw update dob
        val supportedDob = if (EnvironmentHelper.isSupportUpdateDob())
            // The dob is sent only when dob editing is supported; otherwise the request carries
            // null for it.
            dob
        else
            null

        // update data
        val profileRequest = UpdateProfileRequest(
            mail = email,
            gender = gender,
            phoneNumber = phoneNumber,
            healthData = healthData,
            dob = supportedDob
        )

        // A null height is sent as "0" cm, which validate treats as not entered.
        return remoteAuthRepository.updateUserProfile(profileRequest)
    }

    /**
     * @return the current user's height
     */
    private fun getUserHeight(): HealthData.Height? {
        return userAuth.user()?.healthData?.height
    }

    /**
     * Validate the email. Email editing is not supported, so every email is accepted.
     *
     * @param email to be validated
     * @return true
     */
    fun isEmailValid(email: String): Boolean {
        return true
    }
}
