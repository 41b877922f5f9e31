/*
 * Wraps a required, non-null list of strings under the JSON key vitalSignsOfDevice.
 */
package com.obvero.core.data.api.request

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SendVitalSignDeviceModel(@SerializedName("vitalSignsOfDevice")
                                    @Expose
                                    var vitalSignsOfDevice: ArrayList<String>)
