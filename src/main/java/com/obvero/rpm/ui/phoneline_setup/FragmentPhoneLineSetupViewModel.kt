/*
 * Backs the phone line setup screen. It turns the saved wired-connection flag, the attached USB
 * devices with their permission state and the entered phone number into LiveData for the fragment,
 * and saves the flag and config through AppRepository. It also runs a phone line test.
 * testPhoneLine first makes sure a HealthDevice row for mockHwid exists, then sends a timed series
 * of body-weight logs and then a series of DMP payloads through PhoneLineService, and finally
 * removes that row. While the test runs, _testingPhoneLine keeps testPhoneLineEnable false.
 */
package com.obvero.rpm.ui.phoneline_setup

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.toLiveData
import androidx.room.rxjava3.EmptyResultSetException

import com.obvero.core.data.api.request.PayloadToApiSubmit
import com.obvero.core.data.api.request.VitalSignInfo
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.data.model.ConnectionMode
import com.obvero.core.data.model.ConnectionStatus
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.data.model.WiredConnectionConfig
import com.obvero.core.devices.hardware.IHardware
import com.obvero.core.helper.ComPortHelper
import com.obvero.core.helper.CryptoHelper
import com.obvero.core.helper.GsonProvider
import com.obvero.core.helper.extension.LiveDataExtension
import com.obvero.omh.RecordBuilder
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.devices.hardware.HardwareMapper
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.PhoneLineService
import com.obvero.rpm.services.LoggingService
import com.calnebex.rxcom.SerialManager
import com.calnebex.rxcom.SerialManagerImpl

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

import kotlin.random.Random

import timber.log.Timber

