/*
 * Connects to an E80 band over the shared RxE80Client, reads stored health history, changes band
 * settings and streams live ECG readings, turning each reply into MeasureRecord values. Every
 * public operation starts with connect() and then chains client calls as Rx Completables, Singles
 * or Observables. History reads use the client's callback API wrapped in Single.create: each read
 * fetches one kind of history, then asks the band to delete it, and only then parses what was
 * fetched. The parse helpers check each entry against VitalSignValidator and drop entries that
 * fail. Live ECG data goes through measureEcg, which gives every sample a timestamp.
 */
package com.obvero.core.devices.device_api.band.e80

import android.content.Context
import com.annimon.stream.Stream
import com.obvero.core.data.model.MeasureRecord
import com.obvero.core.data.model.SkinColor
import com.obvero.core.data.model.SleepData
import com.obvero.core.data.model.WatchCalibration
import com.obvero.core.data.model.WatchPosition
import com.obvero.core.devices.device_api.band.IBandDevice
import com.obvero.core.devices.device_api.bp.BloodPressureRecord
import com.obvero.core.devices.device_method.DeviceMethod
import com.obvero.core.exceptions.EmptyResultException
import com.obvero.core.exceptions.FingerNotDetectedException
import com.obvero.core.helper.VitalSignValidator
import com.obvero.omh.schema.Point
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import timber.log.Timber

class BandE80Impl(private val context: Context, private val hwid: String) : IBandDevice {

    companion object {
        private const val TAG = "E80"
        /**
         * The %s placeholder takes a four-character code, so the UUIDs built below differ only in
         * the last four hex digits of the first group.
         */
        private const val BASE_UUID = "be94%s-7333-be46-b7ae-689e71722bd5"
        private val TX_CHAR_UUID: UUID =
            UUID.fromString(String.format(BASE_UUID, "0003"))
        private val C_CHAR_UUID: UUID =
            UUID.fromString(String.format(BASE_UUID, "0001"))
        private val CLEAR_CMD = byteArrayOf(0x02)
        /**
         * Used by setup() as the intervalMin for the heart rate, blood oxygen and temperature
         * monitors.
         */
        const val DEFAULT_MEASURE_INTERVAL = 10
    }

    init {
        // Timber.tag sets a one-time tag that applies only to the next log call on the calling
        // thread, so later log lines in this class are not tagged by it.
        Timber.tag("E80Band")
    }

    /**
     * Connects, then runs the four history syncs and emits every record they gathered. doOnEvent
     * on the Single sees (value, null) on success, so the MeasureRecord.init() fallback is added
     * only when every sync succeeded and none returned a record. doOnTerminate disconnects BLE
     * once the stream completes or fails, but not when a subscriber disposes early.
     */
    override fun measure(): Observable<MeasureRecord> {
        Timber.i("measuring.....")
        // The list is created when measure() is called, not when the result is subscribed, so
        // every operator of this one returned chain writes to and reads from the same list.
        val records: MutableList<MeasureRecord> = mutableListOf()
        // The syncs run strictly one after another on the single shared client, and each one adds
        // to the same records list. If any sync fails, the records gathered so far are emitted
        // before the error.
        return connect()
            .toSingleDefault(1)
            .flatMap {
                syncHeartRate()
                    .doOnSuccess { records.addAll(it) }
            }
            .flatMap {
                syncBloodOxygen()
                    .doOnSuccess { records.addAll(it) }
            }
            .flatMap {
                syncBloodPressure()
                    .doOnSuccess { records.addAll(it) }
            }
            .flatMap {
                syncSleepData()
                    .doOnSuccess { records.addAll(it) }
            }
            .doOnEvent { _, error ->
                if (error == null && records.size == 0)
                    // Gives subscribers one item even when the band had no stored history, so an
                    // empty sync still emits a record instead of just completing.
                    records.add(MeasureRecord.init())
            }
            .flatMapObservable { Observable.fromIterable(records) }
            .onErrorResumeNext { e -> Observable.fromIterable(records).concatWith(Observable.error(e)) }
            .doOnTerminate { RxE80Client.instance(context, hwid).disconnectBle() }
    }

