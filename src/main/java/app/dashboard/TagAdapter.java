package app.dashboard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ca.pridedor.android.library.databinding.ItemTagBinding;
import ca.pridedor.android.library.models.Tag2;
import ca.pridedor.android.mgbhlmfn.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Adapter for displaying a list of [Tag2] items inside an inner RecyclerView.
 *
 * @property tags The list of [Tag2] objects to display.
 * @property onInnerItemClick Lambda function to handle single-tap actions within the inner RecyclerView
 * that are not consumed by the horizontal scrolling gesture.
 * @property innerRecyclerView Reference to the inner RecyclerView instance for touch setup.
 */
public final class TagAdapter extends RecyclerView.Adapter {
    public final List<Tag2> tags;
    /**
     * Called on a finger lift when no move of more than 5 pixels occurred.
     */
    public final Function0 onInnerItemClick;
    public final RecyclerView innerRecyclerView;

    /**
     * ViewHolder for a single [Tag2] item.
     * Contains the text view and initializes the custom [TagTouchListener] for scrolling.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final class TagViewHolder extends RecyclerView.ViewHolder {
        public boolean isScrolling;
        public float lastTouchX;
        public final TextView textView;

        public TagViewHolder(ItemTagBinding binding) {
            super(binding.getRoot());

            final TextView root = binding.getRoot();
            this.textView = root;

            // Attach the custom touch listener to handle scrolling of the inner RecyclerView.
            final TagTouchListener adapterTouchListener = new TagTouchListener(this, TagAdapter.this);
            // Each new holder replaces the RecyclerView's touch listener, so the most recently
            // created holder's isScrolling and lastTouchX are the ones in use.
            innerRecyclerView.setOnTouchListener(adapterTouchListener);
        }
    }

    /**
     * Binds the data to the ViewHolder.
     * Appends a comma to all tags except the last one and sets an icon for the first tag.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TagViewHolder viewHolder = (TagViewHolder) holder;

        String item = tags.get(position).getTag();

        // For example, tags a, b, c bind as "a, ", "b, " and "c".
        String tag = (position != tags.size() - 1)
                ? item + ", "
                : item;

        TextView textView = viewHolder.textView;

        textView.setText(tag);

        // Holders are recycled, so the else branch must clear an icon left over from a holder that
        // was once at position 0.
        if (position == 0) {
            Context context = textView.getContext();

            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_tags);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }

            Resources resources = textView.getContext().getResources();

            // 6 dp becomes device pixels, truncated: at density 2.0 that is 12 pixels.
            textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, resources.getDisplayMetrics()));

            textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is inflated without a parent, so layout_ attributes on the item's root are
        // not applied.
        ItemTagBinding binding = ItemTagBinding.inflate(LayoutInflater.from(parent.getContext()));

        return new TagViewHolder(binding);
    }

    public TagAdapter(List<Tag2> items, Function0 onInnerItemClick, RecyclerView innerRecyclerView) {
        super();

        // The list is kept by reference; later changes to it show up after a notify call.
        this.tags = items;
        this.onInnerItemClick = onInnerItemClick;
        this.innerRecyclerView = innerRecyclerView;
    }

    @Override
    public final int getItemCount() {
        return tags.size();
    }
}
