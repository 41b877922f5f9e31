/*
 * Stores app settings in SharedPrefs behind one injected singleton. The client ID is created
 * lazily: it is read from prefs or generated, then cached in memory for later calls. Every other
 * accessor reads or writes its prefs key directly and supplies its own default when the key is
 * absent.
 */
package com.obvero.rpm.data.repository

import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.ConnectionMode
import com.obvero.core.data.model.WiredConnectionConfig
import com.obvero.rpm.constant.Constants
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppRepository @Inject constructor(private val sharedPref: SharedPrefs) {
    // Client ID
    companion object {
        const val CLIENT_ID_STORED_KEY = "client_id"
    }

    /**
     * An empty string means the ID has not been loaded yet; once set, it never returns to empty.
     */
    private var clientId: String = ""

    fun getClientId(): String {
        // Fast path: after the first successful load, later calls return the cached value without
        // taking the lock.
        if (clientId == "") {
            synchronized(this) {
                // Re-check after acquiring the lock; another thread may have set it already
                if (clientId == "") {
                    // A stored ID is reused across restarts. Only when the key is absent is a
                    // random UUID generated and written back, so later launches read the same
                    // value.
                    clientId = if (sharedPref.isHaveKey(CLIENT_ID_STORED_KEY)) {
                        sharedPref.getString(CLIENT_ID_STORED_KEY, "") as String
                    } else {
                        UUID.randomUUID().toString().also { newClientId ->
                            sharedPref.put(CLIENT_ID_STORED_KEY, newClientId)
                        }
                    }
                }
            }
        }
        return clientId
    }

    // Contact cache
    val contactVersion: Int
        get() = sharedPref.getInt("cache_contact_version", Constants.DEFAULT_CONTACT_VERSION)

    fun setContactVersion(ver: Int) {
        sharedPref.put("cache_contact_version", ver)
    }

    fun getContactRawId(): Long {
        return sharedPref.getLong("cache_contact_raw_id", -1L)
    }

    fun setContactRawId(rawId: Long) {
        sharedPref.put(
            "cache_contact_raw_id",
            rawId
        )
    }

    fun setUseWiredConnection(enabled: Boolean) {
        sharedPref.put(
            "using_wired_connection",
            enabled
        )
    }

    fun useWiredConnection(): Boolean {
        return sharedPref.getBoolean(
            "using_wired_connection",
            false
        )
    }

    fun saveWiredConnectionConfig(config: WiredConnectionConfig) =
        sharedPref.put("wired_connection_config", config)

    fun getWiredConnectionConfig(): WiredConnectionConfig {
        // The default is used twice: as the fallback passed to get, and again if get still returns
        // null.
        val config = WiredConnectionConfig("8888", ConnectionMode.AUTO)
        return sharedPref.get<WiredConnectionConfig>(
            "wired_connection_config",
            WiredConnectionConfig::class.java,
            config
        ) ?: config
    }

    /**
     * This is true only when the stored config's mode is FORCE. When nothing is stored, the AUTO
     * default makes it false.
     */
    fun isForcedPhoneLine(): Boolean {
        return getWiredConnectionConfig().mode == ConnectionMode.FORCE
    }

    /**
     * The key embeds the model string, so each model keeps its own flag, which defaults to false.
     */
    fun isSkipConnectHelp(model: String): Boolean {
        return sharedPref.getBoolean("skip-dialog-$model", false)
    }

    fun setSkipConnectHelp(model: String, isSkip: Boolean) =
        sharedPref.put("skip-dialog-$model", isSkip)
}
