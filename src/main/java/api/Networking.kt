/*
 * Keeps the app's access and refresh tokens in one process-wide instance and renews them against
 * the server on request. init seeds both tokens from shared preferences. Callers then read the
 * token with getToken and call refreshToken when the companion helpers report it expired or
 * rejected. refreshToken lets one caller run at a time: the first caller takes a private Mutex
 * with tryLock, and any concurrent caller waits on that Mutex and reads whatever token the first
 * caller left. Guests are renewed through the open-login call and other users through the
 * refresh-token call, and each result is written both to preferences and to the in-memory fields.
 */
package api

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Base64
import app.forms.SessionPrefs
import app.forms.getStringField
import ca.pridedor.android.app.R
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import prefs.PreferenceKeys
import org.json.JSONObject
import logging.Logger
import util.ApiUtils
import java.lang.ref.WeakReference
import java.net.HttpURLConnection

/**
 * The constructor is private, so instances come only from init, and getInstance throws until init
 * has run.
 */
class Networking private constructor(context: Context?) {

    companion object {
        @Volatile
        private var instance: Networking? = null

        /**
         * Creates the instance from the application context, seeding both tokens from the stored
         * preferences. Called by each start screen before anything asks for getInstance; later
         * calls keep the instance already made.
         */
        @JvmStatic
        fun init(context: Context) {
            if (instance == null) instance = Networking(context.applicationContext)
        }

        @JvmStatic
        fun getInstance(): Networking =
            instance ?: throw IllegalStateException("Networking must be initialized")

        // ---------------------------------------------------------------------------
        // Map HTTP status codes to status values
        // ---------------------------------------------------------------------------
        fun mapStatusCode(code: Int): Int = when (code) {
            in 200..299 -> 1
            in 500..599 -> 2
            // Both ranges are tested first, so the single codes below can only match 4xx values.
            // For example, 404 gives 4, while 401 or 302 match no arm and give 7.
            400         -> 6
            404         -> 4
            409         -> 5
            422         -> 3
            else        -> 7
        }

        // ---------------------------------------------------------------------------
        // Is JWT expired (with 30-second early buffer)
        // ---------------------------------------------------------------------------
        fun isJwtExpired(token: String?): Boolean {
            // A null token counts as expired, so the caller goes on to refresh.
            if (token == null) return true
            return try {
                val parts = token.split(".")
                if (parts.size != 3) return true
                val payloadBase64 = parts[1]
                // A JWT payload is base64url without padding, which is what these flags decode.
                val payloadBytes = Base64.decode(payloadBase64, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
                val payloadJson = String(payloadBytes, Charsets.UTF_8)
                val jsonObject = JSONObject(payloadJson)
                val exp = jsonObject.optLong("exp", 0L)
                // optLong yields 0 when exp is absent, and such a token is treated as expired.
                if (exp == 0L) return true
                // With exp = 1000, the check is now >= 970, so second 969 is still valid and
                // second 970 is already expired.
                val currentTimeSeconds = System.currentTimeMillis() / 1000
                // 30-second early buffer: treat as expired if less than 30s remain
                currentTimeSeconds >= (exp - 30)
            } catch (e: Exception) {
                // A payload that is malformed, is not JSON or fails to decode also counts as
                // expired.
                true
            }
        }

        // ---------------------------------------------------------------------------
        // Is error status 401 (Unauthorized)
        // ---------------------------------------------------------------------------
        fun isUnauthorized(statusCode: Int): Boolean = statusCode == HttpURLConnection.HTTP_UNAUTHORIZED
    }

    var token: String?
    var refreshToken: String?
    private var lastRefreshTime: Long
    /**
     * The reference can come back empty, and refreshToken treats a missing context as a failed
     * refresh.
     */
    private val contextRef: WeakReference<Context?> = WeakReference(context)
    /**
     * This lock guards refreshes: refreshToken takes it with tryLock, and getToken and waiting
     * refreshers wait on it.
     */
    private val mutex = Mutex()

    init {
        // With no context or no stored value, the token starts as an empty string.
        token = context?.let {
            val sharedPreferences = context.getSharedPreferences(PreferenceKeys.getPreferencesName(it), MODE_PRIVATE)
            sharedPreferences.getString(it.getString(R.string.shared_preferences_token), "")
        }  ?: ""

        val sharedPreferences = context!!.getSharedPreferences(PreferenceKeys.getPreferencesName(context), MODE_PRIVATE)
        refreshToken = sharedPreferences.getString(context.getString(R.string.shared_preferences_refresh_token), "") ?: ""
        lastRefreshTime = -1;
    }

    fun clearTokens() {
        this.token = null
        this.refreshToken = null
        // This releases the lock taken by refreshToken's tryLock. Every failing exit of
        // refreshToken returning null ends here, so waiting callers resume and read a null token.
        mutex.unlock()
    }

    fun getContext(): Context? = contextRef.get()

    /**
     * A call made while a refresh holds the lock suspends until that refresh releases it, then
     * returns the resulting token.
     */
    suspend fun getToken(): String? {
        mutex.withLock {
            return token
        }
    }

    // ---------------------------------------------------------------------------
    // Single-flight token refresh using
    // a private Mutex, coroutine-safe, suspend-friendly.
    // ---------------------------------------------------------------------------
    suspend fun refreshToken(): String? {
        // A fresh owner object identifies this call's hold on the lock, so the catch block can
        // tell whether this call still owns it.
        val lockOwner = Any()
        if (!mutex.tryLock(lockOwner)) {
            // Another refresh is in flight, so this caller waits for it to finish and returns the
            // token it produced, which may be null.
            return mutex.withLock { this.token }
        }
        try {

        val context = getContext()
        if (context == null) {
            clearTokens()
            return null
        }

        // One retry per 60 seconds
        val currentTime = System.currentTimeMillis()
        // lastRefreshTime starts at -1, so the first attempt always passes. A second attempt
        // within 60 000 ms returns the current token, or drops both tokens when there is none,
        // instead of calling the server again.
        if (currentTime - lastRefreshTime < 60000) {
            val currentToken = token
            if (!currentToken.isNullOrEmpty()) {
                mutex.unlock()
                return currentToken
            }
            clearTokens()
            return null
        }
        // The time is stamped before any network call, so a failed refresh also blocks a new
        // server call for the next 60 seconds.
        lastRefreshTime = currentTime

        // Guest branch: user type 2 = guest
        val sharedPreferences = context.getSharedPreferences(
            PreferenceKeys.getPreferencesName(context), MODE_PRIVATE
        )
        val existingUserType = sharedPreferences.getString(
            context.getString(R.string.shared_preferences_user_type), null
        )
        // A stored type goes through ApiUtils.parseUserType. With no stored type the code is 3,
        // which takes the non-guest path.
        val apiUserTypeCode = if (existingUserType != null) {
            ApiUtils.parseUserType(existingUserType)
        } else {
            3 // fallback when no user type is stored
        }

        val isGuest = apiUserTypeCode == 2

        // Guest renewal never uses the refresh token. On failure the session is cleared on the
        // main thread before clearTokens releases the lock.
        if (isGuest) {
            val newToken = refreshGuest()
            if (newToken != null) {
                mutex.unlock()
            } else {
                withContext(Dispatchers.Main) {
                    val ctx = getContext() ?: return@withContext
                    SessionPrefs.clearSession(ctx)
                }
                clearTokens()
            }
            return newToken
        }

        val refreshTokenVal = refreshToken
        // A user without a stored refresh token cannot be renewed, so both tokens are dropped.
        if (refreshTokenVal.isNullOrEmpty()) {
            clearTokens()
            return null
        }

        // Call refresh endpoint synchronously
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val requestBody = JsonObject()
        requestBody.addProperty(context.getString(R.string.api_refresh_token), refreshTokenVal)

        val response = try {
            // execute() runs the Retrofit call synchronously and blocks the current thread until
            // the server answers or the call throws.
            apiService.refreshToken(requestBody).execute()
        } catch (e: Exception) {
            // A thrown call is logged and recorded, then handled like a missing response.
            Logger.instance().log("Refresh Token failure")
            Logger.instance().log(e.stackTraceToString())
            Logger.instance().record(Throwable())
            null
        }

        if (response == null) {
            clearTokens()
            return null
        }

        val tokenResponse = response.body()

        // If the context was lost during the call, the response is discarded and the refresh
        // fails.
        val ctx = getContext() ?: run {
            clearTokens()
            return null
        }

        if (response.isSuccessful && tokenResponse != null) {
            // Parse and save tokens
            return withContext(Dispatchers.Main) {
                // Both tokens are read from the response JSON under the field names held in string
                // resources.
                val newToken = getStringField(ctx.getString(R.string.api_access_token), tokenResponse)
                val newRefreshToken = getStringField(ctx.getString(R.string.api_refresh_token), tokenResponse)

                if (newToken != null && newRefreshToken != null) {
                    val prefs = ctx.getSharedPreferences(
                        PreferenceKeys.getPreferencesName(ctx), MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putString(ctx.getString(R.string.shared_preferences_token), newToken)
                    editor.putString(ctx.getString(R.string.shared_preferences_refresh_token), newRefreshToken)
                    // apply() saves in the background, and the fields are set right after so the
                    // next getToken sees the new token.
                    editor.apply()
                    this@Networking.token = newToken
                    this@Networking.refreshToken = newRefreshToken

                    // Success releases the lock itself, since clearTokens is only reached on
                    // failure.
                    mutex.unlock()
                    return@withContext newToken
                } else {
                    // A successful response lacking either token drops the tokens but leaves the
                    // session preferences as they are.
                    Logger.instance().log("Refresh Token - tokens are null")
                    Logger.instance().record(Throwable())
                    clearTokens()
                    return@withContext null
                }
            }
        } else {
            // Any non-2xx response or empty body clears the stored session before dropping the
            // tokens.
            withContext(Dispatchers.Main) {
                SessionPrefs.clearSession(ctx)
            }
            clearTokens()
            return null
        }
        } catch (e: Throwable) {
            // The lock is released only if this call still holds it, so an exception thrown after
            // clearTokens has already unlocked does not unlock a second time.
            if (mutex.holdsLock(lockOwner)) mutex.unlock(lockOwner)
            throw e
        }
    }

    // Refresh guest token by re-executing the open-login flow
    private suspend fun refreshGuest(): String? {
        // Returning null here makes refreshToken treat the guest renewal as failed.
        val context = getContext() ?: return null

        val requestBody = JsonObject()
        val sharedPreferences = context.getSharedPreferences(
            PreferenceKeys.getPreferencesName(context), MODE_PRIVATE
        )
        // When no device token is stored, an empty string is sent.
        requestBody.addProperty(
            "deviceToken",
            sharedPreferences.getString(context.getString(R.string.shared_preferences_device_token), "") ?: ""
        )
        requestBody.addProperty("platform", "ANDROID")
        requestBody.addProperty(
            context.getString(R.string.api_community_id),
            context.getString(R.string.community_id)
        )

        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val call = apiService.loginOpen(requestBody)

        val response = try {
            // Unlike the refresh-token path, a thrown call here is not logged and simply yields
            // null.
            call.execute()
        } catch (e: Exception) {
            null
        }

        if (response == null) return null

        val loginResponse = response.body()
        if (response.isSuccessful && loginResponse != null) {
            return withContext(Dispatchers.Main) {
                val ctx = getContext() ?: return@withContext null
                val newToken = getStringField(ctx.getString(R.string.api_access_token), loginResponse)
                val newGuestId = getStringField(ctx.getString(R.string.api_guest_id), loginResponse)

                // Both the token and the guest id must be present; the guest id is stored with the
                // token, and the refresh token is left unchanged.
                if (newToken != null && newGuestId != null) {
                    val prefs = ctx.getSharedPreferences(
                        PreferenceKeys.getPreferencesName(ctx), MODE_PRIVATE
                    )
                    val editor = prefs.edit()
                    editor.putString(ctx.getString(R.string.shared_preferences_token), newToken)
                    editor.putString(ctx.getString(R.string.shared_preferences_guest_id), newGuestId)
                    editor.apply()
                    this@Networking.token = newToken
                    return@withContext newToken
                } else {
                    return@withContext null
                }
            }
        } else {
            return null
        }
    }

}
