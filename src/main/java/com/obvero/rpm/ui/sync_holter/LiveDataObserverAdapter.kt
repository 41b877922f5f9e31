/*
 * Wraps a Kotlin lambda as a LiveData Observer and passes each changed value straight to that
 * lambda.
 */
package com.obvero.rpm.ui.sync_holter

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class LiveDataObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two adapters are equal when they wrap equal functions, so separate wrappers around one
     * lambda match as the same observer. hashCode uses the same delegate so that it stays
     * consistent with this.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter)
            getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        else false

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
