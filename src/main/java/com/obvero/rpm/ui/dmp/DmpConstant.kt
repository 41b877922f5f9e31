/*
 * File names of the HTML pages in the DMP web flow, kept as shared top-level constants.
 */
package com.obvero.rpm.ui.dmp

const val PAGE_PRE_CONDITION_HTML = "pre-condition-measure.html"
const val PAGE_ZONE_QUESTION_HTML = "zone-question.html"
const val PAGE_RESPONSE_HTML = "response.html"
const val PAGE_PURPLE_HTML = "purple.html"
const val PAGE_REVIEW_AND_EDIT_VITAL_SIGNS_HTML = "review-and-edit-vitalsigns.html"
const val INSTRUCTION_HTML = "instructions.html"
