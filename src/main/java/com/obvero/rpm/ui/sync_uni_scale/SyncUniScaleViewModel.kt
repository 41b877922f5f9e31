/*
 * Reads stored history records from a scale, drops any already in the repository or dated before
 * the start of 2022, and posts the rest newest-first to listDataNeedToSync. storeAndSendData then
 * checks each chosen record again, publishes it as a patient log, records the device's last sync
 * time and removes the submitted records from that list. Both pipelines run on the io scheduler
 * and set the shared loading flag. syncHistory must run before storeAndSendData because it creates
 * dataComposer, and loadUserInfo fills the height and gender used for body composition.
 */
package com.obvero.rpm.ui.sync_uni_scale

import android.annotation.SuppressLint
import android.content.Context
import com.obvero.core.data.local.db.entity.HealthDevice
import com.obvero.core.devices.device_api.scale.IScaleDevice
import com.obvero.core.devices.device_api.scale.ScaleResponse
import com.obvero.core.devices.device_api.scale.uni.bean.PPUserSex
import com.obvero.core.helper.SingleLiveEvent
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.UserInfo
import com.obvero.rpm.data.local.db.repo.VitalSignMeasureRepository
import com.obvero.rpm.data.model.PeopleGeneral
import com.obvero.rpm.helper.UserAuth
import com.obvero.rpm.network.HealthLogService
import com.obvero.rpm.ui.measure_base_component.DeviceMqttViewModel
import com.obvero.rpm.ui.measure_scale.ScaleDataComposer
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

