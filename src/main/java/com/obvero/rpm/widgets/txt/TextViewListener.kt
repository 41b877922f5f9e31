/*
 * Receives begin and end notifications from the karaoke letter animation.
 */
package com.obvero.rpm.widgets.txt

interface TextViewListener {
    fun onTextStart()
    fun onTextFinish()
}
