/*
 * Receives the text a search bar sends once typing pauses.
 */
package com.obvero.coreui.kforminput

interface SearchBarCallBack {
    fun doSearch(text: String?);
}
