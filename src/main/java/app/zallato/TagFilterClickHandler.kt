/*
 * Handles clicks inside a tag filter dialog, and kind picks the behaviour: 0 clears the search
 * text, focuses the search field and asks for the soft keyboard; 1 only clears the search text;
 * any other value treats the clicked view as a tag radio button. For tag buttons, the dialog's
 * selectedTags collection is updated first and the dialog then redraws its selected chips and
 * checked state, so the refresh calls always see the new selection.
 */
package app.zallato

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import ca.pridedor.android.library.models.Tag
import view.handlers.TagRadioButton

class TagFilterClickHandler(
    private val tagFilterDialog: FilterTagsDialog,
    private val kind: Int
): View.OnClickListener {

    // MARK: - Implementation

    override fun onClick(view: View?) {
        when (kind) {
            0 -> { // Search bar click (clear and reveal) handler.
                tagFilterDialog.clearSearchText()
                // showSoftInput targets the search field, so the field is given focus first.
                tagFilterDialog.binding?.etSearchBar?.requestFocus()

                // Attempt to display the keyboard.
                if (view!!.context != null && tagFilterDialog.binding?.etSearchBar != null) {
                    val imm = view.context
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.showSoftInput(tagFilterDialog.binding?.etSearchBar, InputMethodManager.SHOW_IMPLICIT)
                }
            }
            1 -> { // Search bar clear text handler.
                tagFilterDialog.clearSearchText()
            }
            else -> { // Tag radio button click handler.
                val tagRadioButton = view as TagRadioButton
                val tag = tagRadioButton.tagModel as Tag

                // isChecked is read as the button's new state: checked adds the tag to the
                // selection and unchecked removes it.
                if (tagRadioButton.binding.radioButtonTag.isChecked) {
                    tagFilterDialog.selectedTags.add(tag)

                    // Update the selected chips accordingly.
                    tagFilterDialog.refreshSelectedTags()
                    tagFilterDialog.refreshCheckedState()
                } else {
                    tagFilterDialog.selectedTags.remove(tag)

                    // Update the selected chips accordingly.
                    tagFilterDialog.refreshSelectedTags()
                    tagFilterDialog.refreshCheckedState()

                    // Attempt to un-highlight any matching radio buttons within the results container.
                    if (tagFilterDialog.binding?.tagsResults != null) {
                        // Clears the check on every result button whose tag equals the removed
                        // one; children that are not a TagRadioButton fail the safe cast and are
                        // skipped.
                        for (i in 0..tagFilterDialog.binding?.tagsResults!!.childCount) {
                            val childTagRadioButton = (tagFilterDialog.binding?.tagsResults?.getChildAt(i) as? TagRadioButton) ?: continue

                            if (childTagRadioButton.tagModel != null && childTagRadioButton.tagModel == tag)
                                childTagRadioButton.isChecked = false
                        }
                    }
                }
            }
        }
    }
}
