/*
 * Hosts AutoPilotFragment in an otherwise empty layout and passes it the launching intent's extras
 * as arguments. The back key and the toolbar's up arrow both go through one callback. When this
 * activity is the task root, the callback first starts the parent activity and then finishes;
 * otherwise it just finishes.
 */
package com.obvero.rpm.ui.autopilot

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.app.NavUtils
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class AutoPilotActivity : Hilt_AutoPilotActivity() {

    lateinit var binding: ActivityEmptyBinding

    /**
     * Created enabled, so once it is registered in onCreate it handles back presses instead of the
     * default finish.
     */
    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isTaskRoot) {
                val intent = NavUtils.getParentActivityIntent(this@AutoPilotActivity)
                startActivity(intent)
                finish()
            } else finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        registerBackHandler()

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // This runs only on a fresh start. After recreation the fragment manager restores the
        // existing fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                val fragment = AutoPilotFragment()
                fragment.arguments = intent.extras
                add(R.id.fragment, fragment)
            }.commit()
        }
        //Obtenemos los url desde intent.
        val action = intent.action
        val data = intent.data
        Timber.i("action: %s data: %s", action, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sending the up arrow through the dispatcher makes it act exactly like the back key.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(backHandler)
    }

    companion object {
        /**
         * The intent built here carries no extras, so the hosted fragment gets no arguments.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, AutoPilotActivity::class.java))
        }
    }
}
