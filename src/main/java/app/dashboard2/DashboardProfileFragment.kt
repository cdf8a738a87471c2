/*
 * Shows the signed-in user's name from session prefs and links each row of the profile screen to
 * another activity, an app share, a version copy or logout. The name is read in onViewCreated and
 * read again in onActivityResult when request code 1 returns from the edit screen. Logout lives in
 * the companion object and works on the fragment's loadingDialog field: it shows at most one
 * dialog and posts the device token on an IO coroutine. It then sends the app back to login unless
 * a token refresh succeeds, in which case it runs itself again.
 */
package app.dashboard2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ca.pridedor.android.library.databinding.FragmentDashboardProfileBinding
import ca.pridedor.android.library.viewControllers.AboutUsActivity
import ca.pridedor.android.library.viewControllers.ContactSupportActivity
import ca.pridedor.android.library.viewControllers.FrequentlyAskedQuestionsActivity
import ca.pridedor.android.library.viewControllers.PrivacyPolicyActivity
import ca.pridedor.android.library.viewControllers.ProfileEditActivity
import ca.pridedor.android.library.viewControllers.ThemeSettingsActivity
import ca.pridedor.android.mgbhlmfn.R
import api.ApiService
import api.Networking
import api.RetrofitClient
import app.zallato.LoadingDialog
import app.forms.SessionPrefs
import app.forms.VersionInfo
import app.forms.restartToLogin
import app.forms.setOnClickListenerDebounced
import util.ApiUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response

class DashboardProfileFragment : Fragment() {
    /**
     * Set in onCreateView; later uses go through safe calls, so a missing binding skips the update
     * instead of crashing.
     */
    private var binding: FragmentDashboardProfileBinding? = null

    /**
     * Only the companion logout reads and writes this, so that a rerun after a token refresh
     * reuses a dialog that is still showing rather than stacking a second one.
     */
    private var loadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDashboardProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            context?.let {
                val userInfo = SessionPrefs.getUserDetails(it)
                // Joins entries 2 and 3 of the stored user details with a single space, the same
                // way onActivityResult does.
                val name = "${userInfo[2]} ${userInfo[3]}"
                profileName.text = name
            }

            faq2.setOnClickListenerDebounced {
                val i = Intent(context, FrequentlyAskedQuestionsActivity::class.java)
                startActivity(i)
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            contact.setOnClickListenerDebounced {
                val i = Intent(context, ContactSupportActivity::class.java)
                startActivity(i)
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            profileEdit.setOnClickListenerDebounced {
                val i = Intent(context, ProfileEditActivity::class.java)
                // Request code 1 is the value onActivityResult checks, so the name label is
                // reloaded after returning from the edit screen.
                startActivityForResult(i, 1)
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            privacyPolicy.setOnClickListenerDebounced {
                val i = Intent(context, PrivacyPolicyActivity::class.java)
                startActivity(i)
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            appAppearance.setOnClickListenerDebounced {
                val i = Intent(context, ThemeSettingsActivity::class.java)
                startActivity(i)
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            shareApp.setOnClickListenerDebounced {
                val playUrl = getString(R.string.play_store_link)
                // The share text resource is formatted with two arguments, the contact header
                // string first and the store link second.
                val shareText = getString(R.string.label_share_app_text, getString(R.string.contact_us_header), playUrl)

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }

                startActivity(Intent.createChooser(shareIntent, getString(R.string.label_share_app)))
            }

            aboutUs.setOnClickListenerDebounced {
                val i = Intent(context, AboutUsActivity::class.java)
                startActivity(i)
                activity?.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            }

            logout.setOnClickListenerDebounced {
                logout(this@DashboardProfileFragment)
            }

            version.text = VersionInfo.getVersionString(context)
            // A local captured by the listener, so the throttle state lives only as long as this
            // view and starts at zero for each new view.
            var lastVersionClickTime = 0L
            version.setOnClickListener {
                //prevent a rapid successive click from running
                if (SystemClock.elapsedRealtime() - lastVersionClickTime < 1500L) return@setOnClickListener
                // The time is stored only after the check passes, so ignored clicks don't extend
                // the wait: after a copy at 10,000 ms, a click at 11,000 is dropped and one at
                // 11,600 copies again.
                lastVersionClickTime = SystemClock.elapsedRealtime()

                val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(
                    ClipData.newPlainText("App Version", VersionInfo.getVersionString(context))
                )
                // The toast is limited to API 32 and below because Android 13 and later show their
                // own confirmation when the clipboard changes.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                    Toast.makeText(context, R.string.toast_app_version_copied, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        //when back from the ProfileEditActivity
        if(requestCode == 1) {
            context?.let {
                val userInfo = SessionPrefs.getUserDetails(it)
                val name = "${userInfo[2]} ${userInfo[3]}"
                // The view may have been destroyed while the edit screen was open, hence the safe
                // call on binding.
                binding?.profileName?.text = name
            }
        }
    }

    companion object {
        fun logout(fragment: DashboardProfileFragment) {
            // A detached fragment has no activity to show a dialog on or restart, so logout does
            // nothing.
            val activity = fragment.activity ?: return
            val userType = SessionPrefs.getUserType(activity)
            // A user type of 2 throws with the guest message before any dialog is shown or request
            // is made.
            if (userType == 2) {
                throw Exception(fragment.getString(R.string.exception_api_guest))
            }

            val loading = fragment.loadingDialog
            // A new dialog is created only when none exists or the old one is no longer showing.
            if (loading == null || !loading.isDialogShowing()) {
                fragment.loadingDialog = LoadingDialog().also {
                    it.show(activity.supportFragmentManager, "loading")
                }
            }

            val networking = Networking.getInstance()
            val requestBody = JsonObject().apply {
                // The request body carries only the stored device token.
                addProperty("deviceToken",SessionPrefs.getDeviceToken(activity))
            }
            val apiService: ApiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
            // The IO dispatcher is needed because call.execute blocks until the server answers.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                val call: Call<JsonElement> = apiService.logout(
                    fragment.getString(R.string.api_bearer_token, networking.getToken()),
                    requestBody
                )
                val response: Response<JsonElement> = try {
                    call.execute()
                } catch (e: Exception) {
                    // A network failure still ends the session locally: the dialog is dismissed
                    // and the app returns to login on the main thread.
                    withContext(Dispatchers.Main) {
                        fragment.loadingDialog?.dismissWithFade()
                        restartToLogin(activity)
                    }
                    return@launch
                }

                // an expired token is refreshed and the logout retried
                if (ApiUtils.isUnauthorized(response, Networking)) {
                    // The refresh also runs on the IO thread, and a null result means no new token
                    // was obtained.
                    val newTokenResponse = networking.refreshToken()
                    withContext(Dispatchers.Main) {
                        // A successful refresh restarts the whole logout from the main thread,
                        // including the user-type check and the dialog check.
                        if (newTokenResponse != null) logout(fragment) else restartToLogin(activity)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        // Any response that is not unauthorized, whether success or another error,
                        // leads to the login screen.
                        restartToLogin(activity)
                    }
                }
            }
        }
    }
}
