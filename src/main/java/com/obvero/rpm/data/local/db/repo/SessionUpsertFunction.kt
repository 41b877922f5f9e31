/*
 * Chooses between insert and update for a session from a lookup list. An empty list means new;
 * otherwise the first match's id is copied into the session.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpSessionRecord
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class SessionUpsertFunction(
    private val session: DmpSessionRecord,
    private val repository: DmpUserRepository
) : Function<List<DmpSessionRecord>, CompletableSource> {
    override fun apply(it: List<DmpSessionRecord>): CompletableSource {
        val isNew = it.isEmpty()
        if (!isNew) this.session.id = it.first().id
        // ignoreElement drops the emitted value and keeps only completion or error.
        return repository.insertOrUpdateSession(session, isNew).ignoreElement()
    }
}
