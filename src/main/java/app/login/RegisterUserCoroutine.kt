/*
 * Runs a registration request on the calling thread, then switches to the main dispatcher to
 * update a RegisterFragment. On success it stops the looping animation and shows a confirmation
 * with the email in bold primary colour. After a delay it calls the listener's showRegister. On a
 * thrown exception or an unsuccessful response it calls showError, with the server's "message"
 * text when the error body yields one, else null.
 */
package app.login

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.dashboard2.RegisterFragment
import ca.pridedor.android.mgbhlmfn.R
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.Response
import kotlin.coroutines.Continuation

/**
 * Executes the registration call, then on the main thread:
 * if the call is successful -> show the confirmation email message
 * else -> show error message
 */
class RegisterUserCoroutine @JvmOverloads constructor(
    private val call:Call<JsonElement>,
    private val fragment: RegisterFragment,
    private val email:String,
    continuation: Continuation<*>? = null
) : suspend (CoroutineScope) -> Unit {

    /**
     * Fits the suspend function type so it can be launched directly as a block; the scope argument
     * is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        val response: Response<JsonElement>
        try {
            // execute() blocks until the HTTP exchange ends, so this must run on a background
            // dispatcher, not Main.
            response = call.execute()
        }catch (exc:Exception) {
            // Network or I/O failures land here and get the same null error as an unreadable error
            // body.
            withContext(Dispatchers.Main) {
                fragment.showError(null)
            }
            return
        }
        withContext(Dispatchers.Main) {
            if (response.isSuccessful)
            {
                fragment.apply {
                    binding?.apply {
                        // Capping progress at 1 with no repeats lets the animation play through
                        // once and stop.
                        animationView.setMaxProgress(1f)
                        animationView.repeatCount = 0
                        animationErrorView.visibility = View.INVISIBLE
                        val message = getString(R.string.confirmation_email_sent,email)
                        val startIndex = message.indexOf(email)
                        val spannable = SpannableString(message).apply {
                            // EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is
                            // inserted at its edges.
                            setSpan(ForegroundColorSpan(ContextCompat.getColor(root.context,R.color.colorPrimary)),startIndex,startIndex+email.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            setSpan(StyleSpan(Typeface.BOLD),startIndex,startIndex+email.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        val spannableBuilder = SpannableStringBuilder().apply {
                            append(spannable)
                        }
                        tv4.text = spannableBuilder
                    }
                }
                val handler = Handler(Looper.getMainLooper())
                // Runs 2500 ms after the confirmation text is set, on the main looper.
                // The host then shows the login form, where the new account can log in.
                handler.postDelayed({ fragment.listener?.showRegister() },2500)
            }
            else
            {
                // The error body is read as text; if it holds a string "message", that goes to
                // showError and the block returns early.
                response.errorBody()?.string()?.let {body ->
                    try {
                        // Invalid JSON, or a missing "message" key (get returns null), makes this
                        // throw; the empty catch then falls through to the null error below.
                        val errorMessage = Gson().fromJson(body,JsonObject::class.java)["message"].asString
                        fragment.showError(errorMessage)
                        return@withContext
                    }catch (e:Exception) {}
                }
                fragment.showError(null)
            }
        }
    }
}
