/*
 * Calls the producer on each invoke and casts the result, so a result that is not a
 * ViewModelStoreOwner throws ClassCastException.
 */
package com.obvero.rpm.ui.sync_holter

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(
    private val ownerProducer: () -> Any,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
