/*
 * An unchecked exception whose message is always "Empty result".
 */
package com.obvero.core.exceptions

class EmptyResultException : RuntimeException("Empty result")
