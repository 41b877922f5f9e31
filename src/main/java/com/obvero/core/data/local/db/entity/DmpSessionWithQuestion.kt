/*
 * Wraps a DmpSessionRecord with @Embedded, so its columns map straight into this result.
 */
package com.obvero.core.data.local.db.entity

import androidx.room.Embedded

data class DmpSessionWithQuestion(
    @Embedded
    val session: DmpSessionRecord,
)
