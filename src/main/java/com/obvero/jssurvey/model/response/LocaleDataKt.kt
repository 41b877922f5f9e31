/*
 * Null-safe checks on a TemplateLocale. Emptiness looks only at data, while readiness accepts
 * either data or primaryData.
 */
package com.obvero.jssurvey.model.response

fun TemplateLocale?.isNullOrEmpty(): Boolean = this == null || (this.data.isNullOrEmpty())

fun TemplateLocale?.isReady(): Boolean = this != null &&
        (!this.data.isNullOrEmpty() || !this.primaryData.isNullOrEmpty())
