package com.obvero.core.data.model

/**
 * The type of the measurement result.
 */
enum class MeasureResultType {
    /**
     * final result of the measurement or evaluation task,which may be presented to users or recorded in the clinic for later reference.
     */
    RESULT,

    /**
     * a result that was filtered and recorded during the actual measurement process as a reference value for deriving final results in downstream processes
     */
    HISTORY,

    /**
     * Other types of results derived during the calculation process.
     */
    TRANSIENT
}
