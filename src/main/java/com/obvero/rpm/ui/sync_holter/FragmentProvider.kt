/*
 * Zero-argument function that always returns the fragment it was constructed with.
 */
package com.obvero.rpm.ui.sync_holter

import androidx.fragment.app.Fragment

class FragmentProvider(
    private val fragment: Fragment,
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
