/*
 * Pairs a cached DMP submission with its DMP head details, which may be absent.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.CachedDmpSubmitted
import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo

data class HistoryDmpSubmitted(
    val cached: CachedDmpSubmitted,
    val dmp: DmpHeadWithSessionAndProfileInfo?
)
