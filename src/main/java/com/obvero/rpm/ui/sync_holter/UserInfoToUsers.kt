/*
 * Rx mapping function that takes the user array out of a device UserInfo, in the shape that
 * updateUsers accepts.
 */
package com.obvero.rpm.ui.sync_holter

import com.obvero.core.devices.device_api.holter.bean.UserBean
import com.obvero.core.devices.device_api.holter.format.UserInfo

import io.reactivex.rxjava3.functions.Function

internal object UserInfoToUsers : Function<UserInfo, Array<UserBean>> {
    @Throws(Throwable::class)
    override fun apply(it: UserInfo): Array<UserBean> {
        return it.user
    }
}
