package view.handlers

import android.text.method.PasswordTransformationMethod
import android.view.View
import textfields.DropdownField
import textfields.PasswordField
import textfields.SearchField

/**
 * Kinds 8, 9 and else of ViewClickHandler, moved out of the build as they stood in the first
 * commit: no caller passes them, and they are text-field end-icon handlers (clear, dropdown,
 * password toggle) on textfields.SearchField, DropdownField and PasswordField, absent from the tree.
 */
class UnreachableViewClickBranches(private val target: Any, private val kind: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            8 -> { // [SearchField] component clear click
                val searchField = target as SearchField
                val editText = searchField.editText
                // With no edit text the click does nothing.
                if (editText != null) {
                    editText.text?.clear()
                    searchField.refreshClearIcon()
                }
            }
            9 -> { // [DropdownField] component click
                (target as DropdownField).toggleDropdown()
            }
            else -> { // [PasswordField] component toggle click
                val passwordField = target as PasswordField
                val editText = passwordField.editText
                if (editText != null) {
                    // Keep the cursor where it was while the transformation changes.
                    val selectionEnd = editText.selectionEnd
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selectionEnd means there is no cursor, so none is restored.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    passwordField.refreshToggleIcon()
                }
            }
        }
    }
}
