package com.obvero.core.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.obvero.omh.schema.PatientLog

@Entity(tableName = "patient_logs")
data class LocalPatientLog(
    @SerializedName("userId")
    @Expose
    var userId: String? = null,
    @SerializedName("hwId")
    @Expose
    var hwId: Long? = null,
    @SerializedName("sent_date")
    @Expose
    var sentDate: Long? = null,
    @Expose
    var log: PatientLog? = null,
    @SerializedName("sync_pending")
    @Expose
    var syncPending: Boolean,
    @Expose
    @SerializedName("session_id")
    var sessionId: Long? = null
) {

    /**
     * The !! throws NullPointerException on a null log, even though the parameter type is
     * nullable.
     */
    constructor(log: PatientLog?) : this(
        userId = log!!.userId,
        hwId = log.hwId,
        sentDate = log.sentDate,
        log = log,
        syncPending = true,
        sessionId = log.sessionId
    )

    constructor(log: LocalPatientLog) : this(
        userId = log.userId,
        hwId = log.hwId,
        sentDate = log.sentDate,
        log = log.log,
        syncPending = log.syncPending
    ) {
        // id and sessionId are not passed in this constructor's primary call, so they are set
        // here. Copying id makes the copy refer to the same row when Room updates by primary key.
        this.id = log.id
        this.sessionId = log.sessionId
    }


    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    override fun toString(): String {
        // A plain Gson() ignores @Expose, so this output also includes id, which has no @Expose.
        return Gson().toJson(this)
    }

    /**
     * id is left out, so two rows with different ids but the same content are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalPatientLog) return false
        if (userId != other.userId) return false
        if (hwId != other.hwId) return false
        if (sentDate != other.sentDate) return false
        if (log != other.log) return false
        if (syncPending != other.syncPending) return false
        if (sessionId != other.sessionId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId?.hashCode() ?: 0
        result = 31 * result + (hwId?.hashCode() ?: 0)
        result = 31 * result + (sentDate?.hashCode() ?: 0)
        result = 31 * result + (log?.hashCode() ?: 0)
        result = 31 * result + syncPending.hashCode()
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        return result
    }

    companion object {
        /**
         * After this runs, existing rows read 0 for session_id rather than null.
         */
        const val UPGRADE_TABLE_CMD = "ALTER TABLE patient_logs ADD COLUMN session_id INTEGER DEFAULT 0"
    }
}

const val LOCAL_PATIENT_LOG_TABLE_NAME = "patient_logs"