    /**
     * Each settings call is wrapped in Completable.defer, so its client request is built and sent
     * only after the previous step completes. The order is connect, wear position, skin colour,
     * then blood pressure calibration, and a failure at any step skips the rest.
     */
    override fun calibrate(calibration: WatchCalibration): Completable {
        return connect()
            .subscribeOn(Schedulers.computation())
            .andThen(Completable.defer { syncWearPosition(calibration.wearPosition) })
            .andThen(Completable.defer { syncSkinColor(calibration.skinColor) })
            .andThen(Completable.defer { syncCalibrateBP(calibration.bpCalibration) })
    }

    private fun syncSkinColor(skinColor: SkinColor): Completable {
        Timber.i("sync_skin_color: $skinColor")
        return RxE80Client.instance(context, hwid).syncSkinColor(skinColor)
    }

    /**
     * Sends true only for WatchPosition.RIGHT_HAND. Any other position is sent as false.
     */
    private fun syncWearPosition(wearPosition: WatchPosition): Completable {
        Timber.i("sync_wear_position: $wearPosition")
        return RxE80Client.instance(context, hwid)
            .syncWearPosition(wearPosition == WatchPosition.RIGHT_HAND)
    }

    private fun syncCalibrateBP(bpCalibration: BloodPressureRecord): Completable {
        Timber.i("sync_calibrate_bp: $bpCalibration")
        return RxE80Client.instance(context, hwid).syncCalibrateBP(bpCalibration)
    }

