/*
 * String key-value cache whose put may take an optional lifetime, given as a duration and a time
 * unit.
 */
package com.obvero.core.helper

import java.util.concurrent.TimeUnit

interface Cache {
  fun get(key: String): String?

  fun put(
    key: String,
    value: String,
    duration: Long? = null,
    timeUnit: TimeUnit? = null
  )
}
