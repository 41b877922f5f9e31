/*
 * Holds a fixed string in LiveData, set at construction and exposed read-only, so only this class
 * can change it.
 */
package com.obvero.rpm.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    private val mText: MutableLiveData<String> = MutableLiveData<String>().apply {
        value = "This is dashboard fragment"
    }
    val text: LiveData<String> get() = mText

}
