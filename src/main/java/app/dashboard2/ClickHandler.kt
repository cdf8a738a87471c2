/*
 * Turns a fixed index into a click action for the viewer fragment's host activity: index 2
 * restarts it to the login screen, and every other index simply finishes it.
 */
package app.dashboard2

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.forms.restartToLogin

class ClickHandler(private val fragment: PdfViewerFragment, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> fragment.activity?.finish()
            1 -> fragment.activity?.finish()
            2 -> (fragment.requireActivity() as AppCompatActivity).restartToLogin()
            3 -> fragment.activity?.finish()
            4 -> fragment.activity?.finish()
            else -> fragment.activity?.finish()
        }
    }
}
