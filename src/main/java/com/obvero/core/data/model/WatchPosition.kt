/*
 * Pairs each wrist with a numeric code and a display string resource.
 */
package com.obvero.core.data.model

import com.obvero.core.R

enum class WatchPosition(val code: Int, val display: Int) {
    LEFT_HAND(1, R.string.left_hand), RIGHT_HAND(2, R.string.right_hand)
}
