/*
 * Codes a user's sex as an integer: male is 1, female is 0.
 */
package com.obvero.core.devices.device_api.scale.uni.bean

enum class PPUserSex(val value:Int, val description:String)
{
    PP_USER_SEX_MALE(1,   "Male"),
    PP_USER_SEX_FEMALE(0, "Female")
}
