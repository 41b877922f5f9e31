/*
 * Reads the classpath resource at path fully into content as text during construction.
 */
package com.obvero.core.helper

import java.io.InputStreamReader

class MockResponseFileReader(path: String) {
    val content: String

    init {
        val reader = InputStreamReader(this.javaClass.classLoader!!.getResourceAsStream(path))
        content = reader.readText()
        reader.close()
    }
}
