package ca.pridedor.android.library.viewControllers

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import api.ApiService
import api.Networking
import api.RetrofitClient
import app.forms.SessionPrefs
import app.forms.setOnClickListenerDebounced
import app.login.DeleteAccount
import app.login.PasswordUpdateJob
import app.login.ProfileUpdateJob
import app.zallato.LoadingDialog
import app.zallato.MessageDialog
import ca.pridedor.android.library.databinding.ActivityProfileEditBinding
import ca.pridedor.android.library.models.Group
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Edits the signed-in user's first and last name, changes the password and deletes the account.
 * The profile tab opens it for result 1 and reads the stored name again when it comes back.
 */
class ProfileEditActivity : AppCompatActivity() {
    lateinit var binding: ActivityProfileEditBinding
    var loadingDialog: LoadingDialog? = null

    companion object {
        /**
         * Deletes the account; DeleteAccountFinish runs it again after a token refresh, so a
         * loading dialog that is still showing is kept.
         */
        fun deleteAccount(activity: ProfileEditActivity) {
            if (activity.loadingDialog?.isDialogShowing() != true) {
                activity.loadingDialog = LoadingDialog().also { it.show(activity.supportFragmentManager, "loading") }
            }
            val networking = Networking.getInstance()
            val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
            activity.lifecycleScope.launch(Dispatchers.IO) { DeleteAccount(api, activity, networking)() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Networking.init(this)
        super.onCreate(savedInstanceState)
        binding = ActivityProfileEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.navigationBarColor = ContextCompat.getColor(this, R.color.colorArticleBackground)

        // Entries 2 and 3 of the stored details are the first and last name.
        val userInfo = SessionPrefs.getUserDetails(this)
        binding.profileName.text = "${userInfo[2]} ${userInfo[3]}"
        binding.etFirstName.setText(userInfo[2].toString())
        binding.etLastName.setText(userInfo[3].toString())

        // The groups are stored as the JSON of the profile's group list; without any, the card is
        // hidden.
        val groupsJson = SessionPrefs.getPreferences(this).getString(getString(R.string.shared_preferences_user_groups), null)
        val groups = groupsJson?.let { Gson().fromJson(it, Array<Group>::class.java) }?.map { it.group } ?: emptyList()
        if (groups.isEmpty()) {
            binding.cvGroup.visibility = View.GONE
        } else {
            binding.ftvGroup.setTags(groups)
        }

        binding.toolbarProfileEdit.setShowBackButton(true)
        binding.toolbarProfileEdit.setOnBack {
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        binding.btnSave.setOnClickListenerDebounced { saveProfile() }
        binding.btnUpdatePass.setOnClickListenerDebounced { updatePassword() }
        binding.btnDeleteAccount.setOnClickListenerDebounced {
            MessageDialog().apply {
                setTitleRes(R.string.alert_message_delete_account_confirm)
                setNegativeButton(R.string.button_cancel, null)
                positiveTextRes = R.string.button_yes
                positiveListener = View.OnClickListener { deleteAccount(this@ProfileEditActivity) }
                show(supportFragmentManager, null)
            }
        }
    }

    /**
     * Sends the trimmed first and last name; an empty one is reported before any call.
     * ProfileUpdateJob runs it again after a token refresh.
     */
    fun saveProfile() {
        val firstName = binding.etFirstName.text.toString().trim()
        val lastName = binding.etLastName.text.toString().trim()
        val error = when {
            firstName.isEmpty() -> R.string.alert_message_first_name_cannot_be_empty
            lastName.isEmpty() -> R.string.alert_message_last_name_cannot_be_empty
            else -> null
        }
        if (!readyToSend(error)) return
        val body = JsonObject().apply {
            addProperty(getString(R.string.api_first_name), firstName)
            addProperty(getString(R.string.api_last_name), lastName)
        }
        val networking = Networking.getInstance()
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        lifecycleScope.launch(Dispatchers.IO) { ProfileUpdateJob(api, this@ProfileEditActivity, networking, body)() }
    }

    /**
     * Sends the current and the new password as typed. An empty field or a confirmation that
     * differs from the new password is reported before any call. PasswordUpdateJob runs it again
     * after a token refresh.
     */
    fun updatePassword() {
        val currentPassword = binding.etCurrentPassword.text.toString()
        val password = binding.etPassword.text.toString()
        val confirmPassword = binding.etConfirmPassword.text.toString()
        val error = when {
            currentPassword.trim().isEmpty() || password.trim().isEmpty() -> R.string.alert_message_password_cannot_be_empty
            password != confirmPassword -> R.string.alert_message_password_must_match
            else -> null
        }
        if (!readyToSend(error)) return
        val body = JsonObject().apply {
            addProperty(getString(R.string.api_current_password), currentPassword)
            addProperty(getString(R.string.api_password), password)
        }
        val networking = Networking.getInstance()
        val api = RetrofitClient.getRetrofit().create(ApiService::class.java)
        lifecycleScope.launch(Dispatchers.IO) { PasswordUpdateJob(api, this@ProfileEditActivity, networking, body)() }
    }

    /** Shows the error, or else the loading dialog; true when the request may go. */
    private fun readyToSend(error: Int?): Boolean {
        if (error != null) {
            MessageDialog().apply {
                setTitleRes(error)
                show(supportFragmentManager, null)
            }
            return false
        }
        if (loadingDialog?.isDialogShowing() != true) {
            loadingDialog = LoadingDialog().also { it.show(supportFragmentManager, "loading") }
        }
        return true
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
