/*
 * Lists submitted forms in a RecyclerView: one row per form with its headline and formatted sent
 * date, or a single placeholder row with an empty message when there are none. getItemCount and
 * getItemViewType both depend on whether items is empty, and onCreateViewHolder builds the
 * matching holder for type 1 or 2. A tap on a form row passes the form at the row's current
 * position to itemClickListener, if one is set.
 */
package app.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.forms.ExtensionsKt;
import app.forms2.FormSubmitted;
import ca.pridedor.android.library.databinding.ItemDashboardEmptyBinding;
import ca.pridedor.android.library.databinding.ItemSentFormBinding;
import ca.pridedor.android.mgbhlmfn.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public final class SentFormsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Optional; it is read at each tap, so it can be set or replaced after rows exist.
    */
   public SentFormsAdapter.ItemClickListener itemClickListener;
   public final Context context;
   /**
    * Changed by callers; after a change the adapter must be notified so that the row count and
    * view type are recomputed.
    */
   public final ArrayList<FormSubmitted> items;
   /**
    * Created on first access through DateFormatProvider, then reused for every row of this
    * adapter.
    */
   public final Lazy dateFormat;

   static {
      new SentFormsAdapter.Companion(null);
   }

   public SentFormsAdapter(Context context) {
      super();
      this.context = context;
      this.items = new ArrayList<>();
      this.dateFormat = LazyKt.lazy(DateFormatProvider.INSTANCE);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      RecyclerView.ViewHolder holder;
      // Only the two types returned by getItemViewType are expected; any other raises a
      // RuntimeException that names the type.
      switch (viewType) {
         case 1:
            ItemSentFormBinding sentFormBinding = ItemSentFormBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = (RecyclerView.ViewHolder)(new SentFormsAdapter.SentFormViewHolder(sentFormBinding));
            break;
         case 2:
            ItemDashboardEmptyBinding emptyBinding = ItemDashboardEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            holder = (RecyclerView.ViewHolder)(new SentFormsAdapter.EmptyViewHolder(emptyBinding));
            break;
         default:
            throw new RuntimeException("Unknown View Type '" + viewType + "'");
      }

      return holder;
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      String text;
      // For a form row with three forms, rows 1 and 2 read "(2) headline" and "(3) headline",
      // while row 0 shows its headline without a number.
      if (holder instanceof SentFormsAdapter.SentFormViewHolder) {
         Calendar c = Calendar.getInstance();
         // sentDate is read as epoch milliseconds and converted to a Date for the formatter.
         c.setTimeInMillis(this.items.get(position).sentDate);
         // Every form after the first gets its number in front of the headline.
         String headline = position == 0 ? this.items.get(position).headline : "(" + (position + 1) + ") " + this.items.get(position).headline;
         ((SentFormsAdapter.SentFormViewHolder)holder).titleText.setText(headline);
         TextView dateText = ((SentFormsAdapter.SentFormViewHolder)holder).dateText;
         // The formatted date is inserted into the localized sent-date label.
         String sentDate = this.context.getString(R.string.label_form_sent_date, ((SimpleDateFormat)this.dateFormat.getValue()).format(c.getTime()));
         text = sentDate;
         dateText.setText(text);
      } else if (holder instanceof SentFormsAdapter.EmptyViewHolder) {
         TextView emptyText = ((SentFormsAdapter.EmptyViewHolder)holder).emptyText;
         String emptyMessage = this.context.getString(R.string.empty_sent_forms);
         text = emptyMessage;
         emptyText.setText(text);
      }

   }

   // An empty list still shows one placeholder row.
   @Override
   public final int getItemCount() {
      // Example: no items gives 1 row, the placeholder; three items give 3 rows.
      return this.items.isEmpty() ? 1 : this.items.size();
   }

   // 2 is the empty placeholder, 1 a sent form.
   @Override
   public final int getItemViewType(int position) {
      // Position is ignored, so all rows share one type, decided only by whether the list is
      // empty.
      return this.items.isEmpty() ? 2 : 1;
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }
   }

   public interface ItemClickListener {
      void onItemClick(FormSubmitted item);
   }

   public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
      public final TextView emptyText;

      public EmptyViewHolder(ItemDashboardEmptyBinding binding) {
         super(binding.getRoot());
         TextView itemFeedEmpty = binding.itemFeedEmpty;
         this.emptyText = itemFeedEmpty;
      }
   }

   /**
    * Not static, so its click handler can reach the adapter's listener and items.
    */
   public final class SentFormViewHolder extends RecyclerView.ViewHolder {
      public final TextView titleText;
      public final TextView dateText;

      public SentFormViewHolder(ItemSentFormBinding binding) {
         super(binding.getRoot());
         TextView itemFormTitle = binding.itemFormTitle;
         this.titleText = itemFormTitle;
         TextView itemFormDate = binding.itemFormDate;
         this.dateText = itemFormDate;
         LinearLayout root = binding.getRoot();
         ExtensionsKt.setOnClickListenerDebounced(root, (Function1)(new Function1() {
            @Override
            public final Object invoke(Object it) {
               // The position is read at tap time; -1, RecyclerView's NO_POSITION, means the row
               // is no longer bound, and the tap is ignored.
               int p = SentFormsAdapter.SentFormViewHolder.this.getAdapterPosition();
               if (p != -1) {
                  SentFormsAdapter.ItemClickListener listener = SentFormsAdapter.this.itemClickListener;
                  if (listener != null) {
                     listener.onItemClick(SentFormsAdapter.this.items.get(p));
                  }
               }

               return Unit.INSTANCE;
            }
         }));
      }
   }
}
