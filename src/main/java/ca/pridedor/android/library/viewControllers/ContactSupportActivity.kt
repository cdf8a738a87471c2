/*
 * Lets a user pick a support category, write a description and send a support report. onCreate
 * reads the user type from preferences. The category dialog's listeners receive this activity, and
 * the submit button checks the category and the description length before calling submitReport.
 * submitReport rejects unset and guest user types, shows a single loading dialog and hides the
 * keyboard. It then builds a JSON body with device, build, network and timezone details and runs
 * SendFeedbackCoroutine on the IO dispatcher in the activity's lifecycle scope.
 */
package ca.pridedor.android.library.viewControllers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.telephony.TelephonyManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import api.ApiService
import api.Networking
import api.RetrofitClient
import ca.pridedor.android.library.databinding.ActivityContactSupportBinding
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonObject
import app.zallato.LoadingDialog
import app.zallato.MessageDialog
import app.forms.setOnClickListenerDebounced
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.ContactSupportChoiceListener
import app.login.SendFeedbackCoroutine
import app.login.SupportTypeDialogListener
import util.ApiUtils
import java.util.TimeZone

class ContactSupportActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, before any click handler can run.
     */
    lateinit var binding: ActivityContactSupportBinding

    /**
     * 0 means not yet read, and submitReport throws in that case. onCreate sets it from
     * preferences, or to 3 when the preference is missing. 2 marks a guest.
     */
    var userType: Int = 0
    /**
     * Kept on the activity so a second submit reuses a loading dialog that is still showing
     * instead of stacking another.
     */
    var loadingDialog: LoadingDialog? = null
    /**
     * 0 means no category chosen. Any other value is treated as a 1-based position in
     * support_category_options when the dialog preselects an item.
     */
    @JvmField var supportCategory: Int = 0

    companion object {
        /**
         * The user-type checks throw before any dialog or request is made. The click handler does
         * not catch these exceptions.
         */
        fun submitReport(activity: ContactSupportActivity, message: String, type: String) {
            if (activity.userType == 0) {
                throw UninitializedPropertyAccessException("lateinit property userType has not been initialized")
            } else if (activity.userType == 2) {
                // Guests can't send support reports
                throw Exception(activity.getString(R.string.exception_api_guest))
            }

            val loadingDialog = activity.loadingDialog
            // A new dialog is created only when none exists or the previous one is no longer
            // showing.
            if (loadingDialog == null || !loadingDialog.isDialogShowing()) {
                val d = LoadingDialog()
                d.show(activity.supportFragmentManager, "loading")
                activity.loadingDialog = d
            }

            val inputMethod = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // When no view has focus, the token of a new, unattached View is passed instead.
            inputMethod.hideSoftInputFromWindow(activity.currentFocus?.windowToken ?: View(activity).windowToken, 0)

            val networking = Networking.getInstance()
            val api = RetrofitClient.getRetrofit().create(ApiService::class.java)

            // E.g. "Android 13 (33)".
            val version = "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT})"
            // The short display name plus the zone ID, e.g. "EST, America/Toronto".
            val timezone = TimeZone.getDefault().let { "${it.getDisplayName(false, TimeZone.SHORT)}, ${it.id}" }

            val body = JsonObject().apply {
                addProperty("message", message)
                addProperty("type", type)
                addProperty("osType", "ANDROID")
                addProperty("osVersion", version)
                addProperty("model", Build.MODEL)
                addProperty("manufacturer", Build.MANUFACTURER)

                // The lambda parameter here is the StringBuilder, which shadows the OS version
                // string above. It builds e.g. "2.3 (45) APK", or "- APK" when the package lookup
                // fails.
                val build = StringBuilder().also { version ->
                    try {
                        activity.packageManager.getPackageInfo(activity.packageName, 0).also {
                            version.append(it.versionName)
                            val code = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                "(${it.longVersionCode})"
                            } else {
                                @Suppress("DEPRECATION")
                                "(${it.versionCode})"
                            }
                            version.append(" $code")
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        version.append("-")
                    }
                    // Like the about screen, only a resource value of "true" in any letter case
                    // marks the build as sideloaded.
                    if (activity.getString(R.string.is_sideloaded).toBoolean()) {
                        version.append(" APK")
                    }
                }.toString()
                addProperty("build", build)

                val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var network = "-"

                // API 23 and later read the active network's capabilities, and older versions use
                // NetworkInfo. With no active network or no capabilities, the value stays "-".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val info = connectivityManager.activeNetwork
                    if (info != null) {
                        connectivityManager.getNetworkCapabilities(info)?.also {
                            network = when {
                                // The first matching transport wins, so a network reporting both
                                // Wi-Fi and cellular is labelled WIFI.
                                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                                it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                                it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                                else -> "?"
                            }
                        }
                    }
                } else {
                    // On older versions the network is labelled only while connected. Mobile links
                    // are further split by radio subtype.
                    connectivityManager.activeNetworkInfo?.also {
                        if (it.isConnected) {
                            network = when (it.type) {
                                ConnectivityManager.TYPE_WIFI -> "WIFI"
                                ConnectivityManager.TYPE_ETHERNET -> "ETHERNET"
                                ConnectivityManager.TYPE_MOBILE -> {
                                    val subtypes = listOf(
                                        TelephonyManager.NETWORK_TYPE_1xRTT,
                                        TelephonyManager.NETWORK_TYPE_CDMA,
                                        TelephonyManager.NETWORK_TYPE_EDGE,
                                        TelephonyManager.NETWORK_TYPE_IDEN,
                                        TelephonyManager.NETWORK_TYPE_GPRS,
                                        TelephonyManager.NETWORK_TYPE_GSM
                                    )
                                    val subtypes2 = listOf(
                                        TelephonyManager.NETWORK_TYPE_UMTS,
                                        TelephonyManager.NETWORK_TYPE_HSDPA,
                                        TelephonyManager.NETWORK_TYPE_EVDO_0,
                                        TelephonyManager.NETWORK_TYPE_EVDO_A,
                                        TelephonyManager.NETWORK_TYPE_EVDO_B,
                                        TelephonyManager.NETWORK_TYPE_HSUPA,
                                        TelephonyManager.NETWORK_TYPE_HSPA,
                                        TelephonyManager.NETWORK_TYPE_EHRPD,
                                        TelephonyManager.NETWORK_TYPE_HSPAP,
                                        TelephonyManager.NETWORK_TYPE_TD_SCDMA
                                    )
                                    val subtypes3 = listOf(
                                        TelephonyManager.NETWORK_TYPE_LTE,
                                        TelephonyManager.NETWORK_TYPE_IWLAN,
                                        19 // LTE_CA, hidden in the SDK
                                    )

                                    val subtype = it.subtype

                                    // The subtype is matched against the lists in order, e.g. HSPA
                                    // gives "3G". A subtype in no list yields "CELLULAR".
                                    when {
                                        subtypes.contains(subtype) -> "2G"
                                        subtypes2.contains(subtype) -> "3G"
                                        subtypes3.contains(subtype) -> "4G"
                                        subtype == TelephonyManager.NETWORK_TYPE_NR -> "5G"
                                        else -> "CELLULAR"
                                    }
                                }
                                else -> "?"
                            }
                        }
                    }
                }

                addProperty("network", network)
                addProperty("timezone", timezone)
            }

            // SendFeedbackCoroutine is the coroutine body, given the API, activity, networking
            // instance, JSON and the raw message and type. lifecycleScope cancels it when the
            // activity is destroyed.
            activity.lifecycleScope.launch(
                Dispatchers.IO,
                block = SendFeedbackCoroutine(api, activity, networking, body, message, type)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Networking is initialised first in onCreate, before the super call, so it is set up
        // before any report can be submitted.
        Networking.init(this)
        super.onCreate(savedInstanceState)

        binding = ActivityContactSupportBinding.inflate(this.layoutInflater)
        setContentView(binding.root)

        this.window?.navigationBarColor = ContextCompat.getColor(this, R.color.colorArticleBackground)

        // A missing preference falls back to 3. Otherwise the stored string is converted by
        // ApiUtils.parseUserType.
        this.userType = PreferenceManager.getDefaultSharedPreferences(this).let { prefs ->
            prefs.getString(this.getString(R.string.shared_preferences_user_type), null)?.let {
                ApiUtils.parseUserType(it)
            } ?: 3
        }

        binding.toolbarContact.also {
            it.setShowBackButton(true)
            it.setOnBack {
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        binding.llSupportType.setOnClickListenerDebounced {
            val dialogLayout = this.layoutInflater.inflate(R.layout.dialog_radio_group, null)
            val categories = this.resources.getStringArray(R.array.support_category_options)
            // This converts the 1-based category to the dialog's 0-based index, with -1 meaning
            // nothing preselected, e.g. category 3 checks item 2.
            val checked = if (this.supportCategory != 0) {
                this.supportCategory - 1
            } else {
                -1
            }

            AlertDialog.Builder(this, 0).also {
                it.setTitle("Support Category")
                it.setView(dialogLayout)
                // The choice listener gets the initial index and this activity. The Set button's
                // listener gets the category labels.
                it.setSingleChoiceItems(categories, checked, ContactSupportChoiceListener(checked, this))
                it.setNegativeButton(R.string.alert_button_cancel, null)
                it.setPositiveButton(R.string.alert_button_set, SupportTypeDialogListener(this, categories))
            }.create().show()
        }

        binding.btnSubmitReport.setOnClickListenerDebounced {
            if (this.supportCategory != 0) {
                // The raw text must have at least 5 characters, spaces included, so "help" (4)
                // shows the length message instead.
                if (binding.etSupportDescription.text.toString().length >= 5) {
                    val message = binding.etSupportDescription.text.toString()
                    val category = this.supportCategory
                    // The category goes through ApiUtils.ensureCategory, and categoryToType then
                    // turns it into the type string sent with the report.
                    ApiUtils.ensureCategory(category)
                    submitReport(
                        this,
                        message,
                        ApiUtils.categoryToType(category)
                    )
                } else {
                    // The message can be dismissed with back but not by tapping outside it.
                    MessageDialog().also {
                        it.setTitleRes(R.string.alert_message_support_description_length)
                        it.isCancelable = true
                        it.cancelOnTouchOutside = false
                        it.show(this.supportFragmentManager, null)
                    }
                }
            } else {
                // Shown when no category has been chosen yet. This check comes before the length
                // check.
                MessageDialog().also {
                    it.setTitleRes(R.string.alert_message_select_support_category)
                    it.isCancelable = true
                    it.cancelOnTouchOutside = false
                    it.show(this.supportFragmentManager, null)
                }
            }
        }

        // Opens the ticket list with the same fade used for leaving this screen.
        binding.btnViewTickets.setOnClickListenerDebounced {
            startActivity(
                Intent(this, SupportTicketsActivity::class.java)
            )
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // System back uses the same fade as the toolbar back button.
        super.onBackPressed()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
