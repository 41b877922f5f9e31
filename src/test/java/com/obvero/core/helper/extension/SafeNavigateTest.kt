/*
 * Runs safeNavigate against a real NavController built over a two-screen graph. It checks that an
 * id the current screen can neither follow as an action nor reach as a destination is ignored,
 * where NavController.navigate throws. Both the extension form and the top-level form taking the
 * controller are used.
 */
package com.obvero.core.helper.extension

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.navigation.get
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import android.app.Application
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafeNavigateTest {

    /**
     * A bare navigator registered under the name "screen" lets the graph hold destinations with no
     * fragment or activity behind them.
     */
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun controller(): NavController {
        val controller = NavController(RuntimeEnvironment.getApplication())
        controller.navigatorProvider.addNavigator(ScreenNavigator())
        // The graph has id 100, HOME is the start and holds the only action, TO_DETAIL, which
        // leads to DETAIL.
        controller.graph = controller.createGraph(id = 100, startDestination = HOME) {
            destination(androidx.navigation.NavDestinationBuilder(provider[ScreenNavigator::class], HOME).apply {
                action(TO_DETAIL) { destinationId = DETAIL }
            })
            destination(androidx.navigation.NavDestinationBuilder(provider[ScreenNavigator::class], DETAIL))
        }
        return controller
    }

    @Test
    fun aRepeatedActionIsIgnoredInsteadOfThrowing() {
        val nav = controller()
        nav.safeNavigate(TO_DETAIL)
        nav.safeNavigate(TO_DETAIL) // the detail screen has no such action
        assertEquals(DETAIL, nav.currentDestination?.id)
        // Leaving out the graph's own entry leaves HOME and DETAIL, so the repeated call pushed
        // nothing.
        assertEquals(2, nav.currentBackStack.value.count { it.destination.id != 100 })
        // The same id given to plain navigate throws, so the second safeNavigate call really hit
        // an id DETAIL cannot handle.
        assertThrows(IllegalArgumentException::class.java) { nav.navigate(TO_DETAIL) }
    }

    @Test
    fun aDestinationOfTheGraphIsReachedDirectly() {
        val nav = controller()
        // A destination id rather than an action id still reaches that screen.
        safeNavigate(nav, DETAIL)
        assertEquals(DETAIL, nav.currentDestination?.id)
        nav.safeNavigate(12345) // neither an action nor a destination
        assertEquals(DETAIL, nav.currentDestination?.id)
    }

    private companion object {
        const val HOME = 1
        const val DETAIL = 2
        const val TO_DETAIL = 10
    }
}
