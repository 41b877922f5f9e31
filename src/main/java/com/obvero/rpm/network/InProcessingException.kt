/*
 * Declares an exception with a fixed message saying that a message is still processing.
 */
package com.obvero.rpm.network

class InProcessingException : Exception("Message is processing")
