/*
 * Returns the host activity's view model store, so view models live at activity scope.
 */
package com.obvero.rpm.ui.dmp.video.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

public class DmpVideoFragmentVmStore4(
  private val fragment: Fragment,
) : Function0<ViewModelStore> {
  public override operator fun invoke(): ViewModelStore = fragment
      .requireActivity().viewModelStore
}
