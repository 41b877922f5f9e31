/*
 * An RxJava Function that maps a session record to its id, so a stream can emit stored session
 * ids.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpSessionRecord
import io.reactivex.rxjava3.functions.Function

/**
 * Yields the record's id.
 */
internal object InsertOrUpdateSessionMapper :Function<DmpSessionRecord, Long>{
    override fun apply(it: DmpSessionRecord): Long {
        return it.id
    }
}
