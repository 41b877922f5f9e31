/*
 * Recurrence position within a period, FIRST to FOURTH as 1 to 4 and LAST as -1; find returns null
 * for any other value.
 */
package com.obvero.core.data.enums

import androidx.annotation.StringRes
import com.obvero.core.R

enum class RRulePos(val value: Int, @param:StringRes val resName: Int) {
    FIRST(1, R.string.first),
    SECOND(2, R.string.second),
    THIRD(3, R.string.third),
    FOURTH(4, R.string.fourth),
    LAST(-1, R.string.last),;

    companion object {
        fun find(value: Int): RRulePos? = entries.firstOrNull { it.value == value }
    }
}
