/*
 * Backs the unit settings screen. It holds one RemoteUserSettings in LiveData, seeded from
 * LocalizedUnit's local config, and lets the UI swap the temperature, weight, height and distance
 * units. refreshRemoteData loads the profile's settings from the server, and storeRemoteData sends
 * the held settings as a profile update and passes the returned profile to LocalizedUnit. Both run
 * on the io scheduler, toggle isLoading around the work and keep their subscriptions in one
 * CompositeDisposable.
 */
package com.obvero.rpm.ui.setting_unit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obvero.core.data.api.request.UpdateProfileRequest
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.model.RemoteUserSettings
import com.obvero.core.helper.ErrorHandler
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.units.Converter
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.core.helper.units.LocalizedUnitHelper
import com.obvero.omh.HealthUnits
import com.obvero.rpm.data.repository.RemoteAuthRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import retrofit2.Response
import timber.log.Timber

class SettingUnitsViewModel @Inject constructor(private val remoteAuthRepository: RemoteAuthRepository, private val localizedUnit: LocalizedUnit) : ViewModel() {
    /**
     * Holds the settings being edited. The update methods mutate this object in place and then
     * reassign it so that observers fire.
     */
    private val mConfig: MutableLiveData<RemoteUserSettings> = MutableLiveData()
    private val compositeDisposable = CompositeDisposable()
    private val error = SingleLiveEvent<Throwable>()
    val isLoading = SingleLiveEvent(false)
    val isSaveSuccess = SingleLiveEvent(false)

    init {
        mConfig.value = localizedUnit.getConfig()
    }

    val supportedHeightUnits: List<Converter>
        get() = LocalizedUnitHelper.supportedHeightUnits

    val supportedWeightUnits: List<Converter>
        get() = LocalizedUnitHelper.supportedWeightUnits

    val supportedTemperature: List<Converter>
        get() = LocalizedUnitHelper.supportedThermalUnits

    val supportedDistanceUnits: List<Converter>
        get() = LocalizedUnitHelper.supportedDistanceUnits

    /**
     * Load errors are only logged, including a profile whose settings are null (the !! in
     * fetchUserInformation). The locally seeded config then stays in place.
     */
    fun refreshRemoteData() {
        val disposable = fetchUserInformation()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe({ isLoading.postValue(true) })
            .doFinally({ isLoading.postValue(false) })
            .subscribe(
                { userConfig: RemoteUserSettings -> setConfig(userConfig) },
                { t: Throwable -> Timber.w(t, "can not load unit config from server") })

        compositeDisposable.add(disposable)
    }

    fun storeRemoteData() {
        val disposable = saveConfig().subscribeOn(Schedulers.io()).doOnSubscribe { isLoading.postValue(true) }
            .doFinally { isLoading.postValue(false) }
            .subscribe(
                { isSaveSuccess.postValue(true) }
            ) { throwable: Throwable ->
                Timber.e(throwable, "throwable")
                error.postValue(throwable)
            }
        compositeDisposable.add(disposable)
    }

    fun updateTemperatureUnit(item: Converter) {
        val settings = getConfig()
        // This assigns through value, so it must run on the main thread. An unknown code falls
        // back to Fahrenheit instead of leaving the unit unchanged.
        settings.temperature = HealthUnits.fromCode(item.code) ?: HealthUnits.FAHRENHEIT
        mConfig.value = settings
    }

    fun updateWeightUnit(item: Converter) {
        val settings = getConfig()
        settings.weight = HealthUnits.fromCode(item.code) ?: HealthUnits.KG
        mConfig.value = settings
    }

    fun updateHeightUnit(item: Converter) {
        val settings = getConfig()
        settings.height = HealthUnits.fromCode(item.code) ?: HealthUnits.FT
        mConfig.value = settings
    }

    fun updateDistanceUnit(item: Converter) {
        val config = getConfig()
        config.distance = HealthUnits.fromCode(item.code) ?: HealthUnits.MI
        mConfig.value = config
    }

    val selectedTemperature: String? get() {
        // When no unit is stored, these getters report Fahrenheit here, LBS for weight, FT for
        // height and MI for distance.
        return getConfig().temperature?.code ?: HealthUnits.FAHRENHEIT.code
    }

    val selectedWeightUnit: String? get() {
        return getConfig().weight?.code ?: HealthUnits.LBS.code
    }

    fun getConfig(): RemoteUserSettings {
        // The fallback config is not stored, so edits made to it only stick once an update method
        // assigns it back.
        return mConfig.value ?: localizedUnit.getConfig()
    }

    fun setConfig(userConfig: RemoteUserSettings) {
        // Uses postValue because refreshRemoteData calls this from an io thread. The value lands
        // later on the main thread, so a getConfig right after may still return the old one.
        mConfig.postValue(userConfig)
    }

    val selectedHeightUnit: String? get() {
        return getConfig().height?.code ?: HealthUnits.FT.code
    }

    val selectedDistanceUnit: String? get() {
        return getConfig().distance?.code ?: HealthUnits.MI.code
    }

    fun getError(): SingleLiveEvent<Throwable> = error

    val userConfig: MutableLiveData<RemoteUserSettings> get() = mConfig

    private fun saveConfig(): Completable {
        // With no config held, nothing is sent and the Completable completes at once, so
        // isSaveSuccess still fires.
        val config = mConfig.value ?: return Completable.complete()
        return updateUserConfig(config).subscribeOn(Schedulers.io())
            .flatMapCompletable {
                if (!it.isSuccessful) {
                    // Throwing here turns an HTTP error into onError, so storeRemoteData posts the
                    // parsed server message to error.
                    throw Throwable(ErrorHandler.parse(it.errorBody()).message)
                }
                // Stores the saved profile from the response locally, and the save only succeeds
                // once this Completable finishes.
                return@flatMapCompletable localizedUnit.updateConfig(it.body()!!)
            }
    }

    private fun updateUserConfig(config: RemoteUserSettings): Single<Response<UserProfile>> {

        val request = UpdateProfileRequest(config)
        return remoteAuthRepository.updateUserProfile(request)
    }

    private fun fetchUserInformation(): Single<RemoteUserSettings> {
        return remoteAuthRepository.profile()
            .map { it.settings!! }
    }
}
