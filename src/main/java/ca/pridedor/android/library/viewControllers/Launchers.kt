@file:JvmName("Launchers")

package ca.pridedor.android.library.viewControllers

import androidx.lifecycle.lifecycleScope
import app.login.SendGuestAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Sends the guest open-access analytics from MainLibActivity on its lifecycleScope, off the main
 * thread, because the call inside executes synchronously.
 */
fun launchGuestAnalytics(activity: MainLibActivity, job: SendGuestAnalytics): Job =
    activity.lifecycleScope.launch(Dispatchers.IO) { job() }
