/*
 * Sends a password reset request on the calling thread and reports the outcome on the main thread
 * through a MessageDialog on the LoginActivity. Each path first dismisses the activity's loading
 * dialog. Success shows a confirmation whose positive button is handled by a LoginClickListener;
 * an HTTP error builds the dialog from the parsed error body and status code.
 */
package app.login

import ca.pridedor.android.library.viewControllers.LoginActivity
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.JsonElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.zallato.MessageDialog
import app.forms.parseErrorBody2
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * Executes the password reset call, then on the main thread:
 * if the call is successful -> show the password reset confirmation
 * else, show error message with error code; a failed call shows the exception.
 */
class ResetPasswordCoroutine @JvmOverloads constructor(
    private val call: Call<JsonElement>,
    private val activity: LoginActivity,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    /**
     * Fits the suspend function type so callers can launch it directly; the scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val response: Response<JsonElement>
        try {
            // Blocking network call, so this must run on a background dispatcher.
            response = call.execute()
        }catch (exc:Exception) {
            withContext(Dispatchers.Main) {
                activity.loadingDialog?.dismiss()
                val dialog = MessageDialog()
                dialog.setErrorFromException(exc)
                dialog.show(activity.supportFragmentManager,null)
            }
            return
        }
        withContext(Dispatchers.Main) {
            if (response.isSuccessful)
            {
                activity.loadingDialog?.dismiss()
                val dialog = MessageDialog()
                dialog.setTitleRes(R.string.alert_message_password_reset_confirmation)
                // Not cancelable, so back presses and outside taps don't close it; closing is left
                // to the dialog's buttons.
                dialog.isCancelable = false
                dialog.positiveListener = LoginClickListener(activity,1)
                dialog.show(activity.supportFragmentManager,null)
            }
            else
            {
                activity.loadingDialog?.dismiss()
                val dialog = MessageDialog()
                dialog.setErrorFromJson(response.parseErrorBody2(), response.code())
                dialog.show(activity.supportFragmentManager,null)
            }
        }
    }
}
