/*
 * Fetches the signed-in user's profile, stores the user details and groups in SessionPrefs, then
 * signals completion through a no-argument callback. The blocking request runs on the caller's
 * thread, while SessionPrefs writes, dialogs and the callback run on the main thread via
 * withContext. Every failure path dismisses the loading dialog, clears the saved session and shows
 * a MessageDialog. An unauthorized status first gets one token refresh before that happens.
 */
package app.login

import api.ApiService
import api.Networking
import app.zallato.MessageDialog
import app.forms.SessionPrefs
import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.mgbhlmfn.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.ResultCodes
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal suspend fun LoginActivity.getMe(service: ApiService, networking: Networking, onResult: () -> Unit) {
    val token = getString(R.string.api_bearer_token, networking.getToken())
    val call = service.getProfile(token)
    // execute blocks, so the caller must run this on a background dispatcher.
    val response = try {
        call.execute()
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            loadingDialog?.dismiss()
            SessionPrefs.clearSession(this@getMe)
            val dialog = MessageDialog()
            dialog.setErrorFromException(e)
            dialog.show(supportFragmentManager, null)
        }
        return
    }
    if (!Networking.isUnauthorized(response.code()))
    {
        withContext(Dispatchers.Main) {
            val profile = response.body()
            when (Networking.mapStatusCode(response.code()))
            {
                ResultCodes.SUCCESS -> {
                    // With a null body nothing is saved, yet onResult still runs, so completion
                    // does not prove the profile was stored.
                    profile?.let {
                        val user = it.data.user
                        SessionPrefs.saveUserDetails(
                            this@getMe,
                            user.username,
                            user.email,
                            user.firstName,
                            user.lastName
                        )
                        // Both writes finish before onResult, so the callback can read them.
                        SessionPrefs.saveUserGroups(this@getMe, it.data.groups)
                    }
                    onResult()
                }
                else -> {
                    loadingDialog?.dismiss()
                    SessionPrefs.clearSession(this@getMe)
                    val dialog = MessageDialog()
                    dialog.setErrorCode(response.code())
                    dialog.show(supportFragmentManager, null)
                }
            }
        }
        return
    }
    // Token rejected: refresh it and retry, or report the failure
    val newToken = networking.refreshToken()
    withContext(Dispatchers.Main) {
        if (newToken != null)
            // When refreshToken returned a token, LoginActivity.fetchAccount is called with the
            // same callback to make the request again.
            LoginActivity.fetchAccount(this@getMe, onResult)
        else {
            loadingDialog?.dismiss()
            SessionPrefs.clearSession(this@getMe)
            val dialog = MessageDialog()
            // This is the original unauthorized response's code, since this path has no newer
            // response.
            dialog.setErrorCode(response.code())
            dialog.show(supportFragmentManager, null)
        }
    }
}

/**
 * getMe as a coroutine block, as LoginActivity launches it on its lifecycle scope with the IO
 * dispatcher. The continuation argument is not used.
 */
internal class GetMeCoroutine @JvmOverloads constructor(
    private val service: ApiService,
    private val activity: LoginActivity,
    private val networking: Networking,
    private val onResult: () -> Unit,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; dispatcher switching happens inside getMe.
     */
    override suspend fun invoke(scope: CoroutineScope) = activity.getMe(service, networking, onResult)
}
