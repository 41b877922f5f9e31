/*
 * Keeps the local reminder schedule in step with the server, using a version string saved in
 * SharedPrefs. doFetchSchedule sends the saved version to the remote repository and passes the
 * returned version info to fetchScheduleRuleDataIfNeed. When that info asks for an update, the
 * rules are downloaded, the local rule table is cleared, every rule is stored, and a notification
 * may be shown. After a successful pass the new cloud version is saved. Failures are swallowed,
 * and local alarm setup runs after every fetch. clearWhenLogout removes the saved version and the
 * stored rules so the next fetch starts from scratch.
 */
package com.obvero.rpm.helper

import android.content.Context
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.api.response.PatientSchedulerVersionInfo
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.data.repository.RemotePatientScheduleRepository
import com.obvero.rpm.services.AppNotificationService
import com.obvero.rpm.worker.LocalAlarmWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class PatientScheduleRemoteControl @Inject constructor(
  @param:ApplicationContext private val context: Context,
  private val localReminderRepo: LocalReminderRepository,
  private val remotePatientScheduleRepository: RemotePatientScheduleRepository,
  private val sharedPref: SharedPrefs,
  private val userAuth: UserAuth
) {


  fun getContext() = context


  /**
   * Emits true once a forced update has completed, errors when it fails, and emits false when the
   * version info does not ask for one. A null forkUpdate counts as false.
   */
  fun fetchScheduleRuleDataIfNeed(verInfo: PatientSchedulerVersionInfo, shouldShowNewsChanged: Boolean = true): Single<Boolean> {
    return Single.just((verInfo.forkUpdate?: false)).subscribeOn(Schedulers.io())
      .flatMap { forkUpdate ->
        if (forkUpdate)
          remotePatientScheduleRepository.getPatientScheduleRules()
            .subscribeOn(Schedulers.io())
            .flatMap { rules ->
              val ruleIds = rules
                .mapNotNull { it.id }
              // Only the ids that are not null are passed to the clear step, though every fetched
              // rule is still stored below. toSingleDefault hands the original rule list on once
              // clearing completes.
              localReminderRepo.clearScheduleRule(ruleIds)
                .toSingleDefault(rules)
            }
            .flatMap { rules ->
              Observable.fromIterable(rules)
                .flatMapSingle { rule ->
                  localReminderRepo.storeScheduleRuleRecord(rule, userAuth.userId(), verInfo.cloudVersion)
                }.toList()
            }.flatMap { lastRecord ->
              localReminderRepo.getScheduleRuleNextCount(userAuth.userId())
                .map { nextCountAfter ->
                  if (nextCountAfter > 0 && shouldShowNewsChanged) {
                    // The notification fires only when the next count is positive and the caller
                    // allowed it. For example, a count of 3 with shouldShowNewsChanged = false
                    // stays silent.
                    AppNotificationService.fireReminderNotification(context, context.getString(R.string.appointment_reminder_has_updated))
                  }
                  nextCountAfter
                }
            }
            .map { true }
            .doOnError { Timber.tag(TAG).e(it, "fetchScheduleRuleDataIfNeed FAILED") }
        else
          return@flatMap Single.just(false)
      }
  }

  fun clearWhenLogout() {
    // With the key gone, the next doFetchSchedule sends "NaN" as the last version.
    sharedPref.remove("_current_schedule_version")
    localReminderRepo.clearScheduleRule(listOf())
      .subscribeOn(Schedulers.computation())
      .subscribe()
  }

  fun doFetchSchedule(shouldShowNewsChanged: Boolean = true): Completable {

    Timber.tag(TAG).i("doFetchSchedule START")
    // "NaN" is sent when no version has been saved yet, such as after install or logout.
    val lastVersion = sharedPref.getString("_current_schedule_version", "NaN")
    return remotePatientScheduleRepository.patientScheduleVersion(lastVersion).subscribeOn(Schedulers.io())
      .flatMap {
        // The Boolean is dropped and the version info is passed on, so doOnSuccess can read
        // cloudVersion.
        this.fetchScheduleRuleDataIfNeed(it,shouldShowNewsChanged).map { _ -> it }
      }.doOnSuccess {
        Timber.tag(TAG).i("doFetchSchedule DONE")
        // This runs only after the rules are stored or no update was needed. A null cloudVersion
        // throws here, and onErrorComplete below swallows that error too.
        sharedPref.put("_current_schedule_version", it.cloudVersion!!)
      }
      .ignoreElement()
      .onErrorComplete()
      .andThen(
        Completable.defer {
          // Defer runs the setup at subscription time, after the upstream finishes. Because errors
          // were completed away, it runs whether the fetch succeeded or failed.
          LocalAlarmWorker.startOneTimeSetup(context)
          Completable.complete()
        }
      )
  }

  companion object {
    const val TAG = "PatientSchedule"
  }
}
