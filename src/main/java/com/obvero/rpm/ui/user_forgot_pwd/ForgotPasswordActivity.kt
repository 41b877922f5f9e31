/*
 * Hosts the forgot-password navigation graph and links the action bar to its controller, so titles
 * and the up button follow the current destination.
 */
package com.obvero.rpm.ui.user_forgot_pwd

import android.os.Bundle

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.obvero.rpm.R
import com.obvero.rpm.databinding.ActivityForgotPwdBinding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ForgotPasswordActivity : Hilt_ForgotPasswordActivity() {

    var binding: ActivityForgotPwdBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPwdBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // set the navigation controller for nested fragments
        setupNavigationController()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    private fun setupNavigationController() {
        // Only the forgot-password destination is top-level, so other destinations in the graph
        // show an up arrow.
        val topLevelDestinations = setOf(R.id.navigation_forgot_password)
        val appBarConfiguration = AppBarConfiguration.Builder(topLevelDestinations).build()
        val navigation =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        navigation?.let {
            val navController = it.navController
            NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        }
    }
}
