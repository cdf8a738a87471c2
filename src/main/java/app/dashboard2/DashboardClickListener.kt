/*
 * Handles several dashboard clicks with one class, choosing the action by the caseId fixed at
 * construction. Case 0 clears the stored session and restarts to login. Case 2 removes a tapped
 * tag chip from the fragment's selectedTags and refreshes its tabs. Case 1 and any other id
 * restart to login.
 */
package app.dashboard2

import android.view.View
import app.forms.SessionPrefs
import app.forms.restartToLogin
import ca.pridedor.android.library.models.Tag
import view.handlers.TagRadioButton

class DashboardClickListener(private val fragment: DashboardHomeFragment, private val caseId: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (caseId) {
            0 -> {
                // With a detached fragment (null context), nothing runs, not even the session
                // clear.
                fragment.context?.let {
                    SessionPrefs.clearSession(it)
                    fragment.activity?.let { activity ->
                        restartToLogin(activity)
                    }
                }
            }

            1 -> {
                restartToLogin(fragment.requireActivity())
            }

            2 -> {
                // The clicked view must be a TagRadioButton whose tag2 holds a Tag, or these casts
                // throw.
                val tag = (v as TagRadioButton).tag2 as Tag
                fragment.selectedTags.remove(tag)
                // The clear button and the filtered-tags area hide only once the last tag is gone.
                if (fragment.selectedTags.isEmpty()) {
                    fragment.binding?.buttonClearTags?.visibility = View.INVISIBLE
                    fragment.binding?.filteredTags?.visibility = View.GONE
                }
                fragment.binding?.tagsSelected?.removeView(v)
                fragment.refreshAllTabs()
            }

            else -> {
                restartToLogin(fragment.requireActivity())
            }
        }
    }
}
