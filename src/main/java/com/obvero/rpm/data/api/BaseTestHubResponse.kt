/*
 * Result of a hub self-test run: a status, a detail text and optional network data.
 */
package com.obvero.rpm.data.api

import com.google.gson.annotations.Expose

data class BaseTestHubResponse(
    @Expose
    val status: String,
    @Expose
    val detail: String,
    @Expose
    val data: TestHubData? = null,
) {
    fun isError(): Boolean {
        // Only the exact status ERR counts as an error; any other value, lowercase included, is
        // not one.
        return status == "ERR"
    }

    fun getNetworksLog(): String {
        // Adds one tab-indented line per network; returns "" when data or networks is null.
        var network = ""
        data?.networks?.forEach { networkInfo ->
            val name = networkInfo.name
            val address = networkInfo.address
            network += "\t - $name : $address: \n"
        }
        return network
    }
}
