/*
 * Gson model holding a NetworkInfo list, empty by default when absent.
 */
package com.obvero.rpm.data.api

import com.google.gson.annotations.Expose

data class TestHubData(
    @Expose val networks: List<NetworkInfo> = emptyList()
)
