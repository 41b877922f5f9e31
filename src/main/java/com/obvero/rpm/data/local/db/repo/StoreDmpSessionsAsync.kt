/*
 * Suspending extension that stores only the session record of each pair; the questionnaire half is
 * dropped before the dao insert.
 */
package com.obvero.rpm.data.local.db.repo

import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.jssurvey.model.response.JsQuestionnaire

internal suspend fun DmpUserRepository.storeDmpSessionsAsync(pairs: List<Pair<JsQuestionnaire, DmpSessionRecord>>) {
    dao.insertAllSessionAsync(pairs.map { it.second })
}
