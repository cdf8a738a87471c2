/*
 * Routes view clicks to one behaviour chosen by the integer action given at construction, casting
 * host and argument to the types that branch expects. Actions 1 to 8 serve rows of a FormAdapter:
 * they resolve the row's adapter position, open a date, time or choice dialog seeded from the
 * item's current value, or close the activity, then adjust the soft keyboard and report the
 * position through adapter.listener.onItemSelected. The other branches open a download link, apply
 * a saved draft, open the dialer, or record in shared preferences that notification permission was
 * declined. If action and the host or argument types disagree, the click fails with a
 * ClassCastException.
 */
package app.forms

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import ca.pridedor.android.library.databinding.DialogRadioGroupBinding
import ca.pridedor.android.library.viewControllers.AboutUsActivity
import ca.pridedor.android.library.viewControllers.DashboardActivity2
import ca.pridedor.android.mgbhlmfn.R
import app.dashboard.DateSetListener
import app.dashboard.DateThenTimeListener
import app.dashboard.FormAdapter
import app.dashboard.FormChoiceOkListener
import app.dashboard.MultiChoiceListener
import app.dashboard.RadioToggleListener
import app.dashboard.TimeChangedListener
import app.zallato.DatePickerFragment
import app.zallato.MessageDialog
import app.zallato.TimePickerDialog
import app.dashboard2.FormsViewerFragment
import app.forms2.FormDraft
import kotlin.jvm.internal.Ref
import prefs.PreferenceKeys

/**
 * Host and argument are untyped; each action code fixes what they must be, for example action 2
 * needs a DatePickerViewHolder host and the FormAdapter as argument.
 */
