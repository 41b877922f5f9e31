package com.obvero.core.data.model

import com.obvero.omh.schema.PatientLog
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * The [MeasureSession] is a session of a measurement task. It contains the start time, the end time,
 * and the sequence number of the measurement task.
 * @property startTime the start time of the measurement task: [AtomicLong]
 * @property endTime the end time of the measurement task: [AtomicLong]
 * @property sequence the sequence number of the measurement task: [AtomicLong]
 * @property id the ID of the measurement task, equal to its start time: [Long]
 */
class MeasureSession {
    /**
     * Zero means "not set". The id is the start time, so it stays 0 until beginSession or
     * singleEventSession sets it.
     */
    internal val startTime = AtomicLong(0)
    internal val endTime = AtomicLong(0)
    val sequence = AtomicLong(0)

    val endSession = AtomicBoolean(false)

    val id: Long
        get() = startTime.get()

    fun isEndSession(): Boolean {
        return endSession.get()
    }

    /**
     * Restarting clears the end time and the flag, but the sequence counter keeps counting across
     * sessions.
     */
    fun beginSession() {
        startTime.set(Date().time)
        endTime.set(0)
        endSession.set(false)
    }

    fun endSession() {
        endTime.set(Date().time)
        endSession.set(true)
    }

    /**
     * Each call uses up one sequence number, even when the log already has its own sequence.
     * Fields already set on the log are kept, and only null ones are filled in.
     */
    fun attachSessionInfo(log: PatientLog) {
        val oldSessionId = startTime.get()
        val oldSequence = getAndIncrementSequenceId()
        val sessionStartTime = startTime.get()
        val sessionEndTime = endTime.get()

        // An end time of 0 means the session is still running, so it is not copied into the log.
        if (sessionEndTime != 0L && log.endTime == null) {
            log.endTime = sessionEndTime
        }

        if (log.startTime == null) {
            log.startTime = sessionStartTime
        }

        if (log.sessionId == null) {
            log.sessionId = oldSessionId
        }

        if (log.sequence == null) {
            log.sequence = oldSequence
        }
    }

    /**
     * Gets the sequence number of the measurement task and increments it.
     * Please use this method to get the sequence number of the measurement task
     * @return the sequence number of the measurement task
     */
    fun getAndIncrementSequenceId(): Long {
        return sequence.getAndIncrement()
    }

    /**
     * Gets the end time of the measurement task.
     * @return the end time of the measurement task
     */
    fun getEndTime(): Long? {
        // The 0 sentinel becomes null here. A session created by singleEventSession with time 0
        // would therefore report no end time.
        return if (endTime.get() == 0L) {
            null
        } else {
            endTime.get()
        }
    }

    /**
     * Gets the start time of the measurement task.
     * @return the start time of the measurement task
     */
    fun getStartTime(): Long {
        return startTime.get()
    }

    companion object {
        /**
         * The start and end are the same instant, so getEndTime is non-null, but the endSession
         * flag stays false.
         */
        fun singleEventSession(time: Long = System.currentTimeMillis()): MeasureSession {
            return MeasureSession().apply {
                startTime.set(time)
                endTime.set(time)
            }
        }
    }
}
