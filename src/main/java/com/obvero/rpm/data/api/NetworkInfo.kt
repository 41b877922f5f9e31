/*
 * One network's name and address, as printed by getNetworksLog.
 */
package com.obvero.rpm.data.api

import com.google.gson.annotations.Expose

data class NetworkInfo(
    @Expose
    val name: String,
    @Expose
    val address: String,
)
