@file:JvmName("ExtensionsKt")

package app.forms

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ca.pridedor.android.library.viewControllers.LoginActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import retrofit2.Response

/**
 * Null when the holder is not bound to an adapter position (NO_POSITION), so callers can use ?.
 * instead of comparing with the sentinel.
 */
fun RecyclerView.ViewHolder.getAdapterPositionOrNull(): Int? =
    adapterPosition.let { if (it == RecyclerView.NO_POSITION) null else it }

/**
 * Safely parse the error body of a Retrofit Response
 */
fun Response<*>.parseErrorBody(): JsonObject {
    // The body can be read only once. A missing body gives an empty object rather than null.
    val errorBody = errorBody()?.string() ?: return JsonObject()

    return try {
        // Malformed text, and valid JSON that is not an object (an array, a primitive or null),
        // throw here. Both fall back to an empty object.
        val parsed = JsonParser().parse(errorBody).asJsonObject
        parsed ?: JsonObject()
    } catch (e: Exception) {
        JsonObject()
    }
}

fun Response<*>.parseErrorBody2(): JsonObject {
    val errorBody = errorBody()?.string() ?: return JsonObject()

    return try {
        val parsed = JsonParser().parse(errorBody).asJsonObject
        parsed ?: JsonObject()
    } catch (e: Exception) {
        JsonObject()
    }
}

/**
 * Read a field of a JsonObject as a String
 */
fun JsonObject.getStringField(key: String?): String? = try {
    get(key)?.asString
} catch (e: ClassCastException) { null } catch (e: IllegalStateException) { null }

/**
 * Restart at the login screen in a new task, asking it to update the theme
 */
fun AppCompatActivity.restartToLogin() {
    val intent = Intent(this, LoginActivity::class.java).apply {
        // CLEAR_TASK works only with NEW_TASK. Together they drop every earlier activity, so Back
        // cannot return to screens built with the old theme.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("update_theme", true)
    }
    startActivity(intent)
    finish()
}

fun FragmentActivity.restartToLogin() {
    val intent = Intent(this, LoginActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        putExtra("update_theme", true)
    }
    startActivity(intent)
    finish()
}

/**
 * Set a click listener with built-in protection from rapid successive clicks.
 */
fun View.setOnClickListenerDebounced(onClick: (View) -> Unit) {
    setOnClickListener(SingleClickListener { onClick(it) })
}

/**
 * Lowercases everything before raising the first character. For example, "CLOSED" becomes "Closed"
 * and "iN_PROGRESS" becomes "In_progress".
 */
fun String.capitalize(): String = lowercase().replaceFirstChar { it.uppercase() }

/** The error body of a Retrofit Response, for callers that pass the response as an argument. */
@JvmName("parseErrorBodyOf")
fun parseErrorBody(response: Response<*>): JsonObject = response.parseErrorBody()

@JvmName("parseErrorBody2Of")
fun parseErrorBody2(response: Response<*>): JsonObject = response.parseErrorBody2()

/** A field of a JsonObject as a String, for callers that pass the object as an argument. */
fun getStringField(key: String?, json: JsonObject): String? = json.getStringField(key)

/** Restart at the login screen, for callers that pass the activity as an argument. */
@JvmName("restartToLoginFrom")
fun restartToLogin(activity: FragmentActivity) = activity.restartToLogin()
