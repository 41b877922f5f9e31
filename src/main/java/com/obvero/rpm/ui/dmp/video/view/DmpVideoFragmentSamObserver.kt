/*
 * Adapts a plain function to the LiveData Observer interface and forwards each onChanged value to
 * it.
 */
package com.obvero.rpm.ui.dmp.video.view

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer so that two wrappers of the same lambda compare equal.
 */
internal class DmpVideoFragmentSamObserver(
  function: (Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
  private val function: (Any?) -> Unit = function

  public override fun getFunctionDelegate(): Function<*> = function

  public override fun onChanged(value: Any?): Unit = function(value)

  public override fun equals(other: Any?): Boolean {
    // Equality holds only against other function-backed observers.
    if (other == null || other !is Observer<*> || other !is FunctionAdapter) {
      return false
    }
    // Compares the held functions, not the wrappers, so equality depends only on the function each
    // one holds.
    return getFunctionDelegate() == other.getFunctionDelegate()
  }

  /**
   * Hashes the same delegate that equals compares, so the two stay consistent.
   */
  public override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
