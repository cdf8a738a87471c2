/*
 * Feeds a RecyclerView with support tickets, an empty-list message, or a footer that shows either
 * a loading indicator or end-of-list text. The adapter owns the ticket list and replaces it
 * through setTickets. The public isLoading, isEndOfList and isInitializing flags decide the item
 * count and view types, so getItemCount, getItemViewType and getItemId must all agree that the
 * footer sits at position tickets.size(). Each ticket row shows the status, a tag strip with the
 * type and a recursive comment count, the message, and a formatted creation date. Tapping a row or
 * its tag strip opens SupportTicketDetailActivity through the activity held by the listener.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.forms.ExtensionsKt;
import app.login.SupportTicketsRefreshListener;
import ca.pridedor.android.library.customViews.HorizontalTagView;
import ca.pridedor.android.library.databinding.ItemDashboardEmptyBinding;
import ca.pridedor.android.library.databinding.ItemDashboardEndlessBinding;
import ca.pridedor.android.library.databinding.ItemSupportTicketBinding;
import ca.pridedor.android.library.models.SupportTicket;
import ca.pridedor.android.library.models.SupportTicketComment;
import ca.pridedor.android.library.viewControllers.SupportTicketDetailActivity;
import ca.pridedor.android.library.viewControllers.SupportTicketsActivity;
import ca.pridedor.android.mgbhlmfn.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Unit;

/**
 * View types: 1 = ticket, 2 = empty list message, 3 = loading / end-of-list footer.
 */
