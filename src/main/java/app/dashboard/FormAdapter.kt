/*
 * Renders a list of form field models in a RecyclerView and writes the user's edits back into
 * those same models. Each FormItem's viewType picks a view holder in onCreateViewHolder, and
 * onBindViewHolder copies the item's label, value, placeholder, description and required marker
 * into that holder's views. Listeners attached in each holder's init look up the item by the
 * holder's current adapter position. Text watchers and the segmented control store the new value
 * and its validity straight into `items`. Other interactions go to helper listeners that receive
 * this adapter. `items` and `showErrors` are read at bind time, so callers change them and then
 * notify the adapter so rows are redrawn.
 */
package app.dashboard

import android.content.Context
import android.graphics.BitmapFactory
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.forms.ActionClickListener
import app.forms.getAdapterPositionOrNull
import app.forms.setOnClickListenerDebounced
import app.zallato.SignatureDialog
import app.utils.TextViewUtils
import app.forms2.FormItem
import app.forms2.HeaderItem
import ca.pridedor.android.library.databinding.FormItemButtonBinding
import ca.pridedor.android.library.databinding.FormItemDatePickerBinding
import ca.pridedor.android.library.databinding.FormItemDateTimePickerBinding
import ca.pridedor.android.library.databinding.FormItemDisclaimerBinding
import ca.pridedor.android.library.databinding.FormItemDividerBinding
import ca.pridedor.android.library.databinding.FormItemHeaderBinding
import ca.pridedor.android.library.databinding.FormItemMultiLineInputBinding
import ca.pridedor.android.library.databinding.FormItemMultiSelectBinding
import ca.pridedor.android.library.databinding.FormItemSegmentedControlBinding
import ca.pridedor.android.library.databinding.FormItemSignatureBinding
import ca.pridedor.android.library.databinding.FormItemSingleLineInputBinding
import ca.pridedor.android.library.databinding.FormItemSingleSelectBinding
import ca.pridedor.android.library.databinding.FormItemTimePickerBinding
import ca.pridedor.android.library.databinding.FormItemToggleBinding
import ca.pridedor.android.mgbhlmfn.R

/**
 * The constructor's FragmentActivity serves as the Context for resources, colors and the input
 * method service, and its supportFragmentManager hosts the signature dialog.
 */
