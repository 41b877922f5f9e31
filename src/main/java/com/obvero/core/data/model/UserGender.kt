/*
 * Pairs each gender with a numeric id, lowercase code and label resource, parsing codes
 * case-insensitively.
 */
package com.obvero.core.data.model

import androidx.annotation.StringRes
import com.obvero.core.R

import java.util.Locale

enum class UserGender(var id: Int, var value: String, @StringRes var label: Int) {
    USER_GENDER_MALE(1, "male", R.string.male),
    USER_GENDER_FEMALE(2, "female", R.string.female),
    USER_GENDER_UNKNOWN(3, "unknown", R.string.prefer_not_to_say);

    /**
     * Female (id 2) gives 0; male and unknown both give 1.
     */
    val pPSex: Int get() {
        return if (this.id == 2) 0 else 1
    }

    companion object {
        @JvmStatic
        fun find(code: String?): UserGender {
            // "FEMALE" lowercases to "female" and matches; null or any other text falls to
            // unknown.
            val value = code?.lowercase(Locale.ROOT)

            return when (value) {
                USER_GENDER_FEMALE.value -> USER_GENDER_FEMALE
                USER_GENDER_MALE.value -> USER_GENDER_MALE
                else -> USER_GENDER_UNKNOWN
            }
        }
    }
}
