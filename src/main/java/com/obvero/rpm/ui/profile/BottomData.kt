/*
 * Bundles the app version name with a mutable dev-mode flag and an optional user profile.
 */
package com.obvero.rpm.ui.profile

import com.obvero.core.data.api.response.UserProfile

data class BottomData(val appVersionName: String, var isDevMode: Boolean, var user: UserProfile? = null)
