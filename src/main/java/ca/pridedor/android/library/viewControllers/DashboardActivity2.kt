/*
 * Hosts a dashboard that swaps home, liked and profile fragments inside one container by hiding
 * and showing them, creating each one lazily and keeping it in a nullable field. onCreate applies
 * the theme, wires the toolbar and bottom navigation, and shows home on a fresh start. It may then
 * ask for notification permission, report a notification open, resend the device token and show
 * release notes, while onStart throttles an app-version check to once per 12 hours. The three
 * network methods share one flow: get a token, run a blocking Retrofit call on Dispatchers.IO, and
 * on an unauthorized response refresh the token and call themselves again from the main thread.
 * Saved state stores the selected tab index, and restore finds the fragments again by tag.
 */
package ca.pridedor.android.library.viewControllers

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import ca.pridedor.android.library.R
import ca.pridedor.android.library.databinding.ActivityDashboard2Binding
import ca.pridedor.android.library.models.AppVersionResponse
import ca.pridedor.android.library.models.FeedResponse
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import app.zallato.FilterTagsDialog
import app.zallato.MessageDialog
import app.dashboard2.BottomSheetHost
import app.dashboard2.DashboardHomeFragment
import app.dashboard2.DashboardLikedFragment
import app.dashboard2.GuestDashboardFragment as OwnerProfileFragment
import app.dashboard2.DashboardProfileFragment as ProfileFragment
import util.ApiUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.login.DashboardClickListener
import app.login.NotificationPermissionCallback
import api.ApiService
import api.Networking
import api.RetrofitClient
import retrofit2.Response
import app.forms.ActionClickListener
import app.forms.AppUpdateChecker
import app.forms.SessionPrefs

/**
 * DashboardActivity2 - Dashboard with home, liked and profile tabs.
 *
 * Uses DashboardHomeFragment for the feed view.
 */
