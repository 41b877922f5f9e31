/*
 * Gives Hilt-injected fragments a shared remote authentication repository.
 */
package com.obvero.rpm.ui.base

import com.obvero.rpm.data.repository.RemoteAuthRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
open class BaseRemoteFragment : Hilt_BaseRemoteFragment() {
    @Inject
    lateinit var remoteAuthRepository: RemoteAuthRepository
}
