/*
 * Caches a tutorial token in memory, backed by shared preferences. The synchronized getter reloads
 * it from storage whenever the cached value is null or empty. Storing a token writes both the
 * field and preferences.
 */
package com.obvero.rpm.helper

import android.text.TextUtils
import com.obvero.core.data.local.prefs.SharedPrefs
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TutorialAuth @Inject constructor(
    var sharedPrefs: SharedPrefs
) {
    private var tutorialToken: String? = null

    @get:Synchronized
    val token: String?
        get() {
            if (TextUtils.isEmpty(tutorialToken)) {
                tutorialToken = sharedPrefs.getString("tutorial_token", "")
            }
            return tutorialToken
        }

    fun storeTutorialToken(token: String) {
        tutorialToken = token
        sharedPrefs.put("tutorial_token", token)
    }
}