@HiltViewModel
class FragmentPhoneLineSetupViewModel @Inject constructor(
    @ApplicationContext context: Context,
    private val appRepository: AppRepository,
    private val phoneLineService: PhoneLineService,
    private val deviceRepository: HealthDeviceRepository,
    internal val userAuth: UserAuth
) : ViewModel() {

    val lineTestVisible: Boolean = false

    private var selectedMode: ConnectionMode = ConnectionMode.AUTO

    private val _phoneLineEnabled = MutableLiveData<Boolean>(false)
    private val _configValid = MutableLiveData<Boolean>(false)
    /**
     * Holds each device from UsbManager.deviceList paired with its permission at the time of the
     * last reloadDevices call, and changes only when that method runs.
     */
    private val _devices = MutableLiveData<List<UsbDeviceWithPermission>>(emptyList())
    private val _phoneNumber = MutableLiveData("")
    /**
     * Null until a permission request reports back, then holds the granted flag from the most
     * recent request.
     */
    private val _phoneLinePermissionGrant = MutableLiveData<Boolean?>(null)

    val phoneLineEnabled: LiveData<Boolean> = _phoneLineEnabled
    val configValid: LiveData<Boolean> = _configValid
    val devices: LiveData<List<UsbDeviceWithPermission>> = _devices
    val phoneLinePermissionGrant: LiveData<Boolean?> = _phoneLinePermissionGrant

    /**
     * toLiveData subscribes to the status stream only while this LiveData has active observers.
     */
    val status: LiveData<ConnectionStatus> = phoneLineService.status().toLiveData()

    val mContext: WeakReference<Context> = WeakReference(context)
    val compositeDisposable = CompositeDisposable()

    private val manager: UsbManager =
        context.getSystemService(Context.USB_SERVICE) as UsbManager

    private val serialManager: SerialManager = SerialManagerImpl(context)

    /**
     * Properties and init blocks initialize in textual order, so this block runs before mockHwid,
     * mockDevice and _testingPhoneLine exist and must not touch them.
     */
    init {
        // Setters here use postValue, so observers and .value see a new value only after the main
        // thread handles it.
        _phoneLineEnabled.postValue(appRepository.useWiredConnection())
        reloadDevices()
    }

    fun reloadDevices() {
        // With no devices attached, an empty list is posted.
        val devices = manager.deviceList.values.toList().map { device ->
            UsbDeviceWithPermission(device, manager.hasPermission(device))
        }
        _devices.postValue(devices)
    }

    fun useWiredConnection(use: Boolean) {
        // Saved before posting so a new ViewModel reads the same flag in init.
        appRepository.setUseWiredConnection(use)
        _phoneLineEnabled.postValue(use)
    }

    fun getSavedConfig(): WiredConnectionConfig {
        return appRepository.getWiredConnectionConfig()
    }

    fun validateData(phoneNumber: String?) {
        _phoneNumber.postValue(phoneNumber)
        // A null or empty number posts false, but any other string counts as valid, including one
        // made only of spaces.
        _configValid.postValue(!phoneNumber.isNullOrEmpty())
    }

    fun getConfig(): WiredConnectionConfig? {
        // Reads a value set by postValue, so a call made right after validateData on the main
        // thread can still see the previous number; an empty or missing number gives null.
        return _phoneNumber.value?.takeIf { it.isNotEmpty() }?.let {
            WiredConnectionConfig(it, selectedMode)
        }
    }

    fun requestPermission(context: Context, device: UsbDevice) {
        val dispose = ComPortHelper
            .requestPermission(context, device)
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The list is reloaded before the grant flag is posted, so it already shows the
                // new permission when observers react to the flag; errors are swallowed and leave
                // the flag unchanged.
                reloadDevices()
                _phoneLinePermissionGrant.postValue(it)
            }, {
                // no-op
            })

        compositeDisposable.add(dispose)
    }

    fun getDevice(): UsbDevice? {
        // Picks the first device that had permission at the last reload; first() throws
        // NoSuchElementException when none did.
        return _devices.value?.filter { it.isGranted }?.map { it.device }
            ?.first()
    }

    fun onDeviceSelected(device: UsbDevice?) {
        Timber.i("on device select: ${device?.deviceName}")
        // device!! throws NullPointerException for a null device after the log line.
        serialManager
            .connect(device!!)
    }

    fun saveWiredConnectionConfig(config: WiredConnectionConfig) {
        appRepository.saveWiredConnectionConfig(config)
    }

    /**
     * Shared by mockDevice, ensurePrerequisites and cleanUpTest, so all three address the same
     * repository row.
     */
    private val mockHwid = "B0:B1:13:3E:62:D9"

    private val numHwid = CryptoHelper.getNumberHwid(mockHwid)
    /**
     * The iHardware!! in mockDevice makes construction of this ViewModel throw if the mapper
     * returns null for this key.
     */
    private val iHardware: IHardware? = HardwareMapper.get("scalec")

    // Stand-in scale registered only while the phone line test runs
    internal val mockDevice: HealthDevice = HealthDevice(
        numHwid,
        "scale",
        "scalec",
        mockHwid,
        0,
        "ScaleC",
        userAuth.userId(),
        "AND",
        "",
        "AND Scale",
        status = "disabled",
        capabilitiesManual = GsonProvider.get().toJson(iHardware!!.capabilities)
    )

    /**
     * If generateBasic returns null, this completes at once and sends no logs.
     */
    private fun testSubmitVitalSigns(): Completable {

        // Emits every 5 seconds; takeUntil checks i before incrementing it and completes after the
        // item where i was 11, so 12 logs go out over about 60 seconds.
        val measureDataStream: (PatientLog) -> Observable<PatientLog> = { log: PatientLog ->
            val i = AtomicInteger(0)
            Observable.interval(5, TimeUnit.SECONDS)
                .takeUntil { i.getAndIncrement() > 10 }
                .map {
                    // The same PatientLog instance is rewritten on every tick: start, end and
                    // session id all get the current time, and the weight is drawn from 60.0 up
                    // to, but not including, 70.0.
                    log.sequence = 0
                    val time = System.currentTimeMillis()
                    Timber.i("time: $time")
                    log.startTime = time
                    log.endTime = time
                    log.sessionId = time
                    log.bodyWeight =
                        RecordBuilder.createBodyWeight(
                            Random.nextDouble(
                                60.0,
                                70.0
                            ), time
                        )
                    log
                }
        }

        return LoggingService.generateBasic(
            mockDevice,
            userAuth.isUserLogin(),
            userAuth.userId(),
            userAuth.clinicId()
        )?.let {
            // Each tick is wrapped as a SYNC_MESSAGE with the hashed token; flatMapSingle lets
            // publishes overlap, and any failed publish fails the whole Completable.
            measureDataStream(it).map {
                RemotePatientLog(
                    it,
                    userAuth.getHashedToken(),
                    RemotePatientLog.RPMLogType.SYNC_MESSAGE
                )
            }.flatMapSingle { phoneLineService.publishMeasureLog(it, true) }.ignoreElements()
        } ?: Completable.complete()
    }


    private fun testSubmitDMP(): Completable {
        val testMessage =
            "{\"patientId\":\"6957239010204844032\",\"dmpId\":\"9562420261ff4c828176cea29cd7882b\",\"dmpTemplateId\":\"619524135dcb98f25444d2f0\",\"vitalSigns\":[{\"value\":66,\"unit\":\"kg\",\"inputType\":\"m\",\"sessionId\":1662619772277,\"hwId\":\"6957239010204844032\",\"deviceModel\":\"byod\",\"startDateTime\":1662619772277,\"endDateTime\":1662619772277,\"isVitalSignValid\":true,\"preCondition\":[{\"questionId\":\"1\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"2\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"3\",\"response\":\"true\",\"responseType\":\"bool\"}],\"platform\":\"mobile\",\"vitalSign\":\"body_weight\"}],\"questionnaire\":[{\"questionId\":\"22\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"23\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"24\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"21\",\"response\":\"true\",\"responseType\":\"bool\"},{\"questionId\":\"1\",\"response\":\"false\",\"responseType\":\"bool\"},{\"questionId\":\"1000\",\"response\":\"test patietn note 1\",\"responseType\":\"bool\"}],\"platform\":\"mobile\",\"sessionId\":\"888cb4c8-0aa8-46c0-80c4-78d6955cf13c\"}"
        // Counts ticks the same way as measureDataStream, so 12 payloads are sent at 5-second
        // intervals.
        val i = AtomicInteger(0)
        val dmpDataStream = Observable.interval(5, TimeUnit.SECONDS)
            .takeUntil { i.getAndIncrement() > 10 }
            .map {
                // The template is parsed again on every tick, so each payload is a separate
                // object.
                GsonProvider.get().fromJson(testMessage, PayloadToApiSubmit::class.java)
                    .also {
                        // Each payload gets a fresh UUID and the current time; the first vital
                        // sign gets a value from 60 to 69 and mockDevice's identifier and model,
                        // and the casts throw ClassCastException if that element is not
                        // VitalSignInfo.
                        it.sessionId = UUID.randomUUID().toString()
                        it.submissionTime = System.currentTimeMillis()
                        it.patientId = userAuth.userId()
                        (it.vitalSigns[0] as VitalSignInfo).value =
                            Random.nextInt(60, 70)
                        (it.vitalSigns[0] as VitalSignInfo).hwid =
                            mockDevice.hwIdentifier.toString()
                        (it.vitalSigns[0] as VitalSignInfo).deviceModel =
                            mockDevice.model
                    }
            }


        // Publish results are discarded; only completion or the first error is reported.
        return dmpDataStream.flatMapSingle { phoneLineService.publishDmpLog(it) }.ignoreElements()
    }

    /**
     * Completes if a row for mockHwid exists; Room's EmptyResultSetException means there is none,
     * so mockDevice is inserted; any other error stops testPhoneLine before anything is sent.
     */
    private fun ensurePrerequisites(): Completable {
        return deviceRepository
            .getDeviceByHwid(mockHwid)
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .onErrorResumeNext {
                if (it is EmptyResultSetException) {
                    deviceRepository.addNewDevice(mockDevice).ignoreElement()
                } else {
                    Completable.error(it)
                }
            }
    }

    /**
     * Runs as a separate subscription on the io scheduler, so its outcome never affects the
     * Completable returned by testPhoneLine.
     */
    private fun cleanUpTest() {
        val dispose = deviceRepository.removeDevice(mockHwid)
            .subscribeOn(Schedulers.io())
            .subscribe({

            }, {
                Timber.i("clean up test success")
            })
        compositeDisposable.add(dispose)
    }

    private val _testingPhoneLine = MutableLiveData<Boolean>(false)
    /**
     * True only when configValid is true and no test is running; a null from either source counts
     * as disabled.
     */
    val testPhoneLineEnable: LiveData<Boolean> =
        LiveDataExtension.combineWith(
            configValid,
            _testingPhoneLine
        ) { valid, tested -> valid == true && tested == false }

    /**
     * Nothing runs until the caller subscribes. The steps are strictly sequential: the device row
     * must exist before logs that name it are sent, and defer builds each send stream only after
     * the previous step completes.
     */
    fun testPhoneLine(): Completable {
        return ensurePrerequisites()
            .doOnSubscribe { _testingPhoneLine.postValue(true) }
            .andThen(Completable.defer { testSubmitVitalSigns() })
            .andThen(Completable.defer { testSubmitDMP() })
            .doFinally {
                // doFinally runs on completion, on error and on disposal, so the row is removed
                // and the button state is reset even if the caller cancels.
                cleanUpTest()
                _testingPhoneLine.postValue(false)
            }
    }

    fun selectMode(mode: ConnectionMode) {
        // Affects only later getConfig calls; it is not stored until saveWiredConnectionConfig
        // receives such a config.
        selectedMode = mode
    }

}
