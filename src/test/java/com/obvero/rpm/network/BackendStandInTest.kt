/*
 * Runs the app's own login, profile and MQTT clients against an in-process BackendStandIn under
 * Robolectric. Each test gets a fresh server with one registered user. setUp then builds the
 * clients by hand through NetworkModule, all on one SharedPrefsApi and one TokenManager, so what
 * login stores is what later calls use. Tests log in before calling any service that needs the
 * session, and tearDown stops the server and clears its address property.
 */
package com.obvero.rpm.network

import android.app.Application
import com.obvero.core.data.local.prefs.SharedPrefsApi
import com.obvero.core.data.model.RemotePatientLog
import com.obvero.core.exceptions.BaseServerException
import com.obvero.core.helper.units.LocalizedUnit
import com.obvero.omh.HealthUnits
import com.obvero.omh.schema.HeartRate
import com.obvero.omh.schema.MeasureIntValue
import com.obvero.omh.schema.PatientLog
import com.obvero.rpm.data.repository.LoginRepository
import com.obvero.rpm.data.repository.TokenManager
import com.obvero.rpm.di.HttpClient
import com.obvero.rpm.di.NetworkModule
import com.obvero.rpm.helper.UserAuth
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendStandInTest {
    private lateinit var server: BackendStandIn
    private lateinit var userId: String
    private lateinit var userAuth: UserAuth
    private lateinit var tokenManager: TokenManager
    private lateinit var login: LoginRepository
    private lateinit var http: HttpClient

    @Before
    fun setUp() {
        server = BackendStandIn().start()
        // Set before any client below is built, so every client is made while the property names
        // this test's server.
        System.setProperty("obvero.backend.url", server.backendUrl())
        // addUser returns the id that login and UserAuth must report later; profile() reads the
        // name field back from this JSON.
        userId = server.addUser("ann", "s3cret", JsonObject().apply {
            addProperty("name", "Ann Lee"); addProperty("dob", "01/15/1980"); addProperty("givenName", "Ann")
        })
        val context = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefsApi(context.getSharedPreferences("test", 0))
        http = HttpClient(context, "test-client", prefs)
        val publicApi = NetworkModule.providePublicApiService(http)
        userAuth = UserAuth(prefs, LocalizedUnit(prefs))
        tokenManager = TokenManager(userAuth, publicApi)
        val retrofit = NetworkModule.providerRetrofit(NetworkModule.providerRetrofitClient(http), tokenManager)
        login = LoginRepository(userAuth, NetworkModule.providerUserService(retrofit), publicApi, tokenManager)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("obvero.backend.url")
    }

    /**
     * Builds a new user service on each call, from the same HttpClient and TokenManager that login
     * works through.
     */
    private fun authService() =
        NetworkModule.providerUserService(NetworkModule.providerRetrofit(NetworkModule.providerRetrofitClient(http), tokenManager))

    @Test
    fun logsInFetchesProfileAndRejectsWrongPassword() {
        // The wrong password comes first. Its 401 must arrive as BaseServerException with that
        // code, and the right password must still log in afterwards.
        val error = assertThrows(BaseServerException::class.java) { login.login("ann", "wrong").blockingGet() }
        assertEquals(401, error.code)

        val result = login.login("ann", "s3cret").blockingGet()
        assertEquals(userId, result.id)
        assertEquals(userId, userAuth.userId())
        val profile = authService().profile().blockingGet()
        assertEquals("ann", profile.username)
        assertEquals("Ann Lee", profile.name)
    }

    @Test
    fun publishedReadingReachesTheBroker() {
        login.login("ann", "s3cret").blockingGet()
        val config = authService().mqttConfig().blockingGet()
        val mqtt = MqttConnectionImpl(RuntimeEnvironment.getApplication(), config)
        mqtt.connect().blockingAwait()
        val log = PatientLog(userId = userId, hwId = 42L, heartRate = HeartRate(MeasureIntValue(72, HealthUnits.BPM)))
        val message = RemotePatientLog(log, userAuth.getHashedToken(), RemotePatientLog.RPMLogType.SYNC_MESSAGE)
        // true only means the message was queued. Delivery happens later, hence the wait below.
        assertTrue(mqtt.enqueueMessageForSending(message.toString()).blockingGet())

        // Polls every 50 ms for at most 5 s. single() then fails when nothing arrived and also
        // when more than one post did.
        val deadline = System.currentTimeMillis() + 5000
        while (server.posted("mqtt").isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(50)
        val received = server.posted("mqtt").single()
        assertEquals(BackendStandIn.TOPIC, received.get("topic").asString)
        assertEquals(userId, received.get("userId").asString)
        // The reading comes back nested as heart_rate.heart_rate.value, so 72 here is the value
        // built into the log above.
        val heartRate = server.vitalSigns(userId)[0].asJsonObject.getAsJsonObject("heart_rate")
        assertEquals(72, heartRate.getAsJsonObject("heart_rate").get("value").asInt)
        mqtt.disconnect().blockingAwait()
    }
}
