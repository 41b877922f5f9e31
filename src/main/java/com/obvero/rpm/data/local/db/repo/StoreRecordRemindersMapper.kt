/*
 * RxJava flatMap step that takes the head id from upstream and builds reminder records for it from
 * the DMP setting. It stores them and then re-emits the same id.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.adapter.DmpAdapter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class StoreRecordRemindersMapper(
    private val dmpSetting: DmpSetting,
    private val repository: DmpUserRepository
) : Function<Long, SingleSource<Long>> {

    override fun apply(headId: Long): SingleSource<Long> {
        val reminders = DmpAdapter.remindersFromDmpSetting(dmpSetting, headId)
        // toSingleDefault emits headId only after the store completes; a store error is passed on
        // instead of the id.
        return repository.addRemindersToDb(headId = headId, reminders = reminders)
            .toSingleDefault(headId)
    }

}