class ActionClickListener(
    val host: Any, val action: Int, val argument: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {

        // Any code outside 0 to 10 reaches the else branch, so an unknown action writes the
        // notification preference instead of doing nothing.
        when (this.action) {
            // Переход по ссылке загрузки.
            0 -> {
                // The argument must be a non-null String, and the view intent is started from the
                // update checker's activity so the system picks an app for the link.
                val uri = Uri.parse(this.argument as String)
                val intent = Intent(Intent.ACTION_VIEW, uri)

                (this.host as AppUpdateChecker).activity.startActivity(intent)
            }

            // Кнопка действия.
            1 -> {
                val holder = this.host as FormAdapter.ButtonViewHolder
                val adapter = this.argument as FormAdapter
                // A null position ends the click here, before the keyboard is touched.
                val index = holder.getAdapterPositionOrNull() ?: return

                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                // When nothing has focus, a new View stands in so the expression never
                // dereferences a null currentFocus.
                imm.hideSoftInputFromWindow((adapter.activity.currentFocus ?: View(adapter.activity)).windowToken, 0)
                // Moving focus onto the negative button takes it away from any text field in the
                // form.
                holder.negativeButton.requestFocus()

                // With null callbacks the click only hides the keyboard and moves focus.
                adapter.items[index].asButton().callbacks?.closeActivity()
            }

            // Поле выбора даты.
            2 -> {
                val holder = this.host as FormAdapter.DatePickerViewHolder
                val adapter = this.argument as FormAdapter
                val index = holder.getAdapterPositionOrNull() ?: return
                val date = DatePickerFragment()

                // The listener holds the adapter and this row index, so the picked date is tied
                // back to this row.
                date.listener = DateSetListener(adapter, index)
                date.selectedDate = adapter.items[index].asDate().value

                date.show(adapter.activity.supportFragmentManager, "date picker")

                // Спрятлать экранную клавиатуру.
                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((adapter.activity.currentFocus ?: View(adapter.activity)).windowToken, 0)

                // The row is reported after the picker is shown, with the same index used for the
                // listener.
                adapter.listener?.onItemSelected(index)
            }

            // Поле выбора даты и времени.
            3 -> {
                val holder = this.host as FormAdapter.DateTimePickerViewHolder
                val adapter = this.argument as FormAdapter
                val index = holder.getAdapterPositionOrNull() ?: return
                val date = DatePickerFragment()

                // Only the date part of the stored date-time value seeds the picker.
                date.selectedDate = adapter.items[index].asDateTime().value.date
                date.listener = DateThenTimeListener(adapter, index)
                date.show(adapter.activity.supportFragmentManager, "date time picker")

                // Спрятлать экранную клавиатуру.
                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((adapter.activity.currentFocus ?: View(adapter.activity)).windowToken, 0)

                adapter.listener?.onItemSelected(index)
            }

            // Многострочное поле ввода.
            4 -> {
                val holder = this.host as FormAdapter.MultiLineInputViewHolder
                val adapter = this.argument as FormAdapter
                val input = holder.input

                // Focus is requested first so the soft keyboard attaches to this input.
                input.requestFocus()

                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)

                // The position is resolved only after the keyboard is shown, so an unbound holder
                // still gets the keyboard but skips onItemSelected.
                adapter.listener?.onItemSelected(holder.getAdapterPositionOrNull() ?: return)
            }

            // Поле выбора из списка с множественным выбором.
            5 -> {
                val holder = this.host as FormAdapter.MultiSelectViewHolder
                val adapter = this.argument as FormAdapter
                val index = holder.getAdapterPositionOrNull() ?: return

                val item = adapter.items[index].asMultiSelect()
                val titles = item.options.toTypedArray()
                // One flag per option, all unchecked until the stored selection is applied below.
                val selections = BooleanArray(titles.size) { false }

                // Создаём новое множество.
                val selected = mutableSetOf<Int>()

                // Отмечаем выбранные элементы.
                item.selected.forEach {
                    // Each stored index must lie inside options; for options A, B, C and selected
                    // {2} this gives flags false, false, true and the set {2}.
                    selections[it] = true
                    // The dialog edits this separate set, and Cancel has a null listener, so a
                    // cancelled dialog simply drops the copy.
                    selected.add(it)
                }

                val dialog = AlertDialog.Builder(adapter.activity).apply {
                    this.setTitle(item.label)
                    this.setMultiChoiceItems(
                        titles, selections, MultiChoiceListener(selected)
                    )
                    this.setNegativeButton(R.string.alert_button_cancel, null)
                    this.setPositiveButton(
                        R.string.alert_button_set,
                        FormChoiceOkListener(item, selected, adapter, index, 0)
                    )
                }.create()

                dialog.show()

                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((adapter.activity.currentFocus ?: View(adapter.activity)).windowToken, 0)

                adapter.listener?.onItemSelected(index)
            }

            // Поле ввода.
            6 -> {
                val holder = this.host as FormAdapter.SingleLineInputViewHolder
                val adapter = this.argument as FormAdapter
                val input = holder.input

                input.requestFocus()

                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)

                adapter.listener?.onItemSelected(holder.getAdapterPositionOrNull() ?: return)
            }

            // Поле выбора из списка с одиночным выбором.
            7 -> {
                val holder = this.host as FormAdapter.SingleSelectViewHolder
                val adapter = this.argument as FormAdapter
                val index = holder.getAdapterPositionOrNull() ?: return
                val item = adapter.items[index].asSingleSelect()
                val titles = item.options.toTypedArray()
                val inflater = adapter.activity.layoutInflater
                val binder = DialogRadioGroupBinding.inflate(inflater)
                // The IntRef is a mutable box shared by every radio button's listener and the OK
                // listener, so the choice made in the dialog reaches OK.
                val checked = Ref.IntRef()

                checked.element = item.selectedIndex

                // Inside this lambda index is the option position and shadows the row index of the
                // outer scope.
                titles.forEachIndexed { index, string ->
                    val radioButton = inflater.inflate(
                        R.layout.dialog_radio, null
                    ) as RadioButton

                    radioButton.text = string
                    // Button ids equal option positions, which lets the check call below select by
                    // index; for options Yes, No and selectedIndex 1 the No button is checked.
                    radioButton.id = index
                    radioButton.setOnClickListener(RadioToggleListener(index, checked, binder))

                    binder.dialogRadioGroup.addView(radioButton)
                }

                binder.dialogRadioGroup.check(item.selectedIndex)

                val dialog = AlertDialog.Builder(adapter.activity).apply {
                    this.setTitle(item.label)
                    this.setView(binder.root)
                    this.setNegativeButton(R.string.alert_button_cancel, null)
                    this.setPositiveButton(
                        R.string.alert_button_set,
                        FormChoiceOkListener(item, checked, adapter, index, 1)
                    )
                }.create()

                dialog.show()

                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((adapter.activity.currentFocus ?: View(adapter.activity)).windowToken, 0)

                adapter.listener?.onItemSelected(index)
            }

            // Поле выбора времени.
            8 -> {
                val holder = this.host as FormAdapter.TimePickerViewHolder
                val adapter = this.argument as FormAdapter
                val index = holder.getAdapterPositionOrNull() ?: return
                val time = TimePickerDialog()

                time.listener = TimeChangedListener(adapter, index)
                // The dialog opens on the item's current time value.
                time.selectedTime = adapter.items[index].asTime().value

                time.show(adapter.activity.supportFragmentManager, "time picker")

                // Спрятлать экранную клавиатуру.
                val imm = adapter.activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow((adapter.activity.currentFocus ?: View(adapter.activity)).windowToken, 0)

                adapter.listener?.onItemSelected(index)
            }

            // Выбор сохранённого черновика.
            9 -> {
                val fragment = this.host as FormsViewerFragment
                val form = this.argument as FormDraft

                // Only the draft's stored content is handed to the viewer fragment; nothing else
                // about the click is used.
                fragment.applySaved(form.draft)
            }

            // Обработчик нажатия на телефон.
            10 -> {
                val activity = this.host as AboutUsActivity
                val phone = this.argument as String

                try {
                    val dial = Intent(Intent.ACTION_DIAL)

                    // ACTION_DIAL with a tel URI opens the dialer with the number filled in but
                    // does not place the call.
                    dial.data = Uri.parse("tel:$phone")

                    activity.startActivity(dial)
                } catch (_: ActivityNotFoundException) {
                }
            }

            // Отказ от разрешения на уведомления.
            else -> {
                val activity = this.host as DashboardActivity2
                val dialog = this.argument as MessageDialog
                // The preferences file name comes from PreferenceKeys, and the key string is read
                // from a resource through the dialog.
                val key = PreferenceKeys.getPreferencesName(activity)
                val preferences = activity.getSharedPreferences(key, Context.MODE_PRIVATE)
                val name = dialog.getString(R.string.shared_preferences_user_deny_notification_permission)

                // apply writes the flag asynchronously, so the call returns before the value
                // reaches storage.
                preferences.edit().putBoolean(name, true).apply()
            }
        }
    }
}
