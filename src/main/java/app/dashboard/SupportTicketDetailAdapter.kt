/*
 * Shows a support ticket as a list whose first row is the ticket detail and whose other rows are
 * its comments, or a single placeholder row when there are no comments. A row position p above
 * zero maps to items[p - 1], where each entry pairs an indent level with a comment. Tapping a
 * comment's reply view notifies replyListener and then marks that comment as selected, which tints
 * its background until clearSelection runs or another reply is tapped. getItemCount,
 * getItemViewType and getItemId all assume this same position layout, so they must change
 * together.
 */
package app.dashboard

import android.text.format.DateUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.forms.capitalize
import app.forms.setOnClickListenerDebounced
import ca.pridedor.android.library.databinding.ItemDashboardEmptyBinding
import ca.pridedor.android.library.databinding.ItemTicketCommentBinding
import ca.pridedor.android.library.databinding.ItemTicketDetailBinding
import ca.pridedor.android.library.models.SupportTicket
import ca.pridedor.android.library.models.SupportTicketComment
import ca.pridedor.android.mgbhlmfn.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class SupportTicketDetailAdapter(
        private val context: android.content.Context,
        var mTicket: SupportTicket
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and decoded in onCreateViewHolder; getItemId
     * reuses 1 and 3 as the fixed ids of the detail and placeholder rows.
     */
    companion object {
        private const val TYPE_DETAIL = 1
        private const val TYPE_COMMENT = 2
        private const val TYPE_DETAIL_EMPTY = 3
    }

    // Empty Feed View Holder
    inner class EmptyViewHolder(binding: ItemDashboardEmptyBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        init {
            binding.itemFeedEmpty.text = context.getString(R.string.empty_support_ticket_comments)
        }
    }

    // Comment View Holder
    inner class CommentViewHolder(binding: ItemTicketCommentBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        /**
         * View references are taken from the binding once per holder, so onBindViewHolder only
         * sets their contents on each rebind.
         */
        internal val indent = binding.indent
        internal val barsContainer = binding.llBars
        internal val userName = binding.tvUser
        internal val dateText = binding.tvDate
        internal val commentText = binding.tvComment
        internal val dotView = binding.vDot
        internal val replyView = binding.tvReply
        internal val separatorView = binding.vSeparator

        init {
            replyView.setOnClickListenerDebounced {
                // Taps are ignored while the holder has no adapter position.
                adapterPosition.takeIf { it != androidx.recyclerview.widget.RecyclerView.NO_POSITION }?.let {
                    // The listener is told before the selection fields change, so reading
                    // selectedCommentId inside the callback still gives the previous selection.
                    position -> replyListener?.onReplyClicked(items[position - 1].second.id, position)

                    // Clear out old selection
                    if(selectedCommentId != null) {
                        // Repaints the previously selected row without its highlight before
                        // selectedPosition is overwritten, since clearSelection needs the old
                        // position to know which row to rebind.
                        clearSelection()
                    }

                    // Update new selection
                    selectedCommentId = items[position - 1].second.id
                    selectedPosition = position
                    // Rebinds the tapped row so onBindViewHolder applies the highlight tint by
                    // matching selectedCommentId.
                    notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * A plain nested class, so it holds no reference to the adapter; its contents are all set in
     * onBindViewHolder.
     */
    class DetailViewHolder(binding: ItemTicketDetailBinding) : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        internal val statusText = binding.tvDetailStatus
        internal val dateText = binding.tvDetailDate
        internal val typeTags = binding.htvDetailType
        internal val descriptionText = binding.tvDetailDescription
    }

    interface ReplyListener {
        fun onReplyClicked(replyId: String, position: Int)
    }

    /**
     * The shown code only reads this list; first is the indent level used for indent width, bars
     * and separators, second is the comment.
     */
    val items = ArrayList<Pair<Int, SupportTicketComment>>()
    /**
     * The highlight is decided by comment id in onBindViewHolder, while selectedPosition only
     * records which row to repaint when the selection is cleared.
     */
    var selectedCommentId: String? = null
    var replyListener: ReplyListener? = null
    var selectedPosition: Int? = null

    init {
        setUp()
    }

    /**
     * Position 0 gives 1 and the placeholder row gives 3. A comment row reverses its id and parses
     * the first 15 characters as hex, so an id ending in "abc" yields a value whose hex form
     * begins "cba". Any non-hex character in that span makes parseLong throw
     * NumberFormatException.
     */
    override fun getItemId(position: Int): Long {
        // Comments are default
        return when {
            position == 0 -> 1
            items.isEmpty() -> 3
            else -> {
                // Uses only 15 hex digits (60 bits), so parseLong never overflows a signed Long.
                // The reversed id must be at least 15 characters long.
                java.lang.Long.parseLong(items[position - 1].second.id.reversed().subSequence(0, 15).toString(), 16)
            }
        }
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_DETAIL ->
                DetailViewHolder(ItemTicketDetailBinding.inflate(layoutInflater, parent, false))

            TYPE_COMMENT ->
                CommentViewHolder(ItemTicketCommentBinding.inflate(layoutInflater, parent, false))

            TYPE_DETAIL_EMPTY ->
                EmptyViewHolder(ItemDashboardEmptyBinding.inflate(layoutInflater, parent, false))

            else ->
                throw RuntimeException("Unknown View Type '$viewType'")
        }
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DetailViewHolder -> {
                holder.apply {
                    // capitalize lowercases and then uppercases the first character, so "OPEN"
                    // shows as "Open".
                    statusText.text = mTicket.status.capitalize()
                    typeTags.setTags(arrayListOf(mTicket.type.capitalize()))
                    descriptionText.text = mTicket.message

                    // Timestamp
                    dateText.text = context.getString(R.string.label_support_ticket_created_date,
                            SimpleDateFormat("MMMM dd, yyyy", Locale.CANADA)
                                    .format(try {
                                        // Expects a UTC timestamp with milliseconds and a literal
                                        // trailing Z. A null parse result or any exception falls
                                        // back to the current time, so a bad timestamp shows
                                        // today's date. The output formatter uses the default time
                                        // zone.
                                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA)
                                                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                                .parse(mTicket.timestamp) ?: Date()
                                    } catch (e: Exception) {
                                        Date()
                                    }))
                }
            }

            is CommentViewHolder -> {
                // Get corresponding index and model
                val index = items[position - 1].first
                val item = items[position - 1].second

                holder.apply {
                    commentText.text = item.message.trim()
                    userName.text = item.commenter.fullName
                    // Shows the comment's age relative to now with abbreviated units; an
                    // unparseable timestamp falls back to the current time, as in the detail row.
                    dateText.text = DateUtils.getRelativeTimeSpanString(
                            (try {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA)
                                    .apply { timeZone = TimeZone.getTimeZone("UTC") }
                                    .parse(item.timestamp) ?: Date()
                            } catch (e: Exception) {
                                Date()
                            }).time,
                            System.currentTimeMillis(),
                            0L,
                            DateUtils.FORMAT_ABBREV_ALL)

                    // Both branches set a tint because holders are recycled, so a row that was
                    // highlighted before must be reset explicitly.
                    if (item.id == selectedCommentId) {
                        itemView.background.setTint(ContextCompat.getColor(context, R.color.colorArticleBackground))
                    } else {
                        itemView.background.setTint(ContextCompat.getColor(context, R.color.colorMenuBackground))
                    }

                    // INVISIBLE rather than GONE keeps the reply view's space, so rows in a closed
                    // ticket keep the same layout.
                    replyView.visibility = if(mTicket.status == "CLOSED") View.INVISIBLE else View.VISIBLE

                    // Dot color based on user role
                    dotView.background.setTint(ContextCompat.getColor(context, when(item.commenter.role == "POSTER") {
                        // Only the role "POSTER" gets the primary colour; every other role,
                        // including unknown ones, gets the accent colour.
                        true -> R.color.colorPrimary
                        false -> R.color.colorAccent
                    }))

                    // Show separator between comment threads
                    separatorView.visibility = if(index == 0 && position != 1) View.VISIBLE else View.GONE

                    // Set indent
                    indent.layoutParams = indent.layoutParams.apply { width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (20 * index).toFloat(), context.resources.displayMetrics).toInt() }

                    // Clear and set bars
                    barsContainer.removeAllViews()

                    // Add bars
                    for (i in index downTo 1) {
                        // Adds one bar per indent level, each 2 dp wide, full height and offset 20
                        // dp times its level. Level 3 gives bars at 60, 40 and 20 dp, lined up
                        // with the 60 dp indent. The container is emptied first so recycled rows
                        // don't keep earlier bars.
                        val view = View(context)
                        val params = FrameLayout.LayoutParams(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, context.resources.displayMetrics).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
                        params.setMargins(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (20 * i).toFloat(), context.resources.displayMetrics).toInt(), 0, 0, 0)
                        view.id = View.generateViewId()
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.colorTintIconLight))
                        view.layoutParams = params
                        barsContainer.addView(view)
                    }
                }
            }
        }
    }

    /**
     * An empty list still gives 2 rows, the detail and the placeholder. Three comments give 4
     * rows, with positions 1 to 3 reading items[0] to items[2].
     */
    override fun getItemCount(): Int =
            when (items.isEmpty()) {
                true -> 2
                false -> items.size + 1
            }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> TYPE_DETAIL
            items.isEmpty() -> TYPE_DETAIL_EMPTY
            else -> TYPE_COMMENT
        }
    }

    /**
     * Resets the selected id, rebinds the old row so onBindViewHolder removes its tint, then
     * forgets its position. With nothing selected, only the id is reset.
     */
    fun clearSelection() {
        // Item
        selectedCommentId = null

        // Highlight removal
        selectedPosition?.let {
            notifyItemChanged(it)
        }
        selectedPosition = null
    }

    private fun setUp() {
        // Runs once from init and tells any attached RecyclerView to rebind every row.
        notifyDataSetChanged()
    }
}
