/*
 * Holds a nullable username and password pair.
 */
package com.obvero.core.data.model

data class CacheUser (
    val username: String?,
    val password: String?
)