    /**
     * Fetches history with code 1286. Only when that reply has code 0 does it issue delete code
     * 1346. The records come from the fetch reply's resultMap; the delete reply's map is only
     * checked through its code. A non-zero code from either step fails the Single, so data fetched
     * before a failed delete is not emitted.
     */
    private fun syncHeartRate(): Single<List<MeasureRecord>> {
        Timber.i("syncHeartRate.....")
        return Single.create { emitter ->
            RxE80Client
                .instance(context, hwid)
                .healthHistoryData(
                    1286,
                    object : BleDataResponse {
                        override fun onDataResponse(
                            code: Int,
                            ratio: Float,
                            resultMap: HashMap<*, *>?
                        ) {
                            if (code != 0) {
                                emitter.onError(Throwable("can not sync heart rate"))
                            } else {
                                // After deleting the history on the band, the fetched history is parsed
                                RxE80Client.instance(context, hwid).deleteHealthHistoryData(
                                    1346,
                                    object : BleDataResponse {
                                        override fun onDataResponse(
                                            code: Int,
                                            ratio: Float,
                                            deleteResultMap: HashMap<*, *>?
                                        ) {
                                            if (code != 0) {
                                                emitter.onError(Throwable("can not sync heart rate"))
                                            } else {
                                                emitter.onSuccess(parseHeartRates(resultMap))
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    })
        }
    }

    /**
     * Same fetch-then-delete flow as syncHeartRate, using fetch code 1288 and delete code 1347,
     * and parsed by parseBloodPressure.
     */
    private fun syncBloodPressure(): Single<List<MeasureRecord>> {
        Timber.i("syncBloodPressure.....")
        return Single.create { emitter ->
            RxE80Client
                .instance(context, hwid)
                .healthHistoryData(
                    1288,
                    object : BleDataResponse {
                        override fun onDataResponse(
                            code: Int,
                            ratio: Float,
                            resultMap: HashMap<*, *>?
                        ) {
                            if (code != 0) {
                                emitter.onError(Throwable("can not sync blood pressure"))
                            } else {
                                RxE80Client.instance(context, hwid).deleteHealthHistoryData(
                                    1347,
                                    object : BleDataResponse {
                                        override fun onDataResponse(
                                            code: Int,
                                            ratio: Float,
                                            deleteResultMap: HashMap<*, *>?
                                        ) {
                                            if (code != 0) {
                                                emitter.onError(Throwable("can not sync blood pressure"))
                                            } else {
                                                emitter.onSuccess(parseBloodPressure(resultMap))
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    })
        }
    }

    /**
     * Same fetch-then-delete flow, using fetch code 1289 and delete code 1348. Its reply goes to
     * parseHistoryAll, so this sync is where measure() gets oxygen, temperature, respiratory rate,
     * HRV and step values.
     */
    private fun syncBloodOxygen(): Single<List<MeasureRecord>> {
        Timber.i("syncBloodOxygen.....")
        return Single.create { emitter ->
            RxE80Client
                .instance(context, hwid)
                .healthHistoryData(
                    1289,
                object : BleDataResponse {
                        override fun onDataResponse(
                            code: Int,
                            ratio: Float,
                            resultMap: HashMap<*, *>?
                        ) {
                            if (code != 0) {
                                emitter.onError(Throwable("can not sync blood oxygen"))
                            } else {
                                RxE80Client.instance(context, hwid).deleteHealthHistoryData(
                                    1348,
                                    object : BleDataResponse {
                                        override fun onDataResponse(
                                            code: Int,
                                            ratio: Float,
                                            deleteResultMap: HashMap<*, *>?
                                        ) {
                                            if (code != 0) {
                                                emitter.onError(Throwable("can not sync blood oxygen"))
                                            } else {
                                                val records = parseHistoryAll(resultMap)
                                                // firstOrNull makes an empty result log "null" for
                                                // step instead of throwing.
                                                Timber.i("parseHistoryAll Response.....${records.size} step- ${records.firstOrNull()?.step}")
                                                emitter.onSuccess(records)
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    })
        }
    }

    /**
     * Same fetch-then-delete flow, using fetch code 1284 and delete code 1345, and parsed by
     * parseSleepHistory.
     */
    private fun syncSleepData(): Single<List<MeasureRecord>> {
        Timber.i("syncSleepData.....")
        return Single.create { emitter ->
            RxE80Client
                .instance(context, hwid)
                .healthHistoryData(
                    1284,
                    object : BleDataResponse {
                        override fun onDataResponse(
                            code: Int,
                            ratio: Float,
                            resultMap: HashMap<*, *>?
                        ) {
                            if (code != 0) {
                                emitter.onError(Throwable("can not sync sleep data"))
                            } else {
                                RxE80Client.instance(context, hwid).deleteHealthHistoryData(
                                    1345,
                                    object : BleDataResponse {
                                        override fun onDataResponse(
                                            code: Int,
                                            ratio: Float,
                                            deleteResultMap: HashMap<*, *>?
                                        ) {
                                            if (code != 0) {
                                                emitter.onError(Throwable("can not sync sleep data"))
                                            } else {
                                                emitter.onSuccess(parseSleepHistory(resultMap))
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
        }
    }

    /**
     * A null map yields an empty list. Any exception thrown while parsing, such as a missing
     * "data" list or a field stored with another type, is caught and also yields an empty list for
     * the whole batch, not just for the bad entry. For example, one entry whose startTime is not a
     * Long makes the cast throw, and every sleep entry is discarded.
     */
    private fun parseSleepHistory(resultMap: HashMap<*, *>?): List<MeasureRecord> {
        return if (resultMap == null) {
            listOf()
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                val rst = resultMap["data"] as ArrayList<HashMap<String, Any>>
                Stream.of(rst)
                    .filter { it["sleepData"] != null }
                    .map {
                        // Each field is cast to a non-null type, so one missing key in a kept
                        // entry throws and takes the whole batch to the catch below.
                        val sleep = SleepData()
                            .startTime(it["startTime"] as Long)
                            .endTime(it["endTime"] as Long)
                            .deepSleepCount(it["deepSleepCount"] as Int)
                            .lightSleepCount(it["lightSleepCount"] as Int)
                            .deepSleepTotal(it["deepSleepTotal"] as Int)
                            .lightSleepTotal(it["lightSleepTotal"] as Int)
                            .sleepData(it["sleepData"] as Int)
                            .sleepType(it["sleepType"] as Int)
                            .sleepStartTime(it["sleepStartTime"] as Long)
                            .sleepLen(it["sleepLen"] as Int)
                        // Only entries with a non-null sleepData are kept. The filter above already
                        // drops a key that is present but holds null.
                        if (it["sleepData"] != null) {
                            Result.success(
                                MeasureRecord.init().also { it.sleep = sleep }
                            )
                        } else {
                            Result.failure(EmptyResultException())
                        }
                    }
                    .filter { it.isSuccess }
                    .map { it.getOrThrow() }
                    .toList()
            } catch (exception: Exception) {
                listOf()
            }
        }
    }

    /**
     * Builds one record per history entry, keeping it only when blood oxygen or temperature passes
     * validation. Respiratory rate, HRV, step and time are attached when present but never keep a
     * record on their own. Only NullPointerException is caught here and turned into an empty list;
     * other exception types are not caught.
     */
    private fun parseHistoryAll(resultMap: HashMap<*, *>?): List<MeasureRecord> {
        Timber.i("parseHistoryAll.....")
        return if (resultMap == null) {
            listOf()
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                val rst = resultMap["data"] as ArrayList<HashMap<String, Any?>>
                Stream.of(rst)
                    .map {
                        // The nullable casts let a missing key read as null instead of throwing.
                        val oo = it["OOValue"] as Int?
                        val temp = it["tempIntValue"] as Int?
                        val tempF = it["tempFloatValue"] as Int?
                        val rr = it["respiratoryRateValue"] as Int?
                        val hrv = it["hrvValue"] as Int?
                        val step = it["stepValue"] as Int?
                        val startTime = it["startTime"] as Long?

                        var isOk = false
                        val measureRecord = MeasureRecord.init()
                        if (oo != null) {
                            if (VitalSignValidator.isValidOxygenSaturation(oo)) {
                                isOk = true
                                measureRecord.bloodOxygen = oo
                            }
                        }
                        if (temp != null && tempF != null) {
                            // Integer part plus tenths. For temp 36 and tempF 5 this gives 36 + 5
                            // / 10f = 36.5f, because dividing by a Float keeps the fraction.
                            val tempCoeff = temp + tempF / 10f
                            if (VitalSignValidator.isValidTemp(tempCoeff)) {
                                isOk = true
                                measureRecord.bodyThermal = temp + tempF / 10f
                            }
                        }
                        // Zero or negative values for rr, hrv and step are treated as absent and
                        // leave the record's defaults in place.
                        if (rr != null && rr > 0)
                            measureRecord.rr = rr.toFloat()
                        if (hrv != null && hrv > 0)
                            measureRecord.hrv = hrv.toFloat()
                        if (step != null && step > 0)
                            measureRecord.step = step
                        if (startTime != null) {
                            // Only the end of the interval is taken from the entry; from keeps
                            // whatever MeasureRecord.init() set.
                            measureRecord.to = startTime
                        }
                        if (isOk) {
                            Result.success(measureRecord)
                        } else {
                            Result.failure(EmptyResultException())
                        }
                    }
                    .filter { it.isSuccess }
                    .map { it.getOrThrow() }
                    .toList()
            } catch (exception: NullPointerException) {
                listOf()
            }
        }
    }

    /**
     * Keeps entries that have all three keys, non-null values and a systolic/diastolic pair
     * accepted by isValidBloodPressure (systolic passed first). Each kept reading becomes a point
     * in time: from and to both equal the reading's start time.
     */
    private fun parseBloodPressure(resultMap: HashMap<*, *>?): List<MeasureRecord> {
        Timber.i("parseBloodPressure.....")
        return if (resultMap == null) {
            listOf()
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                val rst = resultMap["data"] as ArrayList<HashMap<String, Any>>
                Stream.of(rst)
                    .filter {
                        // containsKey is true even for keys mapped to null, which is why the null
                        // checks below are still needed.
                        it.containsKey("bloodDBP") && it.containsKey("bloodSBP") && it.containsKey("bloodStartTime")
                    }
                    .map {
                        val dbp = it["bloodDBP"] as Int?
                        val sbp = it["bloodSBP"] as Int?
                        val startTime = it["bloodStartTime"] as Long?
                        if (dbp != null && sbp != null && VitalSignValidator.isValidBloodPressure(
                                sbp,
                                dbp
                            ) && startTime != null
                        ) {
                            Result.success(MeasureRecord.init().apply {
                                systolic = sbp
                                diastolic = dbp
                                from = startTime
                                to = startTime
                            })
                        } else {
                            Result.failure(EmptyResultException())
                        }
                    }
                    .filter { it.isSuccess }
                    .map { it.getOrThrow() }
                    .toList()
            } catch (exception: NullPointerException) {
                listOf()
            }
        }
    }

    /**
     * Keeps entries whose heart value passes isValidHeartRate and whose start time is present.
     * Each record covers the 10000 units just before the reading: startTime 1_000_000 gives from
     * 990_000 and to 1_000_000. As in the other parsers, only NullPointerException becomes an
     * empty list.
     */
    private fun parseHeartRates(resultMap: HashMap<*, *>?): List<MeasureRecord> {
        return if (resultMap == null) {
            listOf()
        } else {
            try {
                @Suppress("UNCHECKED_CAST")
                val rst =
                    resultMap["data"] as ArrayList<HashMap<String, Any?>>
                Stream.of(rst)
                    .filter { it.containsKey("heartValue") && it.containsKey("heartStartTime") }
                    .map {
                        val bpm = it["heartValue"] as Int?
                        val startTime = it["heartStartTime"] as Long?

                        if (bpm != null && VitalSignValidator.isValidHeartRate(bpm) && startTime != null) {
                            Result.success(MeasureRecord.init().apply {
                                heartRate = bpm
                                to = startTime
                                from = startTime - 10000
                            })
                        } else {
                            Result.failure(EmptyResultException())
                        }
                    }
                    .filter { it.isSuccess }
                    .map { it.getOrThrow() }
                    .toList()
            } catch (exception: NullPointerException) {
                listOf()
            }
        }
    }

    /**
     * Connects, then switches to the live ECG stream. Nothing here ends the test or disconnects,
     * so stopMeasureECG has to be called to end the measurement on the band.
     */
    override fun startMeasureEcg(): Observable<Result<MeasureRecord>> {
        return connect()
            .toSingleDefault(1)
            .flatMapObservable {
                measureEcg()
            }
    }

    /**
     * Turns each live callback into one Result item. The shown emitter never calls onComplete or
     * onError, so the stream stays open until it is disposed. Both AtomicLongs are created when
     * measureEcg() is called and are shared by its callbacks: lastMeasureAt holds the time of the
     * previous callback, and lastECG holds the end time of the previous ECG batch.
     */
    private fun measureEcg(): Observable<Result<MeasureRecord>> {
        val lastECG = AtomicLong(System.currentTimeMillis())
        val lastMeasureAt = AtomicLong(System.currentTimeMillis())
        return Observable.create { emitter ->
            RxE80Client.instance(context, hwid).appEcgTestStart(object : BleRealDataResponse {
                override fun onRealDataResponse(realType: Int, realDataMap: HashMap<*, *>?) {
                    if (realDataMap != null) {
                        val measureRecord = MeasureRecord.init()
                        //First calcualte boundary time
                        val now = System.currentTimeMillis()
                        // Every record first spans from the previous callback to now; the ECG
                        // branch replaces these bounds with the sample times.
                        measureRecord.from = lastMeasureAt.getAndSet(now)
                        measureRecord.to = now

                        if (realType == 788) {
                            // measurement status
                            val ecgStatus = realDataMap["EcgStatus"] as Int
                            val ppgStatus = realDataMap["PPGStatus"] as Int
                            // A status of 1 on either sensor emits a FingerNotDetectedException
                            // failure; any other pair of values emits nothing.
                            if (ecgStatus == 1 || ppgStatus == 1)
                                emitter.onNext(Result.failure(FingerNotDetectedException()))
                        } else if (realType == 1539) {
                            // real-time heart rate and blood pressure
                            val heartRate = realDataMap["heartValue"] as Int
                            val sbp = realDataMap["bloodSBP"] as Int
                            val dbp = realDataMap["bloodDBP"] as Int
                            measureRecord.heartRate = heartRate
                            measureRecord.systolic = sbp
                            measureRecord.diastolic = dbp
                            emitter.onNext(Result.success(measureRecord))
                        } else if (realType == 1541) {
                            //Real ECG signal pushed in real time, expressed in integer array。
                            @Suppress("UNCHECKED_CAST")
                            val ecg = realDataMap["data"] as List<Int>
                            // Samples are placed ECG_TS apart, continuing from where the last
                            // batch ended. With lastECG 10_000 and 50 samples, the batch covers
                            // 10_000 to 10_588 and lastEcgTime is 10_600.
                            var firstEcgTime = lastECG.get()
                            var lastEcgTime = firstEcgTime + ECG_TS * ecg.size
                            //Step 1:
                            if (now - lastEcgTime > 1000) {
                                //initiate points and full delay
                                firstEcgTime = (now) - ECG_TS * ecg.size
                                // If the expected end is more than 1000 behind now, timing
                                // restarts so that the batch ends at now. With now 12_000 and 50
                                // samples, firstEcgTime becomes 11_400 and the gap check below
                                // sees 0 and adds no padding.
                                lastEcgTime = now
                            }

                            //Step2: Try to add points
                            val points = ArrayList<Point>()
                            for (i in ecg.indices) {
                                points.add(Point(ecg[i], firstEcgTime + i * ECG_TS))
                            }
                            // Try get missing points
                            if (now - lastEcgTime > ECG_MISSING_THRESHOLD) {
                                // Pads the gap with 20 points holding the integer mean of the last
                                // three samples (10, 11 and 13 give 34 / 3 = 11). With lastEcgTime
                                // 10_600 and now 11_000, the gap of 400 exceeds 240 but not 1000,
                                // so padding runs from 10_600 to 10_828. lastEcgTime then becomes
                                // 10_000 + 70 * 12 = 10_840.
                                val value = (ecg[ecg.size - 1] + ecg[ecg.size - 2] + ecg[ecg.size - 3]) / 3
                                for (i in 0 until 20) {
                                    points.add(Point(value, lastEcgTime + i * ECG_TS))
                                }
                                lastEcgTime = firstEcgTime + points.size * ECG_TS
                            }
                            measureRecord.from = firstEcgTime
                            // points is empty only when the batch had no samples and no padding
                            // was added; in that case the computed end time is used.
                            measureRecord.to = if (points.size == 0) lastEcgTime else points[points.size - 1].time
                            measureRecord.ecgs = points
                            // Stores the end time so the next batch's timestamps continue from it.
                            lastECG.set(lastEcgTime)

                            emitter.onNext(Result.success(measureRecord))

                        } else if (realType == 1776) {
                            // real-time HRV
                            measureRecord.hrv = realDataMap["data"] as Float
                            emitter.onNext(Result.success(measureRecord))

                        } else if (realType == 1777) {
                            // real-time respiratory rate
                            measureRecord.rr = realDataMap["data"] as Float
                            emitter.onNext(Result.success(measureRecord))
                        }
                    }
                }
            })
        }
    }

    /**
     * Ends the live ECG test on the band. If the band does not confirm within 5 seconds, the
     * timeout fails the Completable with a TimeoutException. It does not disconnect BLE.
     */
    override fun stopMeasureECG(): Completable {
        return RxE80Client
            .instance(context, hwid)
            .appEcgTestEnd()
            .timeout(5, TimeUnit.SECONDS)
            .doOnComplete { Timber.i("DISCONNECT ECG SUCCESS") }
    }

    override fun supportedMethods(): List<DeviceMethod> {
        return listOf(
            DeviceMethod.HCV_ECG,
            DeviceMethod.E80_SYNC
        )
    }

    /**
     * The context, hwid and deviceName parameters are not used; the constructor's values are. A
     * successful connect followed by a vibration emits a single true, and any error in either step
     * emits a single false instead of failing. The connection is left open.
     */
    override fun isConnectible(context: Context, hwid: String, deviceName: String): Observable<Boolean> {
        return connect()
            .andThen(vibrateBand())
            .toSingleDefault(true)
            .toObservable()
            .onErrorReturnItem(false)
    }

    /**
     * Applies one interval to the heart rate, blood oxygen and temperature monitors in that order.
     * Each step has its own 10 second timeout, and a failure stops the steps after it.
     */
    override fun setupMeasureInterval(value: Int): Completable {
        return connect()
            .doOnComplete { Timber.i("connect completed") }
            .andThen(Completable.defer { configHeartRate(value) })
            .andThen(Completable.defer { configBloodOxygen(value) })
            .andThen(Completable.defer { configTemperature(value) })
    }

    /**
     * Same monitor setup as setupMeasureInterval but with DEFAULT_MEASURE_INTERVAL, followed by
     * theme 3 and language 0. Each step is deferred, so it is sent only after the one before it
     * completes.
     */
    override fun setup(): Completable {
        Timber.i("setting up device")
        return connect()
            .andThen(Completable.defer { configHeartRate(DEFAULT_MEASURE_INTERVAL) })
            .andThen(Completable.defer { configBloodOxygen(DEFAULT_MEASURE_INTERVAL) })
            .andThen(Completable.defer { configTemperature(DEFAULT_MEASURE_INTERVAL) })
            .andThen(Completable.defer { configMainTheme(3) })
            .andThen(Completable.defer { configLanguage(0) })
    }

    private fun vibrateBand(): Completable {
        return RxE80Client
            .instance(context, hwid)
            .appFindDevice(1, 3, 1)
    }

    /**
     * Every public operation starts here, so the link is opened or reused before any band command
     * is sent.
     */
    private fun connect(): Completable {
        return RxE80Client
            .instance(context, hwid)
            .connectBle()
    }

    /**
     * The 10 second timeout fails the chain with a TimeoutException if the band does not confirm
     * the setting.
     */
    private fun configHeartRate(intervalMin: Int): Completable {
        return RxE80Client
            .instance(context, hwid)
            .settingHeartMonitor(1, intervalMin)
            .timeout(10, TimeUnit.SECONDS)
    }

    private fun configBloodOxygen(intervalMin: Int): Completable {
        return RxE80Client
            .instance(context, hwid)
            .settingBloodOxygenModeMonitor(true, intervalMin)
            .timeout(10, TimeUnit.SECONDS)
    }

    private fun configTemperature(intervalMin: Int): Completable {
        return RxE80Client
            .instance(context, hwid)
            .settingTemperatureMonitor(true, intervalMin)
            .timeout(10, TimeUnit.SECONDS)
    }

    private fun configLanguage(langCode: Int): Completable {
        return RxE80Client
            .instance(context, hwid)
            .settingLanguage(langCode)
            .timeout(10, TimeUnit.SECONDS)
    }

    private fun configMainTheme(themeCode: Int): Completable {
        return RxE80Client
            .instance(context, hwid)
            .settingMainTheme(themeCode)
            .timeout(10, TimeUnit.SECONDS)
    }

    /**
     * disconnectBle runs as soon as remove() is called, before anyone subscribes. The returned
     * Completable only signals completion.
     */
    override fun remove(): Completable {
        RxE80Client.instance(context, hwid).disconnectBle()
        return Completable.complete()
    }

    /**
     * The time between ECG samples. It is added to System.currentTimeMillis values, so it is in
     * milliseconds.
     */
    private val ECG_TS = 12L

    /**
     * The time span of 20 samples (240), matching the 20 padding points added when a gap exceeds
     * it.
     */
    private val ECG_MISSING_THRESHOLD = ECG_TS * 20

}
