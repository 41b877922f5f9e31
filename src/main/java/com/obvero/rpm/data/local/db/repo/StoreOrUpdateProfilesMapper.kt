/*
 * RxJava flatMap step that builds profile records from the DMP setting for the head id given at
 * construction. It stores them and then emits that head id.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.api.response.DmpSetting
import com.obvero.core.data.local.db.adapter.DmpAdapter
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

internal class StoreOrUpdateProfilesMapper(
    private val dmpSetting: DmpSetting,
    private val headId: Long,
    private val repository: DmpUserRepository
) : Function<Long, SingleSource<Long>> {

    /**
     * The incoming t is ignored; the constructor's headId is used for both the profiles and the
     * emitted value.
     */
    override fun apply(t: Long): SingleSource<Long> {
        val profiles = DmpAdapter.profileFromDmpSetting(dmpSetting, headId)
        return repository.addProfilesToDb(headId = headId, profiles = profiles)
            .toSingleDefault(headId)
    }

}
