/*
 * Handles a fragment result by reading a question id and asking the fragment's view model to go
 * back and reset the survey there.
 */
package com.obvero.rpm.ui.dmp.video.view

import android.os.Bundle

internal class DmpVideoFragmentBackToEditListener(
  private val fragment: DmpVideoFragment,
) : Function2<String, Bundle, Unit> {
  public override fun invoke(requestKey: String, bundle: Bundle) {
    val questionId = bundle.getString("back_to_edit_question_id")
    // A missing id key leaves the survey untouched; requestKey is never checked.
    if (questionId == null) {
      return
    }
    fragment.vm.backAndResetSurvey(questionId)
  }
}
