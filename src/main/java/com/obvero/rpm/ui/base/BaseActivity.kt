/*
 * Gives every subclass a screen that stays on, a layout direction that follows app-locale changes,
 * and a custom action bar whose title TextView and help button it keeps up to date. The help
 * button opens a tutorial through the navigation graph when a nav host fragment exists, and
 * otherwise by starting a separate tutorial activity. Callers can replace that default through
 * onHelpPress. Both title setters write the activity title and the toolbar text, so
 * getCurrentTitle reads back the same value.
 */
package com.obvero.rpm.ui.base

import android.content.Intent
import android.os.Bundle
import android.util.LayoutDirection
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.core.text.TextUtilsCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.obvero.core.helper.DLog
import com.obvero.core.helper.LocaleHelper
import com.obvero.core.helper.WebViewLocaleHelper
import com.obvero.core.helper.extension.safeNavigate
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.helper.EnvironmentHelper
import com.obvero.rpm.services.Starter
import com.obvero.rpm.ui.custom.SingleClickListener
import com.obvero.rpm.ui.tutorial.TutorialActivity
import javax.inject.Inject
import timber.log.Timber

open class BaseActivity : AppCompatActivity() {

    /**
     * When set, a help-button click calls this instead of opening the tutorial. It is read at
     * click time, so it can still be changed after showTutorial.
     */
    var onHelpPress: (() -> Unit)? = null

    @Inject
    lateinit var starter: Starter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies to each subclass window for the activity's whole life.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onLocalesChanged(locales: LocaleListCompat) {
        super.onLocalesChanged(locales)
        // Reapplies direction on the current window, so a screen that is already visible follows
        // the new locale's script direction.
        hotUpdateDirection()
    }

    fun customSetLanguage(code: String) {
        // Called before the locales are switched, so the workaround runs ahead of the change.
        WebViewLocaleHelper(this).implementWorkaround()
        val localeList = LocaleListCompat.forLanguageTags(code)
        AppCompatDelegate.setApplicationLocales(localeList)
    }

    private fun hotUpdateDirection() {
        try {
            val direction = TextUtilsCompat.getLayoutDirectionFromLocale(LocaleHelper.getCurrentLocale())
            if (direction == LayoutDirection.RTL) {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                window.decorView.textDirection = View.TEXT_DIRECTION_ANY_RTL
            } else {
                window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                window.decorView.textDirection = View.TEXT_DIRECTION_LTR
            }
        } catch (t: Throwable) {
            Timber.w(t, "hot update layout direction failed! ignored")
        }
    }

    fun showTutorial(isShow: Boolean, tutorialArg: TutorialArg?) {
        // The button shows only if all four checks pass. For example, isShow true with a blank
        // tutorialTag gives GONE.
        val isShowHelpBtn = EnvironmentHelper.isSupportHelpButton
                && isShow && tutorialArg != null && !tutorialArg.tutorialTag.isNullOrBlank()
        // Without a custom action bar view containing imbHelp, nothing changes, not even the
        // button's visibility.
        val imbHelp = supportActionBar?.customView?.findViewById<ImageButton>(R.id.imbHelp) ?: return
        imbHelp.visibility = if (isShowHelpBtn) View.VISIBLE else View.GONE
        if (isShowHelpBtn) {
            imbHelp.setOnClickListener(object : SingleClickListener() {
                override fun performClick(v: View) {
                    val fn = onHelpPress
                    if (fn != null) {
                        fn()
                    } else {
                        navigateToTutorial(tutorialArg)
                    }
                }
            })
        }
    }

    fun getNavController(): NavController? {
        // Null when this layout has no nav_host_fragment, which makes navigateToTutorial fall back
        // to starting an activity.
        return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?)?.navController
    }

    fun navigateToTutorial(tutorialArg: TutorialArg?) {
        DLog.ic(
            "BaseActivity",
            "Open tutorial page with arg: $tutorialArg",
        )
        if (getNavController() != null) {
            val args = Bundle().apply {
                // Both routes use the same two keys, so the tutorial screen reads its arguments
                // the same way whichever route opened it.
                putSerializable("destination_tag", tutorialArg)
                putCharSequence("tutorial_title_tag", getCurrentTitle())
            }
            getNavController()?.safeNavigate(R.id.action_navigate_to_tutorial, args)
        } else {
            val intent = Intent(this@BaseActivity, TutorialActivity::class.java).apply {
                putExtra("destination_tag", tutorialArg)
                putExtra("tutorial_title_tag", getCurrentTitle())
            }
            startActivity(intent)
        }
    }

    fun getCurrentTitle(): CharSequence {
        // Falls back to the activity title when there is no action bar or no custom view. With a
        // custom view, toolbar_title must exist or the !! throws.
        val currentTitle = this.supportActionBar
            ?: return this.title
        val customView = currentTitle.customView
            ?: return this.title
        return customView.findViewById<TextView>(R.id.toolbar_title)!!.text
    }


    fun showActionBar() {
        // Disabling the animation first makes the bar appear or disappear at once.
        disableToolbarAnimation()
        supportActionBar?.show()
    }

    fun hideActionBar() {
        disableToolbarAnimation()
        supportActionBar?.hide()
    }

    override fun setTitle(title: CharSequence?) {
        // Null becomes an empty title, so the toolbar text is cleared rather than left stale.
        val titleContent = title ?: ""
        super.setTitle(titleContent)
        val tvTitle = supportActionBar?.customView?.findViewById<TextView>(R.id.toolbar_title) ?: return
        tvTitle.text = titleContent
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        val tvTitle = supportActionBar?.customView?.findViewById<TextView>(R.id.toolbar_title) ?: return
        tvTitle.setText(titleId)
    }

    fun disableToolbarAnimation() {
        supportActionBar?.setShowHideAnimationEnabled(false)
    }

    fun restartService() {
        // starter must have been injected before this call, or the lateinit access throws.
        starter.restartServices(baseContext)
    }
}
