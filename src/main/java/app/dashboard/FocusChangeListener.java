/*
 * Reports to the form adapter's listener which text input row gained focus, for either multi-line
 * or single-line rows. The fieldOrdinal given at construction picks the holder type that the
 * stored holder is cast to, so it must match the holder actually passed, or the cast fails. Losing
 * focus triggers nothing.
 */
package app.dashboard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.forms.ExtensionsKt;

public final class FocusChangeListener implements View.OnFocusChangeListener {

  public FocusChangeListener(final RecyclerView.ViewHolder holder,
                      final FormAdapter owner,
                      final int mode) {
    this.fieldOrdinal = mode;
    this.holder = holder;
    this.owner = owner;
  }

  @Override
  public final void onFocusChange(final View v, final boolean hasFocus) {
    switch(this.fieldOrdinal) {
      // 0 means a multi-line input holder; any other value is treated as single-line.
      case(0):
        FormAdapter.MultiLineInputViewHolder inputHolder = (FormAdapter.MultiLineInputViewHolder) this.holder;
        FormAdapter adapter = this.owner; if (hasFocus) {
          // The position is read when focus changes and is null when the holder has no adapter
          // position, in which case nothing is reported.
          Number adapterPosition = (Number) ExtensionsKt.getAdapterPositionOrNull(inputHolder);

          if (adapterPosition != null) {
            int position = ((Number)adapterPosition).intValue();
            FormAdapter.OnItemChangeListener listener =
                adapter.listener; if (listener != null) {
              listener.onItemSelected(position);
            }
          }
        }
        return;
      default:
        // Same steps as case 0; only the holder type differs.
        FormAdapter.SingleLineInputViewHolder inputHolder1 = (FormAdapter.SingleLineInputViewHolder) holder;
        FormAdapter adapter1 = owner; if (hasFocus) {
          Number adapterPosition = (Number) ExtensionsKt.getAdapterPositionOrNull(inputHolder1);

          if (adapterPosition != null) {
            int position = ((Number)adapterPosition).intValue();
            FormAdapter.OnItemChangeListener listener =
                adapter1.listener; if (listener != null) {
              listener.onItemSelected(position);
            }
          }
        }
        return;
    }
  }

  public final int fieldOrdinal;
  public final RecyclerView.ViewHolder holder;
  public final FormAdapter owner;
}