class FormAdapter(
    private val applicationContext: FragmentActivity
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField
    val activity: FragmentActivity = applicationContext

    /**
     * Holds the form's models. getItemCount and getItemViewType read this list directly, and the
     * holders mutate its elements in place, so replacing or reordering it must be followed by an
     * adapter notification.
     */
    @JvmField
    var items: ArrayList<FormItem> = ArrayList()

    /**
     * Resolved on first access; getDimension returns pixels as a float, which toInt truncates
     * toward zero.
     */
    private val dimenStartEndPadding by lazy {
        applicationContext.resources.getDimension(R.dimen.form_section_content_start_end_padding).toInt()
    }
    private val dimenContentPadding by lazy {
        applicationContext.resources.getDimension(R.dimen.form_content_start_end_padding).toInt()
    }

    /**
     * The color is resolved once, on first access, and then reused.
     */
    private val colorFormBackgroundAlt by lazy {
        ContextCompat.getColor(applicationContext, R.color.colorFormBackground)
    }

    /**
     * Optional; every call goes through a safe call, so a null listener just means selections are
     * not reported.
     */
    @JvmField
    var listener: OnItemChangeListener? = null
    /**
     * When true, onBindViewHolder paints the required marker of any item whose valid flag is false
     * in the error color. The text watchers also read it, to dim the marker once text is entered.
     * Changing it does not redraw rows until they are rebound.
     */
    @JvmField
    var showErrors: Boolean = false

    /**
     * Receives the adapter position of the row whose value was just chosen.
     */
    interface OnItemChangeListener {
        fun onItemSelected(index: Int)
    }

    /**
     * Holder for a single-line text field. Its listeners are installed once, when the holder is
     * created. Because a recycled holder shows different items over time, they resolve the model
     * through the current adapter position instead of capturing an item.
     */
    inner class SingleLineInputViewHolder(
        binder: FormItemSingleLineInputBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormSingleLineInputLabel
        val description = binder.tvFormSingleLineDescription
        val input = binder.etFormSingleLineInput
        val requiredText = binder.tvFormSingleLineInputRequired

        /**
         * Keeps the model in step with the EditText on every keystroke and lightens the required
         * marker while errors are shown.
         */
        inner class SingleLineInputWatcher(
            private val holder: SingleLineInputViewHolder
        ): TextWatcher {
            /**
             * This method only switches the marker to the dimmed color. Clearing the field again
             * does not restore the error color here; that happens on the next bind, when valid is
             * false.
             */
            override fun afterTextChanged(editable: Editable?) {
                editable?.let { _editable ->
                    if (showErrors && _editable.toString().isNotEmpty()) {
                        holder.requiredText.setTextColor(
                            ContextCompat.getColor(applicationContext, R.color.colorTextSecondaryDim)
                        )
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            /**
             * Fires for typing and also for setText in onBindViewHolder, so binding can write the
             * item's own value back in trimmed form and recompute valid. For example, "  abc " is
             * stored as "abc" with valid true, and "   " is stored as "" with valid false.
             */
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let {
                    // The update runs only when this returns a position; with null, the edit is
                    // not stored in any model.
                    var item = holder.getAdapterPositionOrNull()
                    item?.let {
                        items[
                            it
                        ].asInput().value = (p0.toString().trim())
                        items[it].valid = (p0.toString().trim().isNotEmpty())
                    }
                }
            }
        }

        /**
         * ActionClickListener receives this holder, a number and the adapter, and handles taps on
         * the whole row.
         */
        init {
            binder.root.setOnClickListener(ActionClickListener(
                this, 6, this@FormAdapter))
            input.onFocusChangeListener = FocusChangeListener(this, this@FormAdapter, 1)
            input.addTextChangedListener(SingleLineInputWatcher(this))
            // Only the single-line field installs an editor-action listener; the multi-line holder
            // does not.
            input.setOnEditorActionListener(NextFieldEditorListener())
        }
    }

    /**
     * Holder for a multi-line text field. It follows the same write-back rules as the single-line
     * holder but goes through asMultiLine.
     */
    inner class MultiLineInputViewHolder(
        binder: FormItemMultiLineInputBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormMultiLineInputLabel
        val description = binder.tvFormMultiLineInputDescription
        val input = binder.etFormMultiLineInput
        val requiredText = binder.tvFormMultiLineInputRequired

        inner class MultiLineInputWatcher(
            private val holder: MultiLineInputViewHolder
        ): TextWatcher {
            /**
             * Same dimming rule as the single-line watcher: only a non-empty value under
             * showErrors changes the marker's color.
             */
            override fun afterTextChanged(editable: Editable?) {
                if (showErrors && editable.toString().isNotEmpty()) {
                    holder.requiredText.setTextColor(
                        ContextCompat.getColor(applicationContext, R.color.colorTextSecondaryDim)
                    )
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            /**
             * Stores the trimmed text and marks the item valid only when something other than
             * whitespace remains.
             */
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                p0?.let {
                    var item = holder.getAdapterPositionOrNull()
                    item?.let {
                        items[
                            it
                        ].asMultiLine().value = (p0.toString().trim())
                        items[it].valid = (p0.toString().trim().isNotEmpty())
                    }
                }
            }
        }

        init {
            binder.root.setOnClickListener(ActionClickListener(
                this, 4, this@FormAdapter
            ))
            // The focus listener gets a different numeric argument than the single-line holder's.
            input.onFocusChangeListener = FocusChangeListener(this, this@FormAdapter, 0)
            input.addTextChangedListener(MultiLineInputWatcher(this))
        }
    }

    /**
     * Display-only holder with no listeners; root is kept so onBindViewHolder can set the row's
     * background.
     */
    inner class HeaderViewHolder(
        binder: FormItemHeaderBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val root = binder.root
        val title = binder.tvFormHeader
        val description = binder.tvFormHeaderDescription
        /**
         * Spacer view shown and hidden together with the description, so an empty description
         * leaves no gap.
         */
        val descriptionPadding = binder.vFormHeaderDescriptionPadding
    }

    /**
     * Holder for a date field. The picker view only displays text; the adapter never writes a date
     * value into the model itself.
     */
    inner class DatePickerViewHolder(
        binder: FormItemDatePickerBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormDatePickerLabel
        val description = binder.tvFormDatePickerDescription
        val picker = binder.tvFormDatePicker
        val requiredText = binder.tvFormDatePickerRequired

        init {
            binder.root.setOnClickListener(ActionClickListener(this, 2, this@FormAdapter))
            // The picker's focus changes are handled by FocusKeyboardListener with this adapter
            // and a numeric argument.
            picker.onFocusChangeListener = FocusKeyboardListener(this@FormAdapter, 0)
        }
    }

    /**
     * Holder for a single-choice field; the chosen option is shown as text in `select`.
     */
    inner class SingleSelectViewHolder(
        binder: FormItemSingleSelectBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormSingleSelectLabel
        val description = binder.tvFormSingleSelectDescription
        val select = binder.tvFormSingleSelect
        val requiredText = binder.tvFormSingleSelectRequired

        init {
            binder.root.setOnClickListener(ActionClickListener(this, 7, this@FormAdapter))
            select.onFocusChangeListener = FocusKeyboardListener(this@FormAdapter, 5)
        }
    }

    /**
     * Holder for a multiple-choice field; onBindViewHolder joins the chosen options into `select`.
     */
    inner class MultiSelectViewHolder(
        binder: FormItemMultiSelectBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormMultiSelectLabel
        val description = binder.tvFormMultiSelectDescription
        val select = binder.tvFormMultiSelect
        val requiredText = binder.tvFormMultiSelectRequired

        init {
            binder.root.setOnClickListener(ActionClickListener(this, 5, this@FormAdapter))
            select.onFocusChangeListener = FocusKeyboardListener(this@FormAdapter, 2)
        }
    }

    /**
     * Holder for a two-segment control. Unlike the picker rows, it updates its model directly when
     * a segment is chosen.
     */
    inner class SegmentedControlViewHolder(
        binder: FormItemSegmentedControlBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormSegmentedControlLabel
        val description = binder.tvFormSegmentedControlDescription
        val control = binder.scFormSegmentedControl
        val requiredText = binder.tvFormSegmentedControlRequired

        init {
            // Here the focus listener sits on the row's root view rather than on the control.
            binder.root.onFocusChangeListener = FocusKeyboardListener(this@FormAdapter, 3)
            // The callback's second argument is ignored; only the chosen segment index is used.
            control.setListener { selectedIndex, _ ->
                val item = getAdapterPositionOrNull()
                item?.let {
                    items[it].asSegmentedControl().selectedIndex = selectedIndex
                    // Any selection makes the item valid; there is no path here that marks it
                    // invalid again.
                    items[it].valid = true
                    // hide the soft keyboard
                    val manager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // currentFocus is null when no view has focus; a new, unattached View supplies
                    // a window token in that case, so the call needs no null check.
                    manager.hideSoftInputFromWindow(
                        (applicationContext.currentFocus ?: View(applicationContext)).windowToken, 0
                    )
                    // Called after the model is updated, so the receiver already sees the new
                    // selectedIndex.
                    listener?.onItemSelected(it)
                }
            }
        }
    }

    /**
     * Holder for a time field; its text comes from the model's localized string.
     */
    inner class TimePickerViewHolder(
        binder: FormItemTimePickerBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormTimePickerLabel
        val picker = binder.tvFormTimePicker
        val description = binder.tvFormTimePickerDescription
        val requiredText = binder.tvFormTimePickerRequired

        init {
            binder.root.setOnClickListener(ActionClickListener(this, 8, this@FormAdapter))
            picker.onFocusChangeListener = FocusKeyboardListener(this@FormAdapter, 6)
        }
    }

    /**
     * Holder for a combined date and time field, bound the same way as the time picker.
     */
    inner class DateTimePickerViewHolder(
        binder: FormItemDateTimePickerBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val label = binder.tvFormDateTimePickerLabel
        val picker = binder.tvFormDateTimePicker
        val description = binder.tvFormDateTimePickerDescription
        val requiredText = binder.tvFormDateTimePickerRequired

        init {
            binder.root.setOnClickListener(ActionClickListener(this, 3, this@FormAdapter))
            picker.onFocusChangeListener = FocusKeyboardListener(this@FormAdapter, 1)
        }
    }

    /**
     * Has no fields and no branch in onBindViewHolder, so the row shows whatever its layout
     * contains.
     */
    inner class DisclaimerViewHolder(
        binder: FormItemDisclaimerBinding
    ): RecyclerView.ViewHolder(binder.root) {

    }

    /**
     * Holder for the form's submit and cancel pair.
     */
    inner class ButtonViewHolder(
        binder: FormItemButtonBinding
    ): RecyclerView.ViewHolder(binder.root) {

        val positiveButton = binder.btnFormButtonPositive
        val negativeButton = binder.btnFormButtonNegative

        init {
            // The debounced listener first hides the keyboard, then requests focus on the button,
            // then calls submitForm. Focus is requested before submission, so any focus change it
            // causes happens first.
            positiveButton.setOnClickListenerDebounced {
                val item = getAdapterPositionOrNull()
                item?.let {
                    // hide the soft keyboard
                    val manager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(
                        (applicationContext.currentFocus ?: View(applicationContext)).windowToken, 0
                    )
                    positiveButton.requestFocus()
                    // callbacks is nullable; with null, a tap does nothing beyond hiding the
                    // keyboard.
                    items[it].asButton().callbacks?.submitForm()
                }
            }
            // Unlike the positive button, this one goes through ActionClickListener rather than a
            // debounced lambda.
            negativeButton.setOnClickListener(
                ActionClickListener(this, 1, this@FormAdapter)
            )
        }
    }

    inner class ToggleViewHolder(
        binder: FormItemToggleBinding
    ): RecyclerView.ViewHolder(binder.root) {
        @JvmField
        val toggle = binder.tbFormToggle
        val description = binder.tvFormToggleDescription

        init {
            // The binder is passed along with the holder and adapter, so the listener can reach
            // the row's views directly.
            toggle.setOnCheckedChangeListener(ToggleCheckListener(this, binder, this@FormAdapter))
        }
    }

    /**
     * Holder for a signature field, which shows either a prompt or a preview image decoded from
     * the stored value.
     */
    inner class SignatureViewHolder(
        binder: FormItemSignatureBinding
    ): RecyclerView.ViewHolder(binder.root) {
        val label = binder.tvFormSignatureLabel
        val description = binder.tvFormSignatureDescription
        val signatureText = binder.tvFormSignature
        val preview = binder.ivFormSignaturePreview
        val requiredText = binder.tvFormSignatureRequired

        init {
            // A tap opens SignatureDialog, whose result goes to TextSetListener together with the
            // position captured here. That index stays fixed for as long as the dialog is open.
            binder.root.setOnClickListenerDebounced {
                val item = getAdapterPositionOrNull()
                item?.let {
                    val dialog = SignatureDialog()
                    dialog.listener = TextSetListener(this@FormAdapter, it)
                    // The dialog is shown through the activity's supportFragmentManager under the
                    // tag "signature dialog".
                    dialog.show(applicationContext.supportFragmentManager, "signature dialog")
                    // hide the soft keyboard
                    val manager = applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(
                        (applicationContext.currentFocus ?: View(applicationContext)).windowToken, 0
                    )
                    listener?.onItemSelected(it)
                }
            }

            // signatureText gets its own FocusKeyboardListener, separate from the click handling
            // on the root.
            signatureText.onFocusChangeListener = FocusKeyboardListener(this@FormAdapter, 4)
        }
    }

    /**
     * Has no fields, and its bind branch is empty, so the row is just its layout.
     */
    inner class DividerViewHolder(
        binder: FormItemDividerBinding
    ): RecyclerView.ViewHolder(binder.root) {

    }

    /**
     * Turns each item's viewType into a holder; for example, an item with viewType 9 gets a
     * DateTimePickerViewHolder and 12 a SignatureViewHolder. Only the values 0 through 14 are
     * handled, and any other value throws a RuntimeException when a row is created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            14 -> {
                DisclaimerViewHolder(FormItemDisclaimerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            4 -> {
                SingleLineInputViewHolder(FormItemSingleLineInputBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            2 -> {
                MultiLineInputViewHolder(FormItemMultiLineInputBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            1 -> {
                HeaderViewHolder(FormItemHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            0 -> {
                DatePickerViewHolder(FormItemDatePickerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            6 -> {
                SingleSelectViewHolder(FormItemSingleSelectBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            7 -> {
                MultiSelectViewHolder(FormItemMultiSelectBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            3 -> {
                SegmentedControlViewHolder(FormItemSegmentedControlBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            8 -> {
                TimePickerViewHolder(FormItemTimePickerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            9 -> {
                DateTimePickerViewHolder(FormItemDateTimePickerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            10 -> {
                ToggleViewHolder(FormItemToggleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            11 -> {
                ButtonViewHolder(FormItemButtonBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            12 -> {
                SignatureViewHolder(FormItemSignatureBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            13 -> {
                DividerViewHolder(FormItemDividerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
                )
            }

            else -> throw RuntimeException("Unknown view type")
        }
    }

    /**
     * One row per model; an empty list shows no rows.
     */
    override fun getItemCount() = items.count()

    /**
     * The value returned here is what onCreateViewHolder switches on. The asXxx() conversions in
     * onBindViewHolder depend on each item's viewType matching the kind of model it is.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Dispatches on the holder's class and fills its views from the model at `position`. Every
     * optional view is set to VISIBLE or GONE in both branches, because a recycled holder still
     * carries the visibility left by the previous item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // This is a resource id, not a color; each branch resolves it with ContextCompat.getColor.
        val defaultColor = R.color.colorTextSecondaryDim

        holder.let {
            if (it is SingleLineInputViewHolder) {
                items[position].asInput().let { item ->
                    it.label.text = item.label
                    it.input.hint = item.hint
                    // This setText runs the holder's text watcher, as noted there.
                    it.input.setText(item.value)
                    it.input.inputType = item.inputType
                    // An empty description hides the view, so a recycled row shows no stale text.
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = item.description
                        }
                        else { view.visibility = View.GONE }
                    }
                    // The marker appears only when showRequired is set. With showErrors true and
                    // valid false it uses colorTextFormError; in every other case it uses the
                    // dimmed default.
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is MultiLineInputViewHolder) {
                items[position].asMultiLine().let { item ->
                    it.label.text = item.label
                    it.input.hint = item.hint
                    it.input.setText(item.value)
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = item.description
                        }
                        else { view.visibility = View.GONE }
                    }
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is HeaderViewHolder) {
                // If the model at this position is not a HeaderItem, a fresh HeaderItem() is used,
                // so the row is drawn from that object's defaults.
                val item = items[position].let { item ->
                    if (item is HeaderItem) { item } else { HeaderItem() }
                }
                // The title is hidden when empty; the title style at the end of this branch is
                // still applied either way.
                it.title.let {
                    if (item.title.isNotEmpty()) {
                        it.visibility = View.VISIBLE
                        it.text = item.title
                    }
                    else { it.visibility = View.GONE }
                }
                it.description.let { view ->
                    if (item.description.isNotEmpty()) {
                        view.text = (item.description)
                        view.visibility = View.VISIBLE
                        it.descriptionPadding.visibility = View.VISIBLE
                        // The description style is applied only when the description is shown.
                        TextViewUtils.applyTextStyle(view, item.descriptionStyle)
                    } else {
                        view.visibility = View.GONE
                        it.descriptionPadding.visibility = View.GONE
                    }
                }
                TextViewUtils.applyTextStyle(it.title, item.titleStyle)
                // Set on every bind, so a recycled header never keeps another row's background.
                ContextCompat.getColor(applicationContext, R.color.colorFormBackgroundAlt).let { color ->
                    it.root.setBackgroundColor(color)
                }
            }
            else if (it is DatePickerViewHolder) {
                items[position].asDate().let { item ->
                    it.label.text = item.label
                    // A stored date is shown with toString. Otherwise the item's placeholder is
                    // used, or, when that is empty too, the tap-to-select string resource.
                    val text = if (item.value.isNotEmpty()) {
                        item.value.toString()
                    }
                    else {
                        item.placeholder.ifEmpty {
                            applicationContext.getString(R.string.label_form_tap_to_select)
                        }
                    }
                    it.picker.text = text
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = (item.description)
                        }
                        else { view.visibility = View.GONE }
                    }
                    // Nothing in this adapter sets valid for date, time, date-time, select or
                    // signature items, so their marker color reflects whatever the model already
                    // holds.
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is SingleSelectViewHolder) {
                items[position].asSingleSelect().let { item ->
                    it.label.text = item.label
                    // A negative selectedIndex means nothing is chosen. With options ["X", "Y"],
                    // index 1 shows "Y" and index -1 falls back to the placeholder.
                    val text = item.selectedIndex.let { i ->
                        if (i >= 0) { item.options[i] }
                        else {
                            item.placeholder.ifEmpty {
                                applicationContext.getString(R.string.label_form_tap_to_select)
                            }
                        }
                    }
                    it.select.text = text
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = (item.description)
                        }
                        else { view.visibility = View.GONE }
                    }
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is MultiSelectViewHolder) {
                items[position].asMultiSelect().let { item ->
                    it.label.text = item.label
                    // `selected` holds option indices; the joined text is built only when at least
                    // one index is present.
                    val text = if (item.selected.isNotEmpty()) {
                        StringBuilder().let { sb ->
                            item.options.forEachIndexed { index, s ->
                                if (item.selected.contains(index)) {
                                    sb.append(s)
                                    sb.append(", ")
                                }
                            }
                            // Removes the last ", ". With options A, B, C and selected {0, 2},
                            // the builder holds "A, C, " and ends as "A, C". Options are listed
                            // in option order, not in the order they were selected.
                            sb.delete(sb.length-2, sb.length)
                            sb.toString()
                        }
                    }
                    else {
                        item.placeholder.ifEmpty {
                            applicationContext.getString(R.string.label_form_tap_to_select)
                        }
                    }
                    it.select.text = text
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = (item.description)
                        }
                        else { view.visibility = View.GONE }
                    }
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is SegmentedControlViewHolder) {
                items[position].asSegmentedControl().let { item ->
                    it.label.text = item.label
                    // The control always gets exactly two segments, and a missing option becomes
                    // an empty label; with options ["Yes"], the segments read "Yes" and "".
                    val option1 = item.options.getOrNull(0)
                    val option2 = item.options.getOrNull(1)
                    // Clears the segments of the item this holder showed before, so addSegment
                    // does not stack up on recycled rows.
                    it.control.removeAllViews()
                    it.control.addSegment(0, option1 ?: "")
                    it.control.addSegment(1, option2 ?: "")
                    // Applied after both segments exist, so the index refers to a segment already
                    // added.
                    it.control.setSelectedIndex(item.selectedIndex)
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = (item.description)
                        }
                        else { view.visibility = View.GONE }
                    }
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is TimePickerViewHolder) {
                items[position].asTime().let { item ->
                    it.label.text = item.label
                    // Non-empty times are formatted with the activity's context through
                    // toLocalizedString.
                    val text = if (item.value.isNotEmpty()) {
                        item.value.toLocalizedString(applicationContext)
                    }
                    else {
                        item.placeholder.ifEmpty {
                            applicationContext.getString(R.string.label_form_tap_to_select)
                        }
                    }
                    it.picker.text = text
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = (item.description)
                        }
                        else { view.visibility = View.GONE }
                    }
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is DateTimePickerViewHolder) {
                items[position].asDateTime().let { item ->
                    it.label.text = item.label
                    // Same fallback chain as the time picker, written with the empty check first.
                    val text = item.value.let { value ->
                        if (value.isEmpty()) {
                            item.placeholder.ifEmpty {
                                applicationContext.getString(R.string.label_form_tap_to_select)
                            }
                        }
                        else {
                            value.toLocalizedString(applicationContext)
                        }
                    }
                    it.picker.text = text
                    it.description.let { view ->
                        if (item.description.isNotEmpty()) {
                            view.visibility = View.VISIBLE
                            view.text = (item.description)
                        }
                        else { view.visibility = View.GONE }
                    }
                    it.requiredText.let { view ->
                        if (item.showRequired) {
                            view.setTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    if (showErrors && !item.valid) R.color.colorTextFormError
                                    else defaultColor
                                )
                            )
                            view.visibility = View.VISIBLE
                        }
                        else { view.visibility = View.GONE }
                    }
                }
            }
            else if (it is ToggleViewHolder) {
                // Toggle rows have no required marker; only label, checked state and description
                // are bound.
                val item = items[position].asToggle()
                it.toggle.let { toggle ->
                    toggle.text = item.label
                    // Setting isChecked on a CompoundButton calls its OnCheckedChangeListener when
                    // the state changes, so binding can run the ToggleCheckListener installed in
                    // init.
                    toggle.isChecked = item.checked
                    // Skips the check animation, so a recycled toggle shows its new state at once
                    // instead of animating from the old one.
                    toggle.jumpDrawablesToCurrentState()
                }
                item.description.let { text ->
                    if (text.isEmpty()) {
                        it.description.visibility = View.GONE
                    }
                    else {
                        it.description.visibility = View.VISIBLE
                        it.description.text = text
                    }
                }
            }
            else if (it is ButtonViewHolder) {
                // Buttons take nothing from their model on bind; the item is only read and
                // converted.
                val item = items[position].asButton()
            }
            else if (it is SignatureViewHolder) {
                // The signature value is Base64 text of encoded image bytes; an empty string means
                // no signature yet.
                val item = items[position].asSignature()
                val hasEntry = item.value.isNotEmpty()
                // Without a signature, the preview is hidden and the placeholder, or the
                // tap-to-sign string when the placeholder is empty, prompts the user.
                if (!hasEntry) {
                    it.signatureText.text = item.placeholder.ifEmpty {
                        applicationContext.getString(R.string.label_form_tap_to_sign)
                    }
                    it.preview.visibility = View.GONE
                }
                else {
                    // The image is decoded from Base64 and then into a bitmap on each bind of this
                    // row.
                    val decodedString = Base64.decode(item.value, Base64.DEFAULT)
                    val decodedByte = BitmapFactory.decodeByteArray(
                        decodedString, 0, decodedString.size)
                    // Once a signature exists, the prompt switches to the edit-signature string
                    // resource.
                    it.signatureText.setText(R.string.label_form_tap_to_edit_signature)
                    it.preview.setImageBitmap(decodedByte)
                    it.preview.visibility = View.VISIBLE
                }
                it.label.text = item.label
                it.description.let { view ->
                    if (item.description.isNotEmpty()) {
                        view.visibility = View.VISIBLE
                        view.text = (item.description)
                    }
                    else { view.visibility = View.GONE }
                }
                // Same marker rule as the other fields; a signature's valid flag comes only from
                // its model.
                it.requiredText.let { view ->
                    if (item.showRequired) {
                        view.setTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                if (showErrors && !item.valid) R.color.colorTextFormError
                                else defaultColor
                            )
                        )
                        view.visibility = View.VISIBLE
                    }
                    else { view.visibility = View.GONE }
                }
            }
            else if (it is DividerViewHolder) {

            }
        }
    }

}
