/*
 * Two DMP states, each holding its matching uppercase string value.
 */
package com.obvero.core.data.api.response

enum class DmpStateType(val value: String) {
    ACTIVE("ACTIVE"),
    INACTIVE("INACTIVE")

}
