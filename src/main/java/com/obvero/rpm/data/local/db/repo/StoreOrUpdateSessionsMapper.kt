/*
 * RxJava step that logs the head id and then returns the repository's Completable for adding or
 * updating that head's sessions from the DMP setting.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import timber.log.Timber

internal class StoreOrUpdateSessionsMapper(
    private val headId: Long,
    private val repository: DmpUserRepository,
    private val dmpSetting: DmpSetting
) : Function<Long, CompletableSource> {
    /**
     * The upstream value t is not used; headId comes from the constructor.
     */
    override fun apply(t: Long): CompletableSource {
        Timber.tag("LDEV").i("Update session headId=$headId ")
        return repository.addOrUpdateSessionsToDb(headId = headId, dmpSetting = dmpSetting)
    }

}
