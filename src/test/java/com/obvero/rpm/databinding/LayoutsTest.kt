/*
 * Walks every field of R.layout and turns the layout name into a binding class name in the app's
 * or coreui's package. It calls that class's static inflate reflectively with an activity's
 * inflater. Each failure's innermost cause is collected, so one run reports every broken layout at
 * once.
 */
package com.obvero.rpm.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obvero.rpm.ui.splash.SplashActivity
import androidx.viewbinding.ViewBinding
import com.obvero.rpm.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric

/** Every view binding of the app and of coreui inflates its layout, finding each view it binds. */
@RunWith(RobolectricTestRunner::class)
class LayoutsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // an activity of the app, as the nav hosts' (Hilt) fragments need one, with the app's theme
        val controller = Robolectric.buildActivity(SplashActivity::class.java)
        // The theme is set before create, so attributes the layouts take from AppTheme resolve.
        controller.get().setTheme(R.style.AppTheme)
        val inflater = controller.create().get().layoutInflater
        val failures = mutableListOf<String>()
        var inflated = 0
        for (layout in R.layout::class.java.fields.map { it.name }) {
            // For example, activity_main becomes ActivityMainBinding.
            val name = layout.split('_').joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
            val binding = listOf("com.obvero.rpm.databinding.", "com.obvero.coreui.databinding.")
                .firstNotNullOfOrNull { runCatching { Class.forName(it + name) }.getOrNull() } ?: continue
            try {
                binding.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                inflated++
            } catch (e: NoSuchMethodException) {
                // a <merge> layout binds into a parent
                binding.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                    .invoke(null, inflater, FrameLayout(inflater.context))
                inflated++
            } catch (e: Throwable) {
                // The innermost cause is kept because invoke wraps the real error in an
                // InvocationTargetException.
                failures += "$layout: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertEquals(failures.joinToString("\n"), 0, failures.size)
        // A floor on the count catches a loop that silently finds no bindings.
        assertTrue("bindings found: $inflated", inflated > 250)
    }
}
