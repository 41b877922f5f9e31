/*
 * Retries a suspending block up to maxRetries times, waiting delayMs after each failure and
 * rethrowing the last exception once attempts run out.
 */
package com.obvero.rpm.helper

import kotlinx.coroutines.delay

suspend fun <T> retryOperation(
    maxRetries: Int = 2,
    delayMs: Long = 200,
    block: suspend () -> T
): T {
    var attempt = 0
    while (attempt < maxRetries) {
        try {
            return block()
        } catch (e: Exception) {
            println("Attempt ${attempt + 1} failed: ${e.message}")
            if (attempt == maxRetries - 1) throw e
            delay(delayMs)
            attempt++
        }
    }
    // Reached only when maxRetries is below one, because otherwise the loop either returns or
    // rethrows.
    throw IllegalStateException("Max retries exceeded")
}
