/*
 * Returns the ViewModelStore of the lazily resolved owner and forces that Lazy on the first
 * invoke.
 */
package com.obvero.rpm.ui.sync_holter

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
