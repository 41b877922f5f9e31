/*
 * Hosts the Dexcom connection screen by inflating an empty container layout and adding
 * DexcomConnectFragment into R.id.fragment. It also logs the launching intent's action and data,
 * and sends the toolbar up button to the back dispatcher.
 */
package com.obvero.rpm.ui.connect_dexcom

import android.os.Bundle
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class DexcomConnectActivity : Hilt_DexcomConnectActivity() {

    var binding: ActivityEmptyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmptyBinding.inflate(layoutInflater).also { binding ->
            setContentView(binding.root)
        }

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fragment, DexcomConnectFragment())
                commit()
            }
        }
        intent.apply {
            Timber.i("action: %s data: %s", action, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
