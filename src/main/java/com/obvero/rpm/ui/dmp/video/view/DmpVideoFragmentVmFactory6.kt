/*
 * Supplies the host activity's default view model factory, so the fragment must be attached when
 * invoked.
 */
package com.obvero.rpm.ui.dmp.video.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

public class DmpVideoFragmentVmFactory6(
  private val fragment: Fragment,
) : Function0<ViewModelProvider.Factory> {
  public override operator fun invoke(): ViewModelProvider.Factory = fragment
      .requireActivity().defaultViewModelProviderFactory
}
