/*
 * Suspending extension that saves the profile records through the repository's dao in one call.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpProfileRecord

internal suspend fun DmpUserRepository.storeDmpProfilesAsync(records: List<DmpProfileRecord>) {
    dao.insertAllDmpProfileAsync(records)
}
