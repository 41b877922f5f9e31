/*
 * Lets an ECG recorder be connected by address, list its stored recordings, and hand back any one
 * of them whole by the name FileInfo reports.
 */
package com.obvero.core.devices.device_api.ecg

import com.obvero.core.devices.device_api.ecg.format.FileInfo
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** ECG recorder that also keeps its recordings as files to download. */
interface IVBeatEcg : IECGDevice {
    fun connect(deviceMac: String?): Completable
    fun fetchFileList(): Single<FileInfo>

    /** The whole content of the named file. */
    fun streamFile(name: String?): Single<ByteArray>
}