class DashboardActivity2 : AppCompatActivity(),
    DashboardLikedFragment.DislikeListener {

    companion object {
        /**
         * Passed as the code argument of the positive-button listener in the update dialog.
         */
        private const val ZERO = 0
    }

    /**
     * Assigned in onCreate. Since it is lateinit, reading it earlier, including from
     * onSaveInstanceState, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDashboard2Binding
    /**
     * Each fragment field stays null until its show method first adds the fragment or
     * onRestoreInstanceState finds it by tag. After that the same instance is hidden and shown
     * again, so its state survives tab switches.
     */
    var homeFragment: DashboardHomeFragment? = null
    var likedFragment: DashboardLikedFragment? = null
    var profileFragment: ProfileFragment? = null
    var ownerProfileFragment: OwnerProfileFragment? = null
    /**
     * Read from SessionPrefs in onCreate. Value 1 selects ProfileFragment and the authenticated
     * version endpoint; value 2 adds the home badge and the pager flag reset in showHomeFragment.
     */
    var userType: Int = 0
    /**
     * Registered in onCreate, which the Activity Result API requires to happen before the activity
     * is started. requestNotificationPermission can launch it only after this assignment.
     */
    lateinit var notificationPermissionLauncher: ActivityResultLauncher<String>

    /**
     * Builds one transaction that hides every other tab fragment and shows or creates home, so
     * only one tab is visible once it commits. It also turns the toolbar search button on.
     */
    fun showHomeFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        binding.dashboardToolbar.setShowSearchButton(true)

        // hide liked fragment
        likedFragment?.let { transaction.hide(it) }

        // hide profile fragment
        profileFragment?.let { transaction.hide(it) }
        ownerProfileFragment?.let { transaction.hide(it) }

        // show home fragment
        homeFragment?.let { fragment ->
            transaction.show(fragment)
            // Applies only when home already exists and the user is type 2. It sets the
            // enabledStates entry for the pager's current page to true, and falls back to page 0
            // if the binding or pager is null.
            if (fragment.userType == 2) {
                // reset priority tab notifications indicator
                val state = fragment.dialogHelper.value
                val position = fragment.binding?.dashboardViewpager?.currentItem ?: 0
                state.enabledStates[position] = true
            }
        } ?: run {
            // Runs only the first time home is created. If the launching intent carried
            // "feed_response", the feed and the liked-ids string are passed on as arguments under
            // the keys "feed" and "likedIds".
            val newFragment = if (intent.hasExtra("feed_response")) {
                val feed = intent.getParcelableExtra<FeedResponse>("feed_response")
                val likedIds = intent.getStringExtra("json_liked_ids")

                // Create bundle to send passed json data to Fragment
                val args = Bundle().apply {
                    putParcelable("feed", feed)
                    putString("likedIds", likedIds)
                }

                // Create Home Fragment and set bundle
                DashboardHomeFragment().apply {
                    arguments = args
                }
            } else {
                // Create Home Fragment without data
                DashboardHomeFragment()
            }
            // The "HOME" tag is what onRestoreInstanceState uses to find this fragment after
            // recreation.
            transaction.add(R.id.fragment_controller, newFragment, "HOME")
            homeFragment = newFragment
        }

        // commit() applies the transaction asynchronously. It throws IllegalStateException if
        // called after state has been saved.
        transaction.commit()
    }

    /**
     * Mirrors showHomeFragment for the liked tab, with the search button turned off.
     */
    fun showLikedFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        binding.dashboardToolbar.setShowSearchButton(false)
        // hide current home fragment
        homeFragment?.let { transaction.hide(it) }

        // hide profile fragment
        profileFragment?.let { transaction.hide(it) }
        ownerProfileFragment?.let { transaction.hide(it) }

        // show liked fragment
        likedFragment?.let {
            // An existing liked fragment reloads its feed each time it is shown again, with the
            // refresh spinner turned on first. A newly created one is only added here.
            transaction.show(it)
            // update liked data
            it.swipeRefresh.isRefreshing = true
            it.fetchLikedFeed(null, false)
        } ?: run {
            val newFragment = DashboardLikedFragment()
            transaction.add(R.id.fragment_controller, newFragment, "LIKED")
            likedFragment = newFragment
        }

        transaction.commit()
    }

    /**
     * Both profile variants use the "PROFILE" tag, and only the type chosen by userType is ever
     * created. This lets onRestoreInstanceState tell them apart by class.
     */
    fun showProfileFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        binding.dashboardToolbar.setShowSearchButton(false)
        // hide current home fragment
        homeFragment?.let { transaction.hide(it) }

        // hide liked fragment
        likedFragment?.let { transaction.hide(it) }

        // show profile fragment for listener / host accordingly
        if (userType == 1) {
            profileFragment?.let { transaction.show(it) }
                ?: run {
                val newFragment = ProfileFragment()
                transaction.add(R.id.fragment_controller, newFragment, "PROFILE")
                profileFragment = newFragment
            }
        } else {
            ownerProfileFragment?.let { transaction.show(it) }
                ?: run {
                val newFragment = OwnerProfileFragment()
                transaction.add(R.id.fragment_controller, newFragment, "PROFILE")
                ownerProfileFragment = newFragment
            }
        }
        transaction.commit()
    }

    // DislikeListener interface
    override fun onFeedDisliked(feedId: String) {
        // Keeps home in step when an item is removed on the liked tab, by dropping the id from its
        // liked set and unliking the item in its pager adapter. It does nothing if home was never
        // created.
        homeFragment?.let {
            it.likedIds?.remove(feedId)
            it.viewPagerAdapter.unlikeFeedItem(feedId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first so that later calls to Networking.getInstance() in this activity have an
        // initialized instance.
        Networking.init(this)
        // apply theme
        if (intent.getBooleanExtra("update_theme", false)) {
            // The night mode is set before super.onCreate so the activity is created with it, and
            // only when the intent sets "update_theme". Appearance values other than 0 and 1 leave
            // the current mode unchanged.
            when (SessionPrefs.getAppearance(this)) {
                0 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                1 -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityDashboard2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        window?.let {
            // change navigation bar color
            val color = ContextCompat.getColor(this, R.color.colorMainBackground)
            it.navigationBarColor = color
        }

        userType = SessionPrefs.getUserType(this)
        binding.dashboardToolbar.setShowSearchButton(true)

        // add onMenu function
        binding.dashboardToolbar.setOnMenu {
            // Opens the tag filter seeded with home's current selection, with home as the
            // listener. The menu does nothing until home exists.
            homeFragment?.let {
                val dialog = FilterTagsDialog()
                dialog.selectedTags.addAll(it.selectedTags)
                dialog.listener = it
                dialog.show(it.requireActivity().supportFragmentManager, "filter_tags")
            }
        }

        binding.dashboardBottomNav.setItemIconTintList(null)
        // Separate NotificationPermissionCallback instances act as the navigation listener and as
        // the permission result callback below.
        binding.dashboardBottomNav.setOnNavigationItemSelectedListener(
            NotificationPermissionCallback(this)
        )

        // host
        if (userType == 2) {
            // set badge number
            binding.dashboardBottomNav.getOrCreateBadge(R.id.homeFragment).apply {
                // All three getOrCreateBadge calls return the same home badge, so it ends up
                // showing 1 in accent color with white text.
                number = 1
            }

            // set badge color accent
            binding.dashboardBottomNav.getOrCreateBadge(R.id.homeFragment).apply {
                backgroundColor = ContextCompat.getColor(
                    this@DashboardActivity2,
                    R.color.colorAccent
                )
            }

            // set badge text color white
            binding.dashboardBottomNav.getOrCreateBadge(R.id.homeFragment).apply {
                badgeTextColor = ContextCompat.getColor(
                    this@DashboardActivity2,
                    android.R.color.white
                )
            }
        }

        // Only on a fresh start. After recreation the fragment manager restores the fragments, and
        // onRestoreInstanceState shows the right one.
        if (savedInstanceState == null) {
            showHomeFragment()
        }

        // initialize notification permission launcher
        notificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            NotificationPermissionCallback(this)
        )

        // check notification permission
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
        ) {
            // The SDK check limits the request to API 33 and up, where POST_NOTIFICATIONS is a
            // runtime permission.
            requestNotificationPermission()
        }

        // get intent
        val startingIntent: Intent = intent
        // A notification open is reported only when both the "notification" extra and a non-null
        // "notificationId" are present.
        if (startingIntent.hasExtra("notification")) {
            // track notification
            val notificationId = startingIntent.getStringExtra("notificationId")
            if (notificationId != null) {
                sendNotificationAnalytics(notificationId)
            }
        }

        // check if device token are sent and valid for listener
        if (userType == 1) {
            // 12 * 60 * 60 * 1000 = 43,200,000 ms. When no sent time is stored, the default 0
            // makes the difference exceed this, so the token is sent.
            val prefs = SessionPrefs.getPreferences(this)
            val sentTime = prefs.getLong(getString(R.string.shared_preferences_device_token_sent_time), 0)
            if (System.currentTimeMillis() - sentTime >= 12 * 60 * 60 * 1000L) {
                sendDeviceToken()
            }
        }

        // check if force show release notes flag
        if (SessionPrefs.getPreferences(this).getBoolean(getString(R.string.shared_preferences_should_show_release_notes), false)) {
            // clear force show flag
            SessionPrefs.getPreferences(this).edit()
                .putBoolean(getString(R.string.shared_preferences_should_show_release_notes), false)
                .apply()

            // show release notes if file is readable and not empty
            val hasReleaseNotes = try {
                // Any exception while reading the raw resource counts as no notes. Text that is
                // only whitespace also counts as empty after trim().
                val raw = resources.openRawResource(R.raw.release_notes)
                    .bufferedReader()
                    .use { it.readText() }
                raw.trim().isNotEmpty()
            } catch (e: Exception) {
                false
            }
            if (hasReleaseNotes) {
                BottomSheetHost().show(supportFragmentManager, "ReleaseNotes")
            }
        }
    }

    /**
     * Runs on every start, but the check runs only when the stored check time is at least 12 hours
     * old.
     */
    override fun onStart() {
        super.onStart()

        // check if apk version needs to be verified
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val latestCheckTime = prefs.getLong(getString(R.string.shared_preferences_apk_version_check_time), 0)
        if (System.currentTimeMillis() - latestCheckTime >= 12 * 60 * 60 * 1000L) {

            // if apk app - check apk version, else check store app version
            if (java.lang.Boolean.parseBoolean(getString(R.string.is_sideloaded))) {
                checkForUpdate()
            }
            else {
                val appUpdateChecker = AppUpdateChecker(this)
                appUpdateChecker.checkForUpdate()
            }
        }
    }

    /**
     * Sends the bearer token to both endpoints. Only userType 1 refreshes an expired token
     * beforehand and uses getAppVersionInfo; all others use getOpenAppVersionInfo.
     */
    fun checkForUpdate() {
        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

        lifecycleScope.launch(Dispatchers.IO) {
            var token = networking.getToken()

            // if user is listener, refresh token if has expired
            if (userType == 1 && Networking.isJwtExpired(token)) {
                token = networking.refreshToken()
                // A failed refresh ends the check silently, and no check time is written.
                if (token == null) return@launch
            }

            // create request
            val authToken = getString(R.string.api_bearer_token, token)
            val call = if (userType == 1)
                apiService.getAppVersionInfo(authToken)
            else
                apiService.getOpenAppVersionInfo(authToken)

            val response: Response<AppVersionResponse>? = try {
                // execute() blocks, which is why it runs on Dispatchers.IO. Network or parse
                // exceptions become null and end the coroutine without writing the check time.
                call.execute()
            } catch (e: Exception) {
                null
            }

            // fail to reach api endpoint
            response ?: return@launch

            // The retry calls the whole method again from the main thread, which launches a fresh
            // coroutine. It is guarded only by the refresh returning a non-null token.
            if (ApiUtils.isUnauthorized(response, Networking)) {

                // refresh expired token
                val newToken = networking.refreshToken()
                if (newToken != null) {
                    // retry method call
                    withContext(Dispatchers.Main) {
                        checkForUpdate()
                    }
                }
            }
            else {

                val body = response.body()
                // Switches to the main thread for preference writes, the package manager and
                // showing the dialog.
                withContext(Dispatchers.Main) {
                    // A failed or empty response still stamps the check time, which postpones the
                    // next check by 12 hours.
                    if (!response.isSuccessful || body == null) {
                        // write updated preferences
                        PreferenceManager.getDefaultSharedPreferences(this@DashboardActivity2).edit()
                            .putLong(getString(R.string.shared_preferences_apk_version_check_time), System.currentTimeMillis())
                            .apply()
                        return@withContext
                    }

                    // get current app version
                    val currentVersion: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // On API 28 and up, the long version code is truncated to Int for the
                        // comparison.
                        packageManager.getPackageInfo(packageName, 0).longVersionCode.toInt()
                    } else {
                        @Suppress("DEPRECATION")
                        packageManager.getPackageInfo(packageName, 0).versionCode
                    }

                    // A missing identifier becomes -1, so it never beats a positive version code.
                    // Example: identifier 42 against installed 40 shows the dialog; 40 against 40
                    // only stamps the time.
                    val newVersion = body.data?.identifier?:-1
                    val newName = body.data?.appVersion

                    // if newer version are available
                    if (newVersion > currentVersion) {
                        // For appVersion "2.1" this yields "(v2.1)", which is formatted into the
                        // message. A null name formats as an empty string.
                        val newVersionName = if (newName != null)
                            "(v${newName})"
                        else
                            ""

                        val messageRes = getString(R.string.alert_message_apk_update, newVersionName)

                        // check whether user are on wifi or mobile data
                        var wifiConnected = false

                        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        // On API 23 and up, the active network's capabilities are checked for a
                        // Wi-Fi transport. Older versions use the deprecated NetworkInfo type
                        // check. The result only chooses the hint text.
                        wifiConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            val activeNetwork = connectivityManager.activeNetwork
                            val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
                            networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
                        } else {
                            val activeNetwork = connectivityManager.activeNetworkInfo
                            activeNetwork?.isConnected == true && activeNetwork.type == ConnectivityManager.TYPE_WIFI
                        }

                        val hintRes = if (wifiConnected)
                            R.string.alert_message_apk_update_available_wifi
                        else
                            R.string.alert_message_apk_update_available_mobile_data
                        // When this dialog is shown, no check time is written, so the next onStart
                        // checks again.
                        val dialog = MessageDialog().apply {
                            this.title = messageRes
                            this.subtitleRes = hintRes
                            this.positiveListener = DashboardClickListener(
                                this@DashboardActivity2,
                                ZERO
                            )
                            this.positiveTextRes = R.string.alert_button_update
                            setNegativeButton(
                                R.string.alert_button_later,
                                DashboardClickListener(this@DashboardActivity2, 1)
                            )
                            // Not cancelable, so the dialog can only be closed through its
                            // buttons.
                            isCancelable = false
                        }
                        dialog.show(supportFragmentManager, null)
                    }
                    else {
                        // write updated preferences
                        PreferenceManager.getDefaultSharedPreferences(this@DashboardActivity2).edit()
                            .putLong(
                                getString(R.string.shared_preferences_apk_version_check_time),
                                System.currentTimeMillis()
                            )
                            .apply()
                    }
                }
            }
        }

    }

    /**
     * A stored denial flag stops any prompt. Without forceRequest, a pending rationale shows the
     * explanation dialog; otherwise the system request is launched, and its result goes to
     * NotificationPermissionCallback.
     */
    fun requestNotificationPermission(forceRequest: Boolean = false) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val userDenyNotificationPrompt = prefs.getBoolean(getString(R.string.shared_preferences_user_deny_notification_permission), false)
        if (userDenyNotificationPrompt) {
            return
        }

        if (!forceRequest && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
            val dialog = MessageDialog().apply {
                setTitleRes(R.string.alert_message_notification_permission_rationale)
                positiveTextRes = R.string.alert_button_ok
                positiveListener = DashboardClickListener(this@DashboardActivity2, 2)
                setNegativeButton(R.string.alert_button_cancel, ActionClickListener(this@DashboardActivity2, 11, this))
                isCancelable = false
            }
            dialog.show(supportFragmentManager, null)
        }
        else {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * The body is {"deviceToken": stored token or "", "platform": "ANDROID"}. It is built on the
     * calling thread, and each retry builds it again.
     */
    fun sendDeviceToken() {
        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)
        val jsonObject = JsonObject()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        val deviceToken = prefs.getString(getString(R.string.shared_preferences_device_token), "") ?: ""
        jsonObject.addProperty("deviceToken", deviceToken)
        jsonObject.addProperty("platform", "ANDROID")

        lifecycleScope.launch(Dispatchers.IO) {
            var token = networking.getToken()

            // refresh token if has expired
            if (Networking.isJwtExpired(token)) {
                token = networking.refreshToken()
                // A failed refresh ends the attempt without recording a sent time.
                if (token == null) return@launch
            }

            // create request
            val authToken = getString(R.string.api_bearer_token, token)
            val call = apiService.registerDeviceToken(authToken, jsonObject)

            val response: Response<JsonElement>? = try {
                call.execute()
            } catch (e: Exception) {
                null
            }

            // fail to reach api endpoint
            response ?: return@launch

            if (ApiUtils.isUnauthorized(response, Networking)) {

                // refresh expired token
                val newToken = networking.refreshToken()
                if (newToken != null) {
                    // retry method call
                    withContext(Dispatchers.Main) {
                        sendDeviceToken()
                    }
                }
            }
            else if (response.isSuccessful) {

                // store updated preferences
                withContext(Dispatchers.Main) {
                    PreferenceManager.getDefaultSharedPreferences(this@DashboardActivity2).edit()
                        .putLong(
                            getString(R.string.shared_preferences_device_token_sent_time),
                            System.currentTimeMillis()
                        )
                        .apply()
                }
            }
        }

    }

    fun sendNotificationAnalytics(notificationId: String) {
        val networking = Networking.getInstance()
        val apiService = RetrofitClient.getRetrofit().create(ApiService::class.java)

        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // This local value shadows the userType field. It is read as a string from default
        // preferences and parsed by ApiUtils, and falls back to 3 when absent, so only a parsed 1
        // uses postConversionAnalytics.
        val userType = prefs.getString(getString(R.string.shared_preferences_user_type), null)
        val uType = userType?.let { t ->
            ApiUtils.parseUserType(t)
        } ?: 3

        lifecycleScope.launch(Dispatchers.IO) {
            // Unlike the other two requests, the token is not checked for expiry first. Only an
            // unauthorized response leads to a refresh and retry; any other response is ignored.
            var token = networking.getToken()

            // create request
            val authToken = getString(R.string.api_bearer_token, token)
            val call = if (uType == 1)
                apiService.postConversionAnalytics(authToken, notificationId)
            else
                apiService.postOpenConversionAnalytics(authToken, notificationId)

            val response: Response<JsonElement>? = try {
                call.execute()
            } catch (e: Exception) {
                null
            }

            // fail to reach api endpoint
            response ?: return@launch

            if (ApiUtils.isUnauthorized(response, Networking)) {

                // refresh expired token
                val newToken = networking.refreshToken()
                if (newToken != null) {
                    // retry method call
                    withContext(Dispatchers.Main) {
                        sendNotificationAnalytics(notificationId)
                    }
                }
            }
        }

    }

    override fun onDestroy() {
        // Only delegates to the superclass. Coroutines in lifecycleScope are cancelled with the
        // lifecycle.
        super.onDestroy()
    }

    /**
     * Runs after onStart. The fragment fields are not saved, so they are looked up again by tag
     * before the saved tab is shown.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        homeFragment = supportFragmentManager.findFragmentByTag("HOME") as? DashboardHomeFragment
        likedFragment = supportFragmentManager.findFragmentByTag("LIKED") as? DashboardLikedFragment
        val f = supportFragmentManager.findFragmentByTag("PROFILE")
        // A "PROFILE" fragment of either class fills the matching field. A missing fragment leaves
        // both null, and the show method creates one.
        when (f) {
            is ProfileFragment -> profileFragment = f
            is OwnerProfileFragment -> ownerProfileFragment = f
            else -> {
            }
        }
        // A missing key reads as 0 and shows home. The saved -1 matches no branch, so no
        // transaction runs.
        when (savedInstanceState.getInt("current_fragment")) {
            0 -> showHomeFragment()
            1 -> showLikedFragment()
            2 -> showProfileFragment()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Save current fragment index
        outState.putInt(
            "current_fragment",
            when (binding.dashboardBottomNav.selectedItemId) {
                R.id.homeFragment -> 0
                R.id.likedFragment -> 1
                R.id.profileFragment -> 2
                else -> -1
            }
        )
    }
}
