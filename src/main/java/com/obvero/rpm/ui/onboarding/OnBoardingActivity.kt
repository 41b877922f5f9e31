/*
 * Runs a two-page onboarding flow in a ViewPager2 and, when it ends, records completion in shared
 * preferences and hands off to the next screen. The activity is the DiagnosticListener given to
 * each page: onComplete advances the pager and onFinish ends the flow. The same listener is wired
 * whether a page comes from the adapter or is re-created by the fragment factory. Back presses,
 * including the prev button, go through one callback that steps the pager back a page.
 */
package com.obvero.rpm.ui.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.rpm.databinding.ActivityViewPagerBinding
import com.obvero.rpm.ui.permissions.PermissionsFragment
import com.obvero.rpm.ui.splash.RouteManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnBoardingActivity : Hilt_OnBoardingActivity(), DiagnosticListener {
    @Inject
    lateinit var sharedPrefs: SharedPrefs

    var binding: ActivityViewPagerBinding? = null

    companion object {
        const val COMPLETED_ONBOARDING_PREF_NAME = "is_completed_onboarding"
        /**
         * Page count for the adapter, so valid positions are 0 and 1.
         */
        private const val STEP_SIZE = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Pages the system re-creates (rotation, process restore) get the activity back as their
        // listener, as createFragment gives it; set before super.onCreate, which restores them.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                OBSetupFragment::class.java.name -> OBSetupFragment(this@OnBoardingActivity)
                PermissionsFragment::class.java.name -> PermissionsFragment.openPermissionFragment(PermissionsFragment.MODE_ON_BOARDING, this@OnBoardingActivity)
                else -> super.instantiate(classLoader, className)
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityViewPagerBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The activity itself, passed to the adapter as each page's DiagnosticListener.
        val cb = this
        val pagerAdapter = ScreenSlidePagerAdapter(this, cb)

        binding!!.done.setOnClickListener {
            onDone()
        }
        binding!!.next.setOnClickListener {
            onNext()
        }
        binding!!.skip.visibility = View.INVISIBLE
        binding!!.prev.setOnClickListener {
            onPrev()
        }

        binding!!.pager.registerOnPageChangeCallback(handlePageChange)
        binding!!.pager.adapter = pagerAdapter
        binding!!.rltBottomOperation.visibility = View.GONE

        registerBackHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }


    private fun onPrev() {
        onBackPressedDispatcher.onBackPressed()
    }

    fun onNext() {
        // From the last page (index 1) this asks for index 2, and ViewPager2 clamps it to the last
        // item, so the page stays put.
        binding!!.pager.setCurrentItem(binding!!.pager.currentItem + 1, true)

    }

    /**
     * When finish tutorial you should always call this method to indicate that the tutorial has
     * been passed.
     * <p>
     * This method must be only call in this class
     */
    private fun endTutorial() {
        // Stored before routing, so the completion flag is already saved when the next screen
        // reads preferences.
        sharedPrefs.put(COMPLETED_ONBOARDING_PREF_NAME, true)
        // R here is androidx.appcompat.R, so these are the AppCompat fade animations, not app
        // resources.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
        // The activity's own launch intent is passed on to the routing step.
        RouteManager.routeToActivities(this, intent)
    }

    private fun onDone() {
        endTutorial()
    }


    override fun onFinish() {
        endTutorial()
    }


    /**
     * Enabled from creation, so it always consumes back: on page 0 nothing happens and the
     * activity does not close.
     */
    private val backHandler = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (binding!!.pager.currentItem > 0)
                binding!!.pager.currentItem = binding!!.pager.currentItem - 1
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(backHandler)
    }

    /**
     * A page reporting completion moves the flow to the next page.
     */
    override fun onComplete() {
        onNext()
    }

    private class ScreenSlidePagerAdapter (fa: FragmentActivity, private val cb : DiagnosticListener) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = STEP_SIZE

        /**
         * Position 0 is the permissions step in onboarding mode and position 1 is OBSetupFragment;
         * both get the same listener.
         */
        override fun createFragment(position: Int): Fragment {
            return when(position) {
                0 -> PermissionsFragment.openPermissionFragment(PermissionsFragment.MODE_ON_BOARDING, cb)
                1 -> OBSetupFragment(cb)
                else -> PermissionsFragment.openPermissionFragment(PermissionsFragment.MODE_ON_BOARDING, cb)
            }
        }
    }

    private val handlePageChange = object: ViewPager2.OnPageChangeCallback() {
    }
}
