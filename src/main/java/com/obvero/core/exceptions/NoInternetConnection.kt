package com.obvero.core.exceptions

/**
 * The message defaults to "No internet connection!" when none is given.
 */
class NoInternetConnection(message: String = "No internet connection!") : RuntimeException(message)
