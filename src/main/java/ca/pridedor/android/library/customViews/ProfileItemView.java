/*
 * Inflates a profile row with a label and an icon and fills them from styled attributes: text from
 * index 1 and drawable from index 0. Each is set only when its attribute is present; otherwise the
 * inflated layout's default stays.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ca.pridedor.android.library.databinding.ViewProfileItemBinding;
import ca.pridedor.android.mgbhlmfn.R;

public final class ProfileItemView extends LinearLayout {

    public ProfileItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ViewProfileItemBinding binding = ViewProfileItemBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray a;
        a = context.obtainStyledAttributes(attrs, R.styleable.ProfileItemView);
        if (a.hasValue(1)) binding.tvProfileItem.setText(a.getString(1));
        if (a.hasValue(0)) binding.ivProfileItem.setImageDrawable(a.getDrawable(0));
        a.recycle();
    }
}
