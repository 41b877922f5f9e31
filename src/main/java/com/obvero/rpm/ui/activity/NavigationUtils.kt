/*
 * Navigates a NavController to the destination whose id matches a tapped menu item.
 * onNavDestinationSelected builds NavOptions from the current destination and the item, navigates,
 * and then uses matchDestination to confirm where it landed. matchDestination is also used to skip
 * a tap on the item that is already shown.
 */
package com.obvero.rpm.ui.activity

import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.ui.R

object NavigationUtils {

    @JvmStatic
    fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
        // matchDestination walks the whole parent chain, so a tap also counts as already selected
        // when the item id is a graph that contains the current destination.
        if (navController.currentDestination?.matchDestination(item.itemId) == true) {
            // The item is already selected, skip.
            return true
        }
        val builder =
            NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(false)

        // Activity destinations get anim resources and all others get animator resources. The
        // target is looked up among the current destination's siblings, so both it and its parent
        // must exist.
        if (navController.currentDestination!!.parent!!.findNode(item.itemId) is ActivityNavigator.Destination) {
            builder.setEnterAnim(R.anim.nav_default_enter_anim)
                .setExitAnim(R.anim.nav_default_exit_anim)
                .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
                .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
        } else {
            builder.setEnterAnim(androidx.navigation.ui.R.animator.nav_default_enter_anim)
                .setExitAnim(androidx.navigation.ui.R.animator.nav_default_exit_anim)
                .setPopEnterAnim(androidx.navigation.ui.R.animator.nav_default_pop_enter_anim)
                .setPopExitAnim(androidx.navigation.ui.R.animator.nav_default_pop_exit_anim)
        }

        // The infix and is applied before ==. Items outside the secondary category first pop back
        // to the start destination, which is kept with its state saved. For example, order 0 masks
        // to 0 and pops, while an order carrying the secondary bits does not.
        if (item.order and Menu.CATEGORY_SECONDARY == 0) {
            builder.setPopUpTo(
                navController.graph.findStartDestination().id,
                false,
                true
            )
        }

        val options = builder.build()
        // navigate throws IllegalArgumentException when the id can't be reached; that case and a
        // navigation that ends elsewhere both return false.
        return try {
            navController.navigate(item.itemId, null, options)

            // Return true only if succeeded
            navController.currentDestination?.matchDestination(item.itemId) == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    @JvmStatic
    internal fun NavDestination.matchDestination(
        @IdRes destId: Int
    ): Boolean =
        hierarchy.any { it.id == destId }
}
