/*
 * Wraps each session version record in a successful Kotlin Result for downstream code; this mapper
 * never produces a failure.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import io.reactivex.rxjava3.functions.Function

internal object SessionVersionMapper :Function<DmpSessionVersionRecord, Result<DmpSessionVersionRecord>>{
    override fun apply(it: DmpSessionVersionRecord): Result<DmpSessionVersionRecord> {
        return Result.success(it)
    }
}
