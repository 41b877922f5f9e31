/*
 * An RxJava mapping step that turns a reminder lookup into a write. An empty list inserts the
 * reminder; otherwise the reminder is updated.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpReminderRecord
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class ReminderUpsertFunction(
    private val repository: DmpUserRepository,
    private val reminder: DmpReminderRecord
) : Function<List<DmpReminderRecord>, CompletableSource> {
    override fun apply(it: List<DmpReminderRecord>): CompletableSource {
        return if (it.isEmpty()) {
            this.repository.dao.add(reminder)
        } else {
            // Takes the first match's id and ignores the rest, and it changes the constructor's
            // record in place.
            this.reminder.id = it.first().id
            this.repository.dao.updateReminder(reminder)
        }
    }
}
