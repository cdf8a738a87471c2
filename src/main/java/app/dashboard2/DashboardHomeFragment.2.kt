package app.dashboard2

import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import api.ApiService
import api.ApiUtils
import api.Networking
import app.common.ResultCodes
import app.zallato.MessageDialog
import app.forms.SessionPrefs
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DashboardHomeFragment : Fragment() {

    /**
     * Null onFailure or onError makes the fragment report the problem itself in a dialog;
     * onSuccess receives whether the stored liked set changed.
     */
    suspend fun fetchLikedPostIds(
        api: ApiService,
        networking: Networking,
        onFailure: (() -> Unit)?,
        onSuccess: (Boolean) -> Unit,
        onError: (() -> Unit)?
    ) {
        val token = networking.getToken()
        val bearerToken = getString(R.string.api_bearer_token, token)
        val likesCall = api.getMyLikes(bearerToken)

        // execute() blocks, so this must run off the main thread; any exception is reported and
        // ends the call early through the null result.
        val likesResponse = try {
            likesCall.execute()
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                if (onFailure == null) {
                    swipeRefresh.isRefreshing = false
                    alertDialog.apply {
                        setError(e)
                        show(requireActivity().supportFragmentManager, null)
                    }
                } else {
                    onFailure.invoke()
                }
            }
            null
        } ?: return

        if (ApiUtils.isSuccessful(likesResponse, Networking)) {
            val refreshedToken = networking.refreshToken()
            withContext(Dispatchers.Main) {
                if (refreshedToken == null) {
                    MessageDialog().apply {
                        setPositiveListener(restartAppListener)
                        show(requireActivity().supportFragmentManager, null)
                    }
                } else {
                    // The repeated fetch switches back to IO because it performs a blocking
                    // network call.
                    withContext(Dispatchers.IO) {
                        fetchLikedPostIds(api, networking, onFailure, onSuccess, onError)
                    }
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                // A missing body is treated as an empty object, so a missing "likes" entry gives
                // an empty map.
                val error = likesResponse.body() ?: JsonObject()
                when (Networking.mapStatusCode(likesResponse.code())) {
                    ResultCodes.OK -> {
                        val likes = error.getAsJsonObject("likes") ?: JsonObject()
                        val likedPostIds: HashMap<String, String> =
                            Gson().fromJson(likes, HashMap<String, String>().javaClass)
                        // Example: nothing cached and two likes gives true; nothing cached and no
                        // likes gives false; an equal cached map gives false.
                        val shouldRefresh = likedIds == null && likedPostIds.isNotEmpty() || likedIds != null && likedIds != likedPostIds
                        val context = requireContext()
                        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                        // The raw JSON of the likes object replaces whatever was saved under this
                        // key before.
                        sharedPreferences.edit()
                            .putString(
                                context.getString(R.string.shared_preferences_saved_liked_post_ids),
                                likes.toString()
                            )
                            .apply()
                        // This is updated only after the comparison, so the next call compares
                        // against this result.
                        likedIds = likedPostIds
                        onSuccess(shouldRefresh)
                    }
                    else -> {
                        if (onError == null) {
                            alertDialog.apply {
                                setStatusCode(likesResponse.code())
                                show(requireActivity().supportFragmentManager, null)
                            }
                        } else {
                            onError.invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * The stored token is used unless its JWT has expired. If refreshing it fails, the restart
     * dialog is shown and no profile request is sent.
     */
    suspend fun getMe(networking: Networking, api: ApiService) {
        val auth = networking.getToken()
        var token: String? = null

        if (!Networking.isJwtExpired(auth)) {
            token = auth
        } else {
            val newToken = networking.refreshToken()
            if (newToken == null) {
                withContext(Dispatchers.Main) {
                    MessageDialog().apply {
                        setPositiveListener(restartAppListener)
                        show(requireActivity().supportFragmentManager, null)
                    }
                }
                return
            } else {
                token = newToken
            }
        }

        val bearerToken = getString(R.string.api_bearer_token, token)
        val call = api.getProfile(bearerToken)

        val response = try {
            call.execute()
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is only logged; nothing is shown on the main thread
            withContext(Dispatchers.Main) { }
            null
        } ?: return

        if (ApiUtils.isSuccessful(response, Networking)) {
            val refreshedToken = networking.refreshToken()
            withContext(Dispatchers.Main) {
                if (refreshedToken == null) {
                    MessageDialog().apply {
                        setPositiveListener(restartAppListener)
                        show(requireActivity().supportFragmentManager, null)
                    }
                } else {
                    fetchLikedIds()
                }
            }
        } else {
            withContext(Dispatchers.Main) {
                val body = response.body()
                when (Networking.mapStatusCode(response.code())) {
                    ResultCodes.OK -> {
                        // With no body, the saved user details and groups are left unchanged.
                        if (body != null) {
                            val user = body.data.user
                            SessionPrefs.saveUserDetails(requireContext(), user.username, user.email, user.firstName, user.lastName)
                            SessionPrefs.saveUserGroups(requireContext(), body.data.groups)
                        }
                    }
                    ResultCodes.USER_NOT_FOUND -> {
                        showUserNotFound()
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Each invocation creates a new MessageDialog instance.
     */
    object ErrorDialogFactory : () -> MessageDialog {
        override fun invoke(): MessageDialog = MessageDialog()
    }

}
