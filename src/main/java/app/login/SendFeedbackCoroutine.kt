/*
 * Submits a support ticket payload and reports the result in dialogs on the contact support
 * screen. The blocking call runs on the caller's thread, and every UI change switches to Main. On
 * success the form is cleared and a confirmation is shown; any other result that is not an auth
 * failure shows the parsed error body. A rejected token triggers a refresh. subject and message
 * are used only on that retry path, which resubmits through ContactSupportActivity.submitReport
 * instead of reusing the payload.
 */
package app.login

import api.ApiService
import api.Networking
import app.zallato.MessageDialog
import app.zallato.NoOpClickListener
import app.forms.parseErrorBody2
import ca.pridedor.android.library.viewControllers.ContactSupportActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import kotlin.coroutines.Continuation
import view.handlers.ViewClickHandler

class SendFeedbackCoroutine @JvmOverloads constructor(private val networkingService: ApiService, private val feedbackActivity: ContactSupportActivity, private val networking: Networking, private val payload:JsonObject, private val subject:String, private val message:String, continuation: Continuation<*>? = null) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val authkey = networking.getToken()
        val auth = feedbackActivity.getString(R.string.api_bearer_token, authkey)
        val call = networkingService.createSupportTicket(auth, payload)
        var rsp:Response<JsonElement>? = null
        try {
            // Any exception thrown here, including network failures, ends the method after its
            // error dialog because of the return below.
            rsp = call.execute()
        } catch(ex:Exception) {
            withContext(Dispatchers.Main) {
                feedbackActivity.loadingDialog?.dismiss()
                val dlg = MessageDialog()
                dlg.setErrorFromException(ex)
                dlg.show(feedbackActivity.supportFragmentManager, null)
            }
            return
        }
        // rsp is always set at this point because the catch block returns; the elvis only
        // satisfies the nullable type.
        val response = rsp ?: return
        if (!Networking.isUnauthorized(response.code())) {
            withContext(Dispatchers.Main) {
                feedbackActivity.loadingDialog?.dismiss()
                val dialog = MessageDialog()
                // isSuccessful means a 2xx code, so a 201 lands here while a 400 goes to the
                // parsed-error branch.
                if (response.isSuccessful) {
                    feedbackActivity.binding.etSupportDescription.setText("")
                    feedbackActivity.binding.tvSupportType.setText("")
                    // supportCategory is reset along with the two cleared text fields once a
                    // ticket has been sent.
                    feedbackActivity.supportCategory = 0
                    dialog.setTitleRes(R.string.alert_message_support_ticket_sent)
                    dialog.positiveTextRes = R.string.alert_button_ok
                    dialog.positiveListener = NoOpClickListener(1)
                    dialog.setCancelable(true)
                } else {
                    dialog.setErrorFromJson(response.parseErrorBody2(), response.code())
                }
                dialog.show(feedbackActivity.supportFragmentManager, null)
            }
        } else {
            // Token rejected: refresh it and retry the submission
            val newToken = networking.refreshToken()
            withContext(Dispatchers.Main) {
                if (newToken != null) {
                    // The retry goes through the activity's static entry point with the original
                    // subject and message, so a fresh request is built from them.
                    ContactSupportActivity.submitReport(feedbackActivity, subject, message)
                } else {
                    val dialog = MessageDialog()
                    // Without a new token the user gets the session-expired dialog, whose action
                    // goes to a ViewClickHandler bound to this activity.
                    dialog.setSessionExpiredAction(ViewClickHandler(feedbackActivity, 6))
                    dialog.show(feedbackActivity.supportFragmentManager, null)
                }
            }
        }
    }
}
