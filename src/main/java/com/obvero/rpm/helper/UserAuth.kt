/*
 * Keeps the signed-in user's session state as a singleton: token, login credential, profile,
 * consent status and auth state. Each value is cached in a field and lazily loaded from shared
 * preferences under a fixed key. Setters write both the field and preferences, and logout removes
 * the keys and resets the fields so the next read goes back to storage. When auth state is still
 * unknown, it is derived from whatever is stored. The user id is read from the token's JWT
 * subject.
 */
package com.obvero.rpm.helper

import android.text.TextUtils
import com.auth0.android.jwt.JWT
import com.obvero.core.data.api.response.ConsentResponse
import com.obvero.core.data.api.response.LoginResponse
import com.obvero.core.data.api.response.UserProfile
import com.obvero.core.data.local.prefs.SharedPrefs
import com.obvero.core.data.model.CacheUser
import com.obvero.core.data.model.HealthData
import com.obvero.core.data.model.LoginCredential
import com.obvero.core.data.model.UserAuthState
import com.obvero.core.data.model.UserGender
import com.obvero.core.helper.AESHelper
import com.obvero.core.helper.CryptoHelper
import com.obvero.core.helper.GsonProvider
import com.obvero.core.helper.UnitConverter
import com.obvero.core.helper.units.LocalizedUnit
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class UserAuth @Inject constructor(val sharedPrefs: SharedPrefs , val localizedUnit: LocalizedUnit){

    private var profile: UserProfile? = null
    private var accessToken: String? = null
    var loginTime: Long = -1L
        private set
    private var cachedLoginCredential: LoginCredential? = null
    /**
     * UNDEFINED means either not yet loaded or never stored. While it stays UNDEFINED,
     * getConsentStatus re-reads preferences on each call.
     */
    private var consent: ConsentStatus = ConsentStatus.UNDEFINED
    /**
     * UNKNOWN_STATE makes the first getAuthState call run migrateAuthState. Logout sets
     * EMPTY_LOGIN_STATE instead, so that derivation does not run again.
     */
    private var authState: UserAuthState = UserAuthState.UNKNOWN_STATE

    /**
     * Checks in priority order. A stored state wins. Otherwise a token plus session plus cached
     * profile means synced, a token plus session alone means logged in, and anything else means
     * empty. The derived state is held only in memory, not persisted.
     */
    private fun migrateAuthState() {
        val cachedAuthState =
            sharedPrefs.get(
                "cache_auth_state",
                UserAuthState::class.java,
                null
            )
        if (cachedAuthState != null) {
            authState = cachedAuthState
        } else if (isUserInfoReady()) {
            authState = UserAuthState.SYNC_SUCCESS_STATE
        } else if (isUserLogin()) {
            authState = UserAuthState.LOGIN_SUCCESS_STATE
        } else {
            authState = UserAuthState.EMPTY_LOGIN_STATE
        }
    }

    fun getAuthState(): UserAuthState {
        if (authState == UserAuthState.UNKNOWN_STATE) {
            migrateAuthState()
        }
        return authState
    }

    fun setUserAuthState(state: UserAuthState) {
        authState = state
        sharedPrefs.put("cache_auth_state", state)
    }

    fun isConsentActive(): Boolean {
        return getConsentStatus() == ConsentStatus.ACTIVE
    }

    fun getConsentStatus(): ConsentStatus {
        if (consent == ConsentStatus.UNDEFINED) {
            val storedStatus: ConsentStatus? = sharedPrefs.get("cache_consent_status", ConsentStatus::class.java, null)
            consent = storedStatus ?: ConsentStatus.UNDEFINED
        }
        return consent
    }

    fun setIsConsentSigned(status: Boolean) {
        consent = if (status) ConsentStatus.ACTIVE else ConsentStatus.INACTIVE
        sharedPrefs.put("cache_consent_status", consent)
    }

    /**
     * Does nothing without a cached profile that has a non-empty username, because the username is
     * passed to AESHelper both here and when decrypting in getCacheUserIdentity.
     */
    fun updateCachePassword(pwd: String?) {
        val user = user()
        if (user == null || TextUtils.isEmpty(user.username)) {
            return
        }
        val encryptedPassword: String? = AESHelper.encryptToString(pwd, user.username, "AES_KEY_16_BYTES")
        sharedPrefs.put("last_user_pwd", encryptedPassword)
    }

    /**
     * Requires both a non-empty token and a stored session; a token alone does not count as logged
     * in.
     */
    fun isUserLogin(): Boolean {
        return getToken().isNotEmpty() && sharedPrefs.isHaveKey("usession")
    }

    fun isUserInfoReady(): Boolean {
        return isUserLogin() && user() != null
    }

    fun user(): UserProfile? {
        if (profile == null) {
            profile = loadCachedUser()
        }
        return profile
    }

    /**
     * A missing entry and unparsable JSON both return null, so a corrupt entry looks like no user,
     * and user() retries the load on every call while the profile is null.
     */
    private fun loadCachedUser(): UserProfile? {
        val storedData = sharedPrefs.getString("cache_user_data", "")
        if (TextUtils.isEmpty(storedData)) {
            return null
        }
        return try {
            GsonProvider.get().fromJson(storedData, UserProfile::class.java)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getToken(): String {
        // An empty cached token is re-read too, so before login or after logout every call goes to
        // preferences. The result is never null.
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = sharedPrefs.getString("utoken", "")
        }
        return accessToken ?: ""
    }

    /**
     * The in-memory fields change immediately under the lock. The preference writes happen only
     * when the returned Completable is subscribed.
     */
    fun updateLoginCredential(data: LoginCredential): Completable {
        synchronized(this) {
            cachedLoginCredential = data
            accessToken = data.token
        }
        return Completable.fromCallable {
            sharedPrefs.put("utoken", data.token)
            sharedPrefs.put("usession", data)
        }
    }

    @Synchronized
    fun getLoginCredential(): LoginCredential? {
        if (cachedLoginCredential != null) {
            return cachedLoginCredential
        }
        // The stored session is loaded once and then cached. When the key is absent, this returns
        // null and caches nothing.
        if (sharedPrefs.isHaveKey("usession")) {
            cachedLoginCredential = sharedPrefs.get("usession", LoginCredential::class.java, null)
            return cachedLoginCredential
        }
        return null
    }

    fun getHashedToken(): String {
        return CryptoHelper.hash(getToken()) ?: ""
    }

    /**
     * No token gives "0". A token that fails JWT parsing also gives "0" through detectUserId. A
     * parsed token with no subject gives null.
     */
    @Synchronized
    fun userId(): String? {
        val currentToken = getToken()
        if (currentToken.isNotEmpty()) {
            return detectUserId(currentToken)
        }
        return "0"
    }

    @Synchronized
    fun detectUserId(token: String): String? {
        return try {
            val jwt = JWT(token)
            jwt.subject
        } catch (e: Exception) {
            Timber.e(e, "parse user jwt failed!")
            "0"
        }
    }

    fun userSession(): LoginCredential? {
        return sharedPrefs.get("usession", LoginCredential::class.java, null)
    }

    /**
     * Returns -1 when there is no profile, no health data or no height, or when the converter
     * throws UnsupportedOperationException.
     */
    fun height(): Float {
        val data = healthData()
        val height = data?.height
        return if (height != null) {
            try {
                UnitConverter.convertHeight(height)
            } catch (ignore: UnsupportedOperationException) {
                -1f
            }
        } else {
            -1f
        }
    }

    fun healthData(): HealthData? {
        return if (user() != null) {
            val userProfile = user()
            userProfile?.healthData
        } else null
    }

    /**
     * Removes session-related keys but leaves last_user_name, last_user_pwd and cache_login_time
     * in place. The loginTime field is also not reset.
     */
    fun logout() {
        sharedPrefs.removeAll(
            listOf<String>(
                "cache_consent_status", "cache_user_data", "measure_failed_count", "usession",
                "utoken", "tutorial_token",
                "_current_config_new_version", "cache_auth_state",
            )
        )
        profile = null
        accessToken = null
        cachedLoginCredential = null
        consent = ConsentStatus.UNDEFINED
        // Set to EMPTY_LOGIN_STATE rather than UNKNOWN_STATE, so getAuthState does not re-derive
        // the state from preferences.
        authState = UserAuthState.EMPTY_LOGIN_STATE
    }

    fun fullName(): String? {
        // Returns an empty string when there is no profile, but can still return null when the
        // profile's name is null.
        return if (user() == null) "" else user()?.name
    }

    fun genderCode(): Int {
        return if (user() == null) -1 else UserGender.find(user()?.gender).pPSex
    }

    fun loginScript(): String {
        // Both a stored session and a cached profile must exist, otherwise requireNonNull throws.
        // Their toString output becomes the two arguments of the window.nativeLogin call.
        val sessionStr = java.util.Objects.requireNonNull(userSession()).toString()
        val loginUserStr = java.util.Objects.requireNonNull(user()).toString()
        return String.format("javascript: window.nativeLogin(%s,%s);", sessionStr, loginUserStr)
    }

    fun cacheUserIdentity(user: CacheUser) {
        sharedPrefs.put("last_user_name", user.username)
        // An empty username stores an empty password instead of encrypting one.
        if (!TextUtils.isEmpty(user.username)) {
            val encryptedPassword: String? = AESHelper.encryptToString(user.password, user.username, "AES_KEY_16_BYTES")
            sharedPrefs.put("last_user_pwd", encryptedPassword)
        } else {
            sharedPrefs.put("last_user_pwd", "")
        }
    }

    fun getCacheUserIdentity(): CacheUser {
        val username = sharedPrefs.getString("last_user_name", "")
        val encryptedPassword = sharedPrefs.getString("last_user_pwd", "")
        // When nothing is stored, the returned user has an empty password, since encryptedPassword
        // is then "".
        if (!TextUtils.isEmpty(encryptedPassword)) {
            val decryptedPassword: String? = AESHelper.decryptFromString(encryptedPassword, username, "AES_KEY_16_BYTES")
            return CacheUser(username, decryptedPassword)
        }
        return CacheUser(username, encryptedPassword)
    }

    /**
     * Stored via toString, while loadCachedUser parses the stored value back with Gson, so
     * reloading depends on toString producing JSON.
     */
    fun cacheUserProfile(input: UserProfile) {
        profile = input
        localizedUnit.detectConfig(input)
        sharedPrefs.put("cache_user_data", input.toString())
    }

    /**
     * Writes to preferences synchronously and records the login time in epoch milliseconds.
     * cachedLoginCredential is not touched here.
     */
    fun storeLoginResult(login: LoginResponse) {
        loginTime = Date().time
        accessToken = login.token
        sharedPrefs.put("utoken", login.token)
        sharedPrefs.put("cache_login_time", loginTime)
        sharedPrefs.put("usession", login.toLoginInfo())
    }

    /**
     * -1 marks a value not yet loaded. It is read from storage and becomes 0 when no login time
     * was ever stored.
     */
    private fun getLoginTimeText(): String {
        if (loginTime == -1L) {
            loginTime = sharedPrefs.getLong("cache_login_time", 0L)
        }
        return loginTime.toString()
    }

    fun syncConsentStatus(consents: List<ConsentResponse>) {
        consent = ConsentStatus.fromConsentResponse(consents)
        sharedPrefs.put("cache_consent_status", consent)
    }

    /**
     * Only INACTIVE counts as pending; an undefined status is treated as not pending.
     */
    fun isConsentPending(): Boolean {
        return when (getConsentStatus()) {
            ConsentStatus.ACTIVE -> false
            ConsentStatus.INACTIVE -> true
            ConsentStatus.UNDEFINED -> false
        }
    }

    /**
     * Uses only the first clinic, and gives null when there is no profile or the clinic list is
     * null or empty.
     */
    fun clinicId(): String? {
        val currentUser = user()
        return if (currentUser != null && currentUser.clinics != null && !currentUser.clinics!!.isEmpty()) {
            currentUser.clinics!![0].id
        } else {
            null
        }
    }

    enum class ConsentStatus {
        UNDEFINED, ACTIVE, INACTIVE;

        companion object {
            fun fromConsentResponse(pendingConsents: List<ConsentResponse>): ConsentStatus {
                // An empty pending list means ACTIVE; a single pending consent is enough to make
                // the status INACTIVE.
                return if (pendingConsents.isEmpty()) ACTIVE else INACTIVE
            }
        }
    }

    /**
     * Gives "-" when there are no plans, otherwise the first plan's name, which itself may be
     * null.
     */
    fun dietPlans(): String? {
        val currentUser = user()
        return if (currentUser != null && currentUser.dietPlans != null && !currentUser.dietPlans!!
                .isEmpty()
        ) currentUser.dietPlans!![0].name else "-"
    }

    /**
     * Serializes every plan as a JSON array, giving "[]" when there is no profile or no plans.
     */
    fun allDietPlans(): String {
        val gson = Gson()
        val currentUser = user()
        val plans = currentUser?.dietPlans ?: ArrayList()
        return gson.toJson(plans)
    }

}
