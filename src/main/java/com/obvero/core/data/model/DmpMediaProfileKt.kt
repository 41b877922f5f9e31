/*
 * Builds a comparator for DmpMediaProfile lists, which Java code reaches through the
 * DmpMediaProfileKt class.
 */
@file:JvmName("DmpMediaProfileKt")

package com.obvero.core.data.model

import java.util.Comparator

// Default profiles first, then by profile name
fun sortProfile() = Comparator<DmpMediaProfile> { p1, p2 ->
    val score1 = p1.scoreToSort
    val score2 = p2.scoreToSort
    // A null first name makes the pair compare as equal. A null second name is compared as an
    // empty string.
    when {
        score1 > score2 -> -1
        score1 < score2 -> 1
        else -> p1.profileName?.compareTo(p2.profileName ?: "") ?: 0
    }
}
