/*
 * Wraps an optional UserProfile, which is null when none is given.
 */
package com.obvero.rpm.ui.profile

import com.obvero.core.data.api.response.UserProfile

data class TopData(val user: UserProfile? = null)
