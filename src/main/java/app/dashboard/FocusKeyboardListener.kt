/*
 * Hides the soft keyboard when the view it is attached to gains focus. It reaches the
 * InputMethodManager through the host adapter's activity. All mode values run the same hide step,
 * including any mode that is not listed, so mode has no effect on behaviour.
 */
package app.dashboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Losing focus does nothing. Only gaining focus triggers the hide.
 */
class FocusKeyboardListener(private val host: FormAdapter, private val mode: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (mode) {
            0 -> {
                if (hasFocus) {
                    val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hiding needs a window token. If the activity has no focused view, a new View
                    // built on the activity is used as the source of the token. Flag 0 asks for no
                    // special hide behaviour.
                    imm.hideSoftInputFromWindow((host.activity.currentFocus ?: View(host.activity)).windowToken, 0)
                }
            }
            1 -> {
                if (hasFocus) {
                    val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((host.activity.currentFocus ?: View(host.activity)).windowToken, 0)
                }
            }
            2 -> {
                if (hasFocus) {
                    val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((host.activity.currentFocus ?: View(host.activity)).windowToken, 0)
                }
            }
            3 -> {
                if (hasFocus) {
                    val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((host.activity.currentFocus ?: View(host.activity)).windowToken, 0)
                }
            }
            4 -> {
                if (hasFocus) {
                    val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((host.activity.currentFocus ?: View(host.activity)).windowToken, 0)
                }
            }
            5 -> {
                if (hasFocus) {
                    val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((host.activity.currentFocus ?: View(host.activity)).windowToken, 0)
                }
            }
            else -> {
                // Modes other than 0 to 5 land here and act exactly like the numbered ones.
                if (hasFocus) {
                    val imm = host.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow((host.activity.currentFocus ?: View(host.activity)).windowToken, 0)
                }
            }
        }
    }
}
