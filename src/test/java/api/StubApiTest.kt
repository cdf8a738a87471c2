/*
 * Runs the app's Retrofit ApiService and Networking against the stub server that StubServerRule
 * runs for each test. Each test logs in through the stub and then reads the profile with a bearer
 * header. The second test stores the refresh token where Networking reads its session, then calls
 * refreshToken twice on an IO coroutine. It checks that the first call issues a new token and that
 * a later call hands back that same token.
 */
package api

import android.content.Context
import org.robolectric.RuntimeEnvironment
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import prefs.PreferenceKeys
import testing.StubServerRule

/** The app's Retrofit client and Networking against the stub server. */
@RunWith(RobolectricTestRunner::class)
class StubApiTest {
    @get:Rule
    val stub = StubServerRule()

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Built lazily, so the client is created inside the test body, after the rule has run its
     * setup.
     */
    private val api by lazy { RetrofitClient.getRetrofit().create(ApiService::class.java) }

    /**
     * The JSON keys come from string resources, so the body uses the same field names the app
     * sends. The community id is also read from resources.
     */
    private fun login(): JsonObject {
        val body = JsonObject()
        body.addProperty(context.getString(R.string.api_credential), "member")
        body.addProperty(context.getString(R.string.api_password), "password1")
        body.addProperty(context.getString(R.string.api_community_id), context.getString(R.string.community_id))
        // The `!!` fails the test with a NullPointerException when the stub returns no body, as
        // happens on a rejected login.
        return api.login(body).execute().body()!!
    }

    @Test
    fun logsInAndReadsTheProfileWithTheToken() {
        val token = login().get(context.getString(R.string.api_access_token)).asString
        // api_bearer_token is a format string that takes the raw token as its argument.
        val profile = api.getProfile(context.getString(R.string.api_bearer_token, token)).execute()
        assertEquals(200, profile.code())
        assertEquals("member", profile.body()!!.data.user.username)
    }

    @Test
    fun badTokenGets401AndNetworkingRefreshesThroughTheStub() {
        assertEquals(401, api.getProfile(context.getString(R.string.api_bearer_token, "bad.token.x")).execute().code())

        val refresh = login().get(context.getString(R.string.api_refresh_token)).asString
        // commit() writes synchronously, so the refresh token is stored before Networking.init
        // runs.
        context.getSharedPreferences(PreferenceKeys.getPreferencesName(context), Context.MODE_PRIVATE).edit()
            .putString(context.getString(R.string.shared_preferences_refresh_token), refresh).commit()
        Networking.init(context)
        // refreshToken runs on the IO dispatcher off the main thread, and idleUntil keeps the test
        // waiting until the Deferred completes.
        val result = GlobalScope.async(Dispatchers.IO) { Networking.getInstance().refreshToken() }
        StubServerRule.idleUntil { result.isCompleted }
        // getCompleted throws unless the Deferred has finished, which is why the wait comes first.
        val newToken = result.getCompleted()
        assertNotNull(newToken)
        assertNotEquals(refresh, newToken)
        assertEquals(200, api.getProfile(context.getString(R.string.api_bearer_token, newToken)).execute().code())

        // A second request that got its 401 before that refresh asks again just after it: it
        // gets the new token, and the session stays.
        val again = GlobalScope.async(Dispatchers.IO) { Networking.getInstance().refreshToken() }
        StubServerRule.idleUntil { again.isCompleted }
        // The second call returns the token issued by the first call instead of failing, and
        // Networking's token field holds that same value.
        assertEquals(newToken, again.getCompleted())
        assertEquals(newToken, Networking.getInstance().token)
    }
}
