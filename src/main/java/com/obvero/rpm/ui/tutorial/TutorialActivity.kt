/*
 * Hosts the tutorial screen. On first creation it copies the "destination_tag" serializable extra
 * from the launching intent into a fresh argument bundle and adds a TutorialFragment to the
 * fragment container. The action bar gets a custom layout with its help button hidden, and the
 * home item is routed to the back dispatcher.
 */
package com.obvero.rpm.ui.tutorial

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.ActionBar
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TutorialActivity : Hilt_TutorialActivity() {

    var binding: ActivityEmptyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setUpToolbar()
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, so adding it again would stack a second TutorialFragment.
        if (savedInstanceState == null) loadTutorialPage()
    }

    private fun loadTutorialPage() {
        // From API 33 the typed overload is used; earlier versions only have the untyped call.
        val arg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("destination_tag", TutorialArg::class.java)
        } else {
            intent.getSerializableExtra("destination_tag")
        }

        // The extra goes under the same key that TutorialFragment.tutorialUrl reads. A missing
        // extra is stored as null and ends up as an empty redirect tag.
        val extras = Bundle()
        extras.putSerializable("destination_tag", arg)

        supportFragmentManager
            .beginTransaction()
            .add(R.id.fragment, TutorialFragment().apply { arguments = extras })
            .commit()
    }

    private fun setUpToolbar() {
        val actionBar = supportActionBar ?: return

        actionBar.setDisplayOptions(
            ActionBar.DISPLAY_HOME_AS_UP or
                    ActionBar.DISPLAY_SHOW_TITLE or
                    ActionBar.DISPLAY_SHOW_CUSTOM
        )
        actionBar.setDisplayShowCustomEnabled(true)
        actionBar.setCustomView(R.layout.toolbar_autopilot)
        actionBar.elevation = 0.0f
        actionBar.setHomeButtonEnabled(true)
        actionBar.setIcon(R.drawable.obvero_logo)

        // The shared custom toolbar layout carries a help button that this screen hides. The !!
        // throws if the layout has no imbHelp view.
        actionBar.customView
            .findViewById<ImageButton>(R.id.imbHelp)!!
            .visibility = View.GONE

        title = getString(R.string.tutorial)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up is handled as back, so it goes through any registered back callbacks instead of
            // navigating to a parent activity.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
