/*
 * An RxJava mapping step that turns a profile lookup into a write. An empty list inserts the
 * profile; otherwise the profile is updated.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpProfileRecord
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

class ProfileUpsertFunction(
    private val repository: DmpUserRepository,
    private val profile: DmpProfileRecord
) : Function<List<DmpProfileRecord>, CompletableSource> {
    override fun apply(it: List<DmpProfileRecord>): CompletableSource {
        return if (it.isEmpty()) {
            this.repository.dao.add(profile)
        } else {
            // Takes the first match's id and ignores the rest, and it changes the constructor's
            // record in place.
            this.profile.id = it.first().id
            this.repository.dao.updateProfile(profile)
        }
    }
}