public final class SupportTicketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list and only setTickets replaces its contents; positions below
     * tickets.size() map directly to indexes in it.
     */
    public final ArrayList<SupportTicket> tickets;
    /**
     * Used only to resolve the string resources shown in each row.
     */
    public final Context context;

    /**
     * openTicket casts this to SupportTicketsRefreshListener to reach its activity; while it is
     * null, taps do nothing.
     */
    public OnTicketClickListener listener;

    /**
     * While either footer flag is true and the list is not empty, one extra footer item sits at
     * position tickets.size().
     */
    public boolean isLoading;
    public boolean isEndOfList;
    /**
     * While true, getItemCount reports 0 so nothing shows, not even the empty message; setTickets
     * resets it to false.
     */
    public boolean isInitializing;

    public final class TicketViewHolder extends RecyclerView.ViewHolder {
        public final TextView statusView;
        public final HorizontalTagView typeTag;
        public final TextView descriptionView;
        public final TextView dateView;

        /** Opens the detail screen for the ticket bound to the given holder. */
        public static final void openTicket(TicketViewHolder holder) {
            // -1 is RecyclerView's no-position value, seen when the holder is being removed or the
            // data is mid-refresh; indexing tickets with it would throw.
            int p = holder.getAdapterPosition();
            if (p == -1) return;

            SupportTicketAdapter adapter = holder.outer();

            OnTicketClickListener listener = adapter.listener;
            if (listener != null) {
                SupportTicket item = adapter.tickets.get(p);

                SupportTicketsActivity activity = ((SupportTicketsRefreshListener) listener).activity;
                Intent intent = new Intent(activity, SupportTicketDetailActivity.class);
                intent.putExtra("extra_support_ticket", item);
                // Request code 1 lets the activity recognise the detail screen's result when it
                // returns.
                activity.startActivityForResult(intent, 1);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        }

        public TicketViewHolder(ItemSupportTicketBinding binding) {
            super(binding.getRoot());

            final TextView status = binding.itemSupportTicketStatus;
            this.statusView = status;

            final HorizontalTagView type = binding.itemSupportTicketType;
            this.typeTag = type;

            final TextView description = binding.itemSupportTicketDescription;
            this.descriptionView = description;

            final TextView date = binding.itemSupportTicketDate;
            this.dateView = date;

            final View root = binding.getRoot();
            // Both the whole row and the tag strip route to the same openTicket call, so a tap on
            // the tags also opens the ticket.
            ExtensionsKt.setOnClickListenerDebounced(root, it -> {
                openTicket(this);
                return Unit.INSTANCE;
            });

            final HorizontalTagView tag = type;
            ExtensionsKt.setOnClickListenerDebounced(tag, it -> {
                openTicket(this);
                return Unit.INSTANCE;
            });
        }

        /**
         * Lets the static openTicket reach the enclosing adapter's listener and tickets from a
         * holder.
         */
        private SupportTicketAdapter outer() {
            return SupportTicketAdapter.this;
        }
    }

    public static final class EmptyViewHolder extends RecyclerView.ViewHolder {
        public final TextView emptyText;

        public EmptyViewHolder(ItemDashboardEmptyBinding binding) {
            super(binding.getRoot());

            final TextView empty = binding.itemFeedEmpty;
            this.emptyText = empty;
        }
    }

    public static final class EndlessViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout loadingView;

        public final LinearLayout endFeedView;

        public final TextView endFeedText;

        public EndlessViewHolder(ItemDashboardEndlessBinding binding) {
            super(binding.getRoot());

            final LinearLayout loading = binding.llLoading;
            this.loadingView = loading;

            final LinearLayout endFeed = binding.llEndFeed;
            this.endFeedView = endFeed;

            final TextView endFeedText = binding.tvEndFeed;
            this.endFeedText = endFeedText;
        }
    }

    @Override
    public final long getItemId(int position) {
        int viewType = getItemViewType(position);
        long itemId;
        // View types 2 and 3 map to fixed ids 2 and 3; -1 is returned only for a type that
        // getItemViewType never produces.
        if (viewType != 1) {
            itemId = viewType != 2 ? viewType != 3 ? -1L : 3L : 2L;
        } else {
            // Tickets get an id parsed from the first 15 characters of their id as hexadecimal.
            String id = tickets.get(position).getId();
            // The id is reversed, then its first 15 characters are taken, so this uses the last 15
            // characters in reverse order. For example, an id ending in "123456789abcdef" yields
            // "fedcba987654321". Ids must be at least 15 characters long and end in hex digits, or
            // subSequence or parseLong throws. Fifteen hex digits use at most 60 bits, so the
            // value fits in a long and is never negative.
            String hex = new StringBuilder(id).reverse().subSequence(0, 15).toString();
            itemId = Long.parseLong(hex, 16);
        }
        return itemId;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context c = context;

        String quantifiedKey;
        TextView viewToFill;

        if (holder instanceof TicketViewHolder) {
            SupportTicket ticket = tickets.get(position);

            // Counts comments and all nested replies, not just top-level comments.
            final int commentCount = countAllComments(ticket);
            final String unquantifiedComments;

            // Only a count of exactly 1 uses the singular string; 0 and everything above use the
            // plural one.
            if (commentCount == 1) {
                final Object[] objArgs = new Object[1];
                objArgs[0] = commentCount;

                unquantifiedComments = c.getString(R.string.label_comment_count, objArgs);
            } else {
                final Object[] objArgs = new Object[1];
                objArgs[0] = commentCount;

                unquantifiedComments = c.getString(R.string.label_comment_count_plural, objArgs);
            }

            TicketViewHolder viewHolder = (TicketViewHolder) holder;

            final String status = ExtensionsKt.capitalize(ticket.getStatus());
            viewHolder.statusView.setText(status);

            String[] tagsArray = {
                    ExtensionsKt.capitalize(ticket.getType()),
                    unquantifiedComments
            };

            ArrayList tagsStatusType = new ArrayList<>(java.util.Arrays.asList(tagsArray));

            viewHolder.typeTag.setTags(tagsStatusType);

            final String description = ticket.getMessage();
            viewHolder.descriptionView.setText(description);

            final Object[] objArgs0 = new Object[1];

            final String timestamp = ticket.getTimestamp();
            // Timestamps are parsed as UTC ISO-8601 with milliseconds and a literal Z; a new
            // formatter is built per bind.
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date date;
            try {
                date = simpleDateFormat.parse(timestamp);
                // A failed or null parse falls back to the current time, so the row always shows
                // some date instead of crashing.
                if (date == null) {
                    date = new Date();
                }
            } catch (Exception unused) {
                date = new Date();
            }

            // This formatter has no time zone set, so the date is shown in the device's default
            // zone and can differ by a day from the UTC value.
            final String dateFormatted = new SimpleDateFormat("MMM d, y", Locale.CANADA).format(date);
            objArgs0[0] = dateFormatted;

            quantifiedKey = c.getString(R.string.label_support_ticket_created_date, objArgs0);

            viewToFill = viewHolder.dateView;

        } else if (holder instanceof EmptyViewHolder) {
            EmptyViewHolder emptyViewHolder = (EmptyViewHolder) holder;

            quantifiedKey = c.getString(R.string.empty_support_tickets);

            viewToFill = emptyViewHolder.emptyText;

        } else if (holder instanceof EndlessViewHolder) {
            boolean loading = isLoading;
            EndlessViewHolder endlessViewHolder = (EndlessViewHolder) holder;

            final View loadingView = endlessViewHolder.loadingView;
            final View endFeedView = endlessViewHolder.endFeedView;

            // The loading branch returns early, so the end-of-list text is left untouched while
            // the spinner shows.
            if (loading) {
                loadingView.setVisibility(View.VISIBLE);
                endFeedView.setVisibility(View.GONE);
                return;
            }
            loadingView.setVisibility(View.GONE);
            endFeedView.setVisibility(View.VISIBLE);

            quantifiedKey = c.getString(R.string.empty_infinite_scroll_support_tickets);

            viewToFill = endlessViewHolder.endFeedText;

        } else {
            return;
        }

        // Every branch except loading and unknown holders sets one text view here with the string
        // it chose.
        viewToFill.setText(quantifiedKey);
    }

    @Override
    public final int getItemViewType(int position) {
        // An empty list yields type 2 for every position; getItemCount then reports exactly one
        // item.
        if (tickets.isEmpty()) {
            return 2;
        } else if ((isLoading && position == tickets.size()) || (isEndOfList && position == tickets.size())) {
            return 3;
        } else {
            return 1;
        }
    }

    public SupportTicketAdapter(Context context) {
        super();

        this.context = context;
        this.tickets = new ArrayList<>();

        // The list is still empty here, so this refresh has nothing to show yet.
        notifyDataSetChanged();
    }

    /**
     * Recursively sums direct children at each level. For example, a ticket with comments A and B,
     * where A has 3 replies and one of those has 1 reply, gives 2 + (3 + 1) + 0 = 6. Any other
     * Parcelable counts as 0.
     */
    public static int countAllComments(Parcelable commentParcelable) {
        int commentTally = 0;

        if (commentParcelable instanceof SupportTicket) {
            final List<SupportTicketComment> comments = ((SupportTicket) commentParcelable).getComments();

            commentTally = comments.size();
            for (SupportTicketComment next : comments) {
                commentTally += countAllComments(next);
            }
        } else if (commentParcelable instanceof SupportTicketComment) {
            final List<SupportTicketComment> replies = ((SupportTicketComment) commentParcelable).getReplies();

            commentTally = replies.size();
            for (SupportTicketComment replyComment : replies) {
                commentTally += countAllComments(replyComment);
            }
        }
        return commentTally;
    }

    @Override
    public final int getItemCount() {
        if (isInitializing) return 0;
        // Mirrors getItemViewType: 1 item for the empty message, tickets.size() + 1 when a footer
        // flag is set, otherwise tickets.size().
        int itemSize = tickets.isEmpty() ? 1 : ((isLoading || isEndOfList) ? 1 + tickets.size() : tickets.size());
        return itemSize;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        // These cases must match the values getItemViewType returns; any other type throws.
        switch (viewType) {
            case 1: {
                final ItemSupportTicketBinding binding = ItemSupportTicketBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new TicketViewHolder(binding);
                break;
            }
            case 2: {
                final ItemDashboardEmptyBinding binding = ItemDashboardEmptyBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new EmptyViewHolder(binding);
                break;
            }
            case 3: {
                final ItemDashboardEndlessBinding binding = ItemDashboardEndlessBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new EndlessViewHolder(binding);
                break;
            }
            default:
                throw new RuntimeException("Unknown View Type '" + viewType + "'");
        }
        return viewHolder;
    }

    public final void setTickets(ArrayList<SupportTicket> list) {
        // Paging hands back this adapter's own tickets list, so it is copied before the clear.
        list = new ArrayList<>(list);
        // Clearing and resetting the footer flags happens only when there is something to reset,
        // so a first load just appends.
        if (!tickets.isEmpty() || isLoading || isEndOfList) {
            getItemCount();

            tickets.clear();

            isLoading = false;
            isEndOfList = false;
        }
        tickets.addAll(list);

        // Clearing isInitializing here makes the first successful load switch from showing nothing
        // to showing the tickets or the empty message.
        isInitializing = false;

        // A full refresh is used because both the contents and the footer state may have changed
        // together.
        notifyDataSetChanged();
    }

    /** The loading footer at position (tickets.size()) is gone; isLoading is already false. */
    public final void removeLoadingItem(int position) {
        // Callers must update the flags before notifying, because RecyclerView checks the
        // notification against getItemCount; for example, 5 tickets with the footer removed must
        // already count 5.
        notifyItemRemoved(position);
    }

    /** The loading footer at position now shows the end-of-list text. */
    public final void changeLoadingToEndOfList(int position) {
        // The position keeps view type 3; the rebind takes the non-loading branch only if
        // isLoading is already false.
        notifyItemChanged(position);
    }

    /** An end-of-list footer was added at position (tickets.size()); isEndOfList is already true. */
    public final void addEndOfListItem(int position) {
        // With isEndOfList already true, getItemCount has grown by one, matching this insert.
        notifyItemInserted(position);
    }

    /**
     * Declares no methods; openTicket depends on the concrete implementation's activity field
     * instead.
     */
    public interface OnTicketClickListener {
    }
}
