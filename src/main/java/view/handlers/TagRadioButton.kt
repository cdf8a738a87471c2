package view.handlers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ca.pridedor.android.library.databinding.ViewRadioButtonTagBinding
import ca.pridedor.android.library.models.Tag

/**
 * Tag chip: a radio button showing the tag's name. Callers keep the Tag on the view with
 * View.setTag, and read it back as tagModel (or tag2).
 */
class TagRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    // MARK: - Properties

    val binding: ViewRadioButtonTagBinding =
        ViewRadioButtonTagBinding.inflate(LayoutInflater.from(context), this, true)

    var text: CharSequence?
        get() = binding.radioButtonTag.text
        set(value) {
            binding.radioButtonTag.text = value
        }

    var isChecked: Boolean
        get() = binding.radioButtonTag.isChecked
        set(value) {
            binding.radioButtonTag.isChecked = value
        }

    val tagModel: Tag?
        get() = tag as? Tag

    val tag2: Tag?
        get() = tagModel

    // MARK: - Initialization

    init {
        // The row takes the taps, so the radio button never toggles itself: ViewClickHandler
        // flips the state and then runs this view's own click listener.
        binding.radioButtonTag.isClickable = false
        binding.root.setOnClickListener(ViewClickHandler(this, 3))
    }
}
