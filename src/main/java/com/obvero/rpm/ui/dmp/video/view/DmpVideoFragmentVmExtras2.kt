/*
 * Gives view model creation extras from the given producer when it yields one, otherwise the host
 * activity's defaults.
 */
package com.obvero.rpm.ui.dmp.video.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class DmpVideoFragmentVmExtras2(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val fragment: Fragment,
) : Function0<CreationExtras> {
  public override operator fun invoke(): CreationExtras {
    val producer = extrasProducer
    // A null producer and a null result both fall back to the activity.
    if (producer != null) {
      val extras = producer.invoke()
      if (extras != null) return extras
    }
    // requireActivity throws unless the fragment is attached.
    return fragment.requireActivity().defaultViewModelCreationExtras
  }
}
