/*
 * Wraps NavController.navigate in a check that the target can be reached from where the controller
 * is now. Java-callable variants take the controller as a parameter.
 */
package com.obvero.core.helper.extension

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Navigates only when the current destination has the action, or the id is a destination of the
 * graph: a repeated tap, or a call from a screen that has already been left, is ignored instead of
 * throwing IllegalArgumentException.
 */
fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle? = null) {
    // No current destination, as before a graph is set, means there is nothing to navigate from.
    // Checking this first also keeps the graph getter from being read without a graph.
    val current = currentDestination ?: return
    if (current.getAction(resId) != null || graph.findNode(resId) != null) {
        navigate(resId, args)
    }
}

fun NavController.safeNavigate(directions: NavDirections) = safeNavigate(directions.actionId, directions.arguments)

/**
 * This function and the extension above share a JVM signature, so Java sees both of these
 * overloads as safeNavigateWith.
 */
@JvmName("safeNavigateWith")
fun safeNavigate(navController: NavController, @IdRes resId: Int, args: Bundle? = null) =
    navController.safeNavigate(resId, args)

@JvmName("safeNavigateWith")
fun safeNavigate(navController: NavController, directions: NavDirections) = navController.safeNavigate(directions)

/** Options that keep a second copy of the destination off the top of the back stack. */
fun getSingleTopNavOptions(): NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
