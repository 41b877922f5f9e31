/*
 * Shows a web page whose URL arrives in the launching intent, picking the screen title and page
 * options from an integer open mode. Both onCreate and onNewIntent read the same two extras and
 * pass them to loadURL. loadURL replaces whatever fragment is in the container, so a new intent
 * swaps the page instead of stacking a second one.
 */
package com.obvero.rpm.ui.kyc

import android.content.Intent
import android.os.Bundle
import com.obvero.core.helper.StringHelper
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityEmptyBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KYCActivity : Hilt_KYCActivity() {
    /**
     * Values sent under OPEN_MODE; any other number is handled like KYC.
     */
    object OpenMode {
        const val KYC: Int = 0
        const val FORGOT_PASS: Int = 1
        const val RESET_PASSWORD: Int = 2
    }

    companion object {
        const val URL_KEY = "urk_key"
        const val OPEN_MODE = "open_mode"
    }

    lateinit var binding: ActivityEmptyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmptyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is absent, the mode defaults to KYC and the URL is null.
        loadURL(intent.getStringExtra(URL_KEY), intent.getIntExtra(OPEN_MODE, OpenMode.KYC))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadURL(intent.getStringExtra(URL_KEY), intent.getIntExtra(OPEN_MODE, OpenMode.KYC))
    }

    private fun loadURL(initialUrl: String?, mode: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()

        var url = initialUrl
        when (mode) {
            OpenMode.KYC -> title = getString(R.string.kyc)
            OpenMode.FORGOT_PASS -> {
                title = getString(R.string.forgot_password)
                // The forgot-password and reset modes both add the webviewMode=true query, but
                // only forgot-password shows the up button.
                url = StringHelper.appendQuery(url, "webviewMode=true")
                enableBackButton()
            }

            OpenMode.RESET_PASSWORD -> {
                title = getString(R.string.reset_password)
                url = StringHelper.appendQuery(url, "webviewMode=true")
            }

            else -> title = getString(R.string.kyc)
        }

        // The fragment reads the URL from its arguments under the literal key "url_key", not under
        // the intent key URL_KEY.
        bundle.putString("url_key", url)
        transaction.replace(R.id.fragment, KYCFragment.getInstance(bundle))
        transaction.commit()
    }

    private fun enableBackButton() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow is sent to the back dispatcher, so it acts like the system back press.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
