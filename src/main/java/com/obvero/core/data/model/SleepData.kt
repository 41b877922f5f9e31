/*
 * Holds the values of one sleep session, all nullable and unset by default. Each chained setter
 * assigns one field and returns the same instance, so a caller can fill fields in any order, as in
 * SleepData().startTime(t).sleepLen(n). Fields that are never set stay null.
 */
package com.obvero.core.data.model

/**
 * Data from Sleep sessions
 */
data class SleepData(
    var startTime: Long? = null,
    var endTime: Long? = null,
    var deepSleepCount: Int? = null,
    var lightSleepCount: Int? = null,
    var deepSleepTotal: Int? = null,
    var lightSleepTotal: Int? = null,
    var sleepData: Int? = null,
    var sleepType: Int? = null,
    var sleepStartTime: Long? = null,
    var sleepLen: Int? = null
) {
    /**
     * apply returns this, so chaining changes one object rather than making new ones, and equals
     * and copy on the data class see the changed fields.
     */
    fun startTime(value: Long): SleepData = apply { this.startTime = value }
    fun endTime(value: Long): SleepData = apply { this.endTime = value }
    fun deepSleepCount(value: Int): SleepData = apply { this.deepSleepCount = value }
    fun lightSleepCount(value: Int): SleepData = apply { this.lightSleepCount = value }
    fun deepSleepTotal(value: Int): SleepData = apply { this.deepSleepTotal = value }
    fun lightSleepTotal(value: Int): SleepData = apply { this.lightSleepTotal = value }
    fun sleepData(value: Int): SleepData = apply { this.sleepData = value }
    fun sleepType(value: Int): SleepData = apply { this.sleepType = value }
    fun sleepStartTime(value: Long): SleepData = apply { this.sleepStartTime = value }
    fun sleepLen(value: Int): SleepData = apply { this.sleepLen = value }
}
