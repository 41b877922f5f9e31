/*
 * Syncs the signed-in user's health device status to the server in the background. When user info
 * is ready, it reads the user's devices from the local repository and passes them, with the clinic
 * id, to the remote patient repository. A true reply makes the run a success; a false reply or any
 * error makes it a failure, with no retry. `startSync` queues one run that needs a connected
 * network, under a unique name.
 */
package com.obvero.rpm.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.rxjava3.RxWorker
import com.obvero.rpm.data.local.db.repo.HealthDeviceRepository
import com.obvero.rpm.data.repository.RemotePatientRepository
import com.obvero.rpm.helper.UserAuth
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class SyncDeviceStatusWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParameters: WorkerParameters,
    private val userAuth: UserAuth,
    private val patientRepository: RemotePatientRepository,
    private val healthDeviceRepository: HealthDeviceRepository,
) : RxWorker(context, workerParameters) {

    override fun createWork(): Single<Result> {
        // If user info is not ready, the run reports success without syncing, so WorkManager
        // records no failure for it.
        if (!userAuth.isUserInfoReady()) {
            return Single.just(Result.success())
        }
        return healthDeviceRepository.getUserHealthDevices(userAuth.userId())
            .subscribeOn(Schedulers.io())
            .flatMap { patientRepository.patientSyncDeviceStatus(userAuth.clinicId(), it) }
            .map { if (it) Result.success() else Result.failure() }
            .onErrorReturn { Result.failure() }
    }

    companion object {
        private const val WORKER_TAG = "SyncDeviceStatusWorker"

        fun startSync(context: Context) {
            val myConstraints: Constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val syncDeviceStatus = OneTimeWorkRequest.Builder(SyncDeviceStatusWorker::class.java)
                .setConstraints(myConstraints)
                .addTag(WORKER_TAG)
                .build()

            WorkManager.getInstance(context)
                .enqueueUniqueWork(WORKER_TAG, ExistingWorkPolicy.KEEP, syncDeviceStatus)
        }
    }
}
