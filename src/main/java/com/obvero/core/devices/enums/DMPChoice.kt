/*
 * Maps each DMP choice to a lowercase code and a key from 1 to 6. fromCode finds a constant by
 * exact, case-sensitive code and returns null on a miss.
 */
package com.obvero.core.devices.enums

/**
 * A choice type for DMP
 */
enum class DMPChoice(val code: String, val key: Int) {
    GREEN("green", 1),
    RED("red", 2),
    YELLOW("yellow", 3),
    LOW("low", 4),
    MODERATE("moderate", 5),
    HIGH("high", 6);

    companion object {
        fun fromCode(code: String): DMPChoice? {
            for (item in DMPChoice.values()) {
                if (item.code == code) return item
            }

            return null
        }
    }
}
