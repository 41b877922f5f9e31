/*
 * Two helpers for the home screen role: one checks whether this app resolves as the default home
 * activity, and the other briefly enables this stub and fires a home intent to bring up the
 * chooser.
 */
package com.obvero.rpm.ui.activity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvero.rpm.databinding.ActivityFakeLauncherBinding

/**
 * A home activity that stays disabled: enabling it for a moment gives the system a new home
 * candidate, which clears the saved default and makes the launcher chooser appear.
 */
class FakeLauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityFakeLauncherBinding.inflate(layoutInflater).root)
        // Finishes right after setting its content, so if it is launched it shows nothing lasting.
        finish()
    }

    companion object {
        private fun homeIntent() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)

        /**
         * Resolves the home intent with MATCH_DEFAULT_ONLY and compares the package names. A null
         * result or a missing activityInfo compares null with the package name and gives false.
         */
        fun isMyLauncherDefault(context: Context): Boolean {
            val resolved = context.packageManager
                .resolveActivity(homeIntent(), PackageManager.MATCH_DEFAULT_ONLY)
            return resolved?.activityInfo?.packageName == context.packageName
        }

        fun resetPreferredLauncherAndOpenChooser(context: Context) {
            val packageManager = context.packageManager
            val component = ComponentName(context, FakeLauncherActivity::class.java)
            // Enable, launch the home intent, then disable: the component is enabled only around
            // the startActivity call, and DONT_KILL_APP keeps this process alive through both
            // changes.
            packageManager.setComponentEnabledSetting(
                component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
            )
            context.startActivity(homeIntent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            packageManager.setComponentEnabledSetting(
                component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP
            )
        }
    }
}
