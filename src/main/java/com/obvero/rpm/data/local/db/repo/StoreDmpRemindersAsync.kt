/*
 * Suspending extension that saves the reminder records through the repository's dao in one call.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpReminderRecord

internal suspend fun DmpUserRepository.storeDmpRemindersAsync(records: List<DmpReminderRecord>) {
    dao.insertAllDmpReminderAsync(records)
}