class SyncUniScaleViewModel @Inject constructor (
	@ApplicationContext context: Context,
	repository: VitalSignMeasureRepository,
	healthLogService: HealthLogService,
	var userAuth: UserAuth
) : DeviceMqttViewModel(
	context, healthLogService, repository
) {

	/**
	 * Cutoff is local midnight on 1 January 2022; milliseconds are not reset, so they keep the
	 * value from creation time.
	 */
	private val calendar2022 = Calendar.getInstance().apply {
		set(Calendar.YEAR, 2022)
		set(Calendar.MONTH, Calendar.JANUARY)
		set(Calendar.DATE, 1)
		set(Calendar.HOUR_OF_DAY, 0)
		set(Calendar.MINUTE, 0)
		set(Calendar.SECOND, 0)
	}

	// user info
	private val userInfo = UserInfo()

	// assign live data
	var loading = SingleLiveEvent(false)
	var syncSuccess = SingleLiveEvent<Boolean>()
	var syncError = SingleLiveEvent<Throwable>()
	var listDataNeedToSync = SingleLiveEvent<ArrayList<ScaleResponse>>()
	var storeDataSuccess = SingleLiveEvent<Boolean>()
	var deviceReady = SingleLiveEvent<Boolean>()

	// observer composite disposable
	val compositeDisposable = CompositeDisposable()

	private lateinit var dataComposer: ScaleDataComposer

	override fun onDeviceDataReceive(device: HealthDevice) {
		deviceReady.postValue(true)
	}

	/**
	 * skip data already stored or older than [calendar2022]
	 * sort desc by date
	 * assign to listDataNeedToSync
	 */
	@SuppressLint("CheckResult")
	fun syncHistory() {
		val device = mDevice ?: return
		if (loading.value == true) return
		// dataComposer is lateinit and only assigned here, so storeAndSendData throws if it is
		// called before any syncHistory.
		dataComposer = ScaleDataComposer(device, userAuth)
		syncSuccess.postValue(false)

		// Collects the surviving records from the io-thread pipeline so the completion callback
		// can read them after ignoreElements.
		val listAllMeasure = AtomicReference(mutableListOf<ScaleResponse>())

		val disposable = (iDevice as IScaleDevice).syncHistoryScaleData()
			.subscribeOn(Schedulers.io())
			.doOnSubscribe {
				loading.postValue(true)
			}
			.flatMapObservable { list -> Observable.fromIterable(list) }
			.flatMapSingle { item ->
				repository.isScaleResponseStored(device, item)
					.map { isStored -> Pair(item, isStored) }
			}
			.filter {
				!it.second
			}
			.map {
				it.first
			}
			.filter {
				// A record whose from is earlier than the cutoff in milliseconds is dropped even
				// when it is not stored.
				it.from >= calendar2022.timeInMillis
			}
			.map {
				val list = listAllMeasure.get()
				list.add(it)
				listAllMeasure.set(list)
				it
			}
			.ignoreElements()
			.doFinally {
				loading.postValue(false)
			}
			.subscribe({
				// Sorted by from descending, so the newest record comes first; if nothing passed
				// the filters, an empty list is posted.
				syncSuccess.postValue(true)
				val listNeedToSync = arrayListOf<ScaleResponse>()
				listNeedToSync.addAll(
					listAllMeasure.get().sortedByDescending { it.from }
				)
				listDataNeedToSync.postValue(listNeedToSync)

			}, {
				// On any failure the pending list is cleared, so the UI shows nothing left to
				// sync.
				listDataNeedToSync.postValue(arrayListOf())
				syncError.postValue(it)
			})
		compositeDisposable.add(disposable)
	}

	@SuppressLint("CheckResult")
	fun storeAndSendData(list: List<ScaleResponse>) {
		Timber.i("do storeAndSendData START")
		// An empty selection returns before loading, storeDataSuccess or the list are touched.
		if (list.isEmpty()) return

		val disposable = Observable.fromIterable(list)
			.subscribeOn(Schedulers.io())
			.doOnSubscribe {
				loading.postValue(true)
			}
			.flatMapSingle { item ->
				repository.isScaleResponseStored(mDevice!!, item)
					.map {
						Pair(item, it)
					}
			}
			.filter {
				!it.second
			}
			.map {
				it.first
			}
			.map {
				// publish log mqtt
				composeAndPublishRecord(it)
				it
			}
			.flatMapSingle { log ->
				// update last sync time
				val now = Date().time
				// Each published record writes its own timestamp; the in-memory lastSync changes
				// only after the repository write succeeds.
				repository.updateLastSync(mDevice!!.hwid, now)
					.map {
						mDevice?.lastSync = now
						log
					}
			}
			.doOnComplete {
				// Runs only if every record went through without error; all submitted items are
				// removed, including ones skipped as already stored.
				storeDataSuccess.postValue(true)
				// remove synced items
				val currentList = listDataNeedToSync.value ?: arrayListOf()
				list.forEach { currentList.remove(it) }
				val newList = arrayListOf<ScaleResponse>()
				newList.addAll(currentList.sortedByDescending { it.from })
				listDataNeedToSync.postValue(newList)
			}
			.doOnNext { }
			.doFinally {
				loading.postValue(false)
			}
			.subscribe({}, {
				listDataNeedToSync.postValue(arrayListOf())
				syncError.postValue(it)
			})
		compositeDisposable.add(disposable)
	}

	private fun composeAndPublishRecord(scaleResponse: ScaleResponse) {
		val bodyfatResponse = scaleResponse.impedance
		var peopleGeneral: PeopleGeneral? = null

		// Body composition is computed only for a positive impedance; otherwise the log is built
		// from weight alone.
		if (bodyfatResponse > 0) {
			peopleGeneral = getPeopleGeneral(scaleResponse)
		}

		// A null result from syncLog means nothing is published for this record.
		val r = dataComposer.syncLog(
			scaleResponse, peopleGeneral, userInfo
		) ?: return

		publishPatientLog(r)
	}

	fun isUserHasHeight(): Boolean {
		return VitalSignValidator.isValidHeight(userAuth.height())
	}

	fun loadUserInfo() {
		userInfo.apply {
			// Height is rounded to whole units, for example 172.6 becomes 173; a gender code of -1
			// falls back to male.
			height = userAuth.height().roundToInt()
			val gen = userAuth.genderCode()
			if (gen != -1)
				gender = gen
			else
				gender = PPUserSex.PP_USER_SEX_MALE.value
		}
	}

	private fun getPeopleGeneral(scaleResponse: ScaleResponse): PeopleGeneral {
		return PeopleGeneral(
			scaleResponse.weight,
			userInfo.height.toDouble(),
			userInfo.gender,
			userInfo.age,
			scaleResponse.impedance
		).apply {
			getBodyfatParameters()
		}
	}
}
