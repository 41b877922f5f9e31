/*
 * Supplies CreationExtras from three sources tried in order: the explicit producer if one was
 * given, then the owner's defaults if it implements HasDefaultViewModelProviderFactory, then
 * CreationExtras.Empty. The lazy owner is resolved only when there is no producer.
 */
package com.obvero.rpm.ui.sync_holter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
}
