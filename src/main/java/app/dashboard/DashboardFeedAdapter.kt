/*
 * Shows a dashboard feed in a RecyclerView, turning each FeedItem2 into a card, a featured card,
 * an alert banner or a horizontal carousel of pinned cards, plus one extra row that is either the
 * empty-feed view or a loading / end-of-feed footer. The row count and row types come from the
 * items list together with the refreshing, loadingMore and feedEnded flags, so callers must change
 * the feed through setFeed, appendFeed, removeFeedItem, showLoadingMore and showEndOfFeed. Those
 * methods update the list and flags and send the matching notify calls. Each binder first hides
 * its optional views and then walks the item's feedCells, showing only what the cells supply.
 * Pinned items are shown by a nested PinnedFeedAdapter that is created on the first carousel bind
 * and dropped on every full setFeed. Card cover heights are cached per adapter position in
 * heightCache.
 */
package app.dashboard

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.forms.setOnClickListenerDebounced
import app.background.TaskRunnable
import app.decoration.SpacingDecoration
import app.util.formatDateRange
import ca.pridedor.android.library.customViews.OuterRecyclerView
import ca.pridedor.android.library.databinding.ItemDashboard2Binding
import ca.pridedor.android.library.databinding.ItemDashboardAlertBinding
import ca.pridedor.android.library.databinding.ItemDashboardEmptyBinding
import ca.pridedor.android.library.databinding.ItemDashboardEndlessBinding
import ca.pridedor.android.library.databinding.ItemDashboardFeatured2Binding
import ca.pridedor.android.library.databinding.ItemDashboardPinnedCarouselBinding
import ca.pridedor.android.library.databinding.ItemDashboardPinnedSingleBinding
import ca.pridedor.android.library.models.FeedItem2
import ca.pridedor.android.library.models.isAnnouncement
import ca.pridedor.android.library.models.isCellGroup
import ca.pridedor.android.library.models.isFeatured
import ca.pridedor.android.library.models.isGroup
import ca.pridedor.android.library.models.isImgThumbnail
import ca.pridedor.android.library.models.isPinned
import ca.pridedor.android.library.models.isPrivateGroup
import ca.pridedor.android.library.models.isPublishedDate
import ca.pridedor.android.library.models.isTagList
import ca.pridedor.android.library.models.isTextBody
import ca.pridedor.android.library.models.isTextDate
import ca.pridedor.android.library.models.isTextDateRange
import ca.pridedor.android.library.models.isTextTitle
import ca.pridedor.android.mgbhlmfn.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * context supplies resources, drawables, inflation and the Glide request owner for the featured
 * and pinned images. emptyFeedText fills the empty row and endOfFeedText fills the footer once
 * loading has stopped. hideLikeButton is read on every bind and in every like click handler, so
 * changing it only affects rows bound after the change.
 */
class DashboardFeedAdapter(
        val context: Context,
        var hideLikeButton: Boolean,
        val emptyFeedText: String,
        val endOfFeedText: String,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType. getItemId reuses the codes 1, 3, 5 and 6 as the
     * ids of the rows that carry no dataId of their own. DEFAULT_INDEX is only used to read the
     * first item when testing for a lone announcement.
     */
    companion object {
        private const val DEFAULT_INDEX = 0
        private const val TYPE_NORMAL = 2
        private const val TYPE_FEATURED = 4
        private const val TYPE_PINNED_CAROUSEL = 3
        private const val TYPE_ALERT = 1
        private const val TYPE_ENDLESS = 6
        private const val TYPE_EMPTY = 5
    }

    /**
     * onItemClick is sent by a tap on a normal, featured or pinned card. onLikeChanged is sent
     * after the item's isLiked flag and the heart's selected state have already been flipped, so
     * it carries the new value.
     */
    interface FeedActionListener {
        fun onItemClick(item: FeedItem2)
        fun onLikeChanged(dataId: String, liked: Boolean)
        fun onItemLongPress(item: FeedItem2, view: View, x: Float, y: Float)
    }

    var listener: FeedActionListener? = null
    /**
     * While true, getItemCount reports 0, so the list shows nothing at all. setFeed clears it
     * after filling the list.
     */
    var refreshing: Boolean = false
    /**
     * When either this flag or feedEnded is true, getItemCount adds one footer row at index
     * items.size. The footer shows the spinner while this flag is true and the end-of-feed text
     * otherwise.
     */
    var loadingMore: Boolean = false
    /**
     * Set by showEndOfFeed. setFeed and appendFeed clear both flags.
     */
    var feedEnded: Boolean = false
    /**
     * The carousel is scrolled to this index on every bind of the pinned row. setFeed resets it to
     * 0.
     */
    var pinnedScrollPosition = 0
    @JvmField
    var pinnedAdapter: PinnedFeedAdapter? = null
    /**
     * Backing list for every content row. Row index equals list index, except for the extra empty
     * or footer row described in getItemCount.
     */
    val items = mutableListOf<FeedItem2>()
    @JvmField
    val heightCache = mutableMapOf<Int, Int>()

    init {
        // Runs once during construction, before the adapter is attached to any RecyclerView.
        initAdapter()
    }

    /**
     * Worked example: a dataId ending in "0123456789abcdef" reverses to a string starting with
     * "fedcba987654321", which parses as hex to 0xfedcba987654321. Fifteen hex digits need at most
     * 60 bits, so the value always fits in a Long.
     */
    override fun getItemId(position: Int): Long {
        // stable id taken from the first 15 hex digits of the transformed data id
        return when (getItemViewType(position)) {
            TYPE_ALERT -> 1
            // Requires a dataId of at least 15 characters whose last 15 characters are hex digits.
            // Otherwise subSequence or toLong(16) throws.
            TYPE_NORMAL -> items[position].dataId.reversed().subSequence(0, 15).toString().toLong(16)
            TYPE_PINNED_CAROUSEL -> 3
            TYPE_FEATURED -> items[position].dataId.reversed().subSequence(0, 15).toString().toLong(16)
            TYPE_EMPTY -> 5
            TYPE_ENDLESS -> 6
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        // During a refresh the row count is 0 whatever the flags and list hold.
        if (refreshing) {
            return 0
        } else {
            val itemCount = items.size
            // With 10 items and feedEnded the count is 11, and row 10 is the footer. An empty
            // list gives 1 row, the empty view. A lone announcement gives 2 rows: the alert, then
            // the empty view.
            return if (loadingMore || feedEnded || items.isEmpty() || (items.size == 1 && items[0].isAnnouncement)) {
                itemCount + 1
            } else {
                itemCount
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The branch order matters. An empty list yields only TYPE_EMPTY at row 0, even if
        // feedEnded also added no extra row, and the lone-announcement test runs before the footer
        // test.
        return if (items.isEmpty()) {
            TYPE_EMPTY
        } else if (items.size == 1 && items[DEFAULT_INDEX].isAnnouncement && position == 1) {
            TYPE_EMPTY
        } else if ((loadingMore && position == items.size) || (feedEnded && position == items.size)) {
            TYPE_ENDLESS
        } else {
            val item = items[position]
            // A flag is tested only after the ones above it fail. An item flagged both featured
            // and pinned is drawn as featured, and announcement is used only when neither of the
            // other two is set.
            if (item.isFeatured) {
                TYPE_FEATURED
            } else if (item.isPinned) {
                TYPE_PINNED_CAROUSEL
            } else if (item.isAnnouncement) {
                TYPE_ALERT
            } else {
                TYPE_NORMAL
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each view type code inflates its own binding and holder. getItemViewType only returns
        // the six codes handled here, and any other value throws.
        return when (viewType) {
            TYPE_NORMAL -> {
                val binding = ItemDashboard2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                CardViewHolder(binding)
            }

            TYPE_FEATURED -> {
                val binding = ItemDashboardFeatured2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                FeaturedViewHolder(binding)
            }

            TYPE_PINNED_CAROUSEL -> {
                val binding = ItemDashboardPinnedCarouselBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                PinnedCarouselViewHolder(binding)
            }

            TYPE_ALERT -> {
                val binding = ItemDashboardAlertBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                AlertViewHolder(binding)
            }

            TYPE_EMPTY -> {
                val binding = ItemDashboardEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(binding)
            }

            TYPE_ENDLESS -> {
                val binding = ItemDashboardEndlessBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EndlessViewHolder(binding)
            }

            else -> throw RuntimeException("Unknown View Type '$viewType'")
        }
    }

    @Suppress("ClickableViewAccessibility", "SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder class, which onCreateViewHolder chose from the view type, so
        // the holder's kind always matches items[position]'s kind.
        when (holder) {
            is CardViewHolder -> {
                val item = items[position]
                // Holders are recycled, so every optional view is hidden first. Otherwise labels,
                // dates or tags from the previously bound item would stay visible when the new
                // item lacks those cells.
                holder.eventDates.visibility = GONE
                holder.jobDates.visibility = GONE
                holder.groupLabel.visibility = GONE
                holder.bodyLabel.visibility = GONE
                holder.tagsScroll.visibility = GONE
                // Group takes precedence over private group. When neither flag is set, groupLabel
                // stays hidden from the reset above.
                if (item.isGroup) {
                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_group)
                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    holder.groupLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    holder.groupLabel.text = context.getString(R.string.label_group)
                    holder.groupLabel.visibility = VISIBLE
                } else if (item.isPrivateGroup) {
                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_private)
                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    holder.groupLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    holder.groupLabel.text = context.getString(R.string.label_private)
                    holder.groupLabel.visibility = VISIBLE
                }
                // isDoc is set by a "docs" group cell and read by a later body cell. The image
                // icon is applied only when the group cell comes before the body cell in
                // feedCells.
                var isDoc = false
                var imageUrl: String? = null
                // Each cell goes to the first branch whose predicate matches, so a cell that
                // matches several predicates is handled only once.
                for (cell in item.feedCells) {
                    when {
                        cell.isCellGroup -> {
                            holder.typeLabel.text = cell.data.group
                            // The match ignores case, so "Forms" or "DOCS" also select an icon.
                            // Any other group name leaves bodyLabel's drawables as they are.
                            when (cell.data.group?.lowercase()) {
                                "forms" -> {
                                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_form)
                                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    // The 6dp gap is converted to pixels at the current density,
                                    // for example 18px at density 3.0.
                                    holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                    holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                                }
                                "docs" -> {
                                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_file_doc)
                                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                    holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                                    isDoc = true
                                }
                            }
                        }

                        cell.isTextTitle -> {
                            holder.titleLabel.text = cell.data.title
                        }

                        cell.isTextBody -> {
                            val body = cell.data.body
                            if (body.isNullOrBlank()) {
                                holder.bodyLabel.visibility = GONE
                            } else {
                                holder.bodyLabel.visibility = VISIBLE
                                holder.bodyLabel.text = body
                                // endsWith with ignoreCase true matches names such as "scan.JPG"
                                // or "photo.jpeg" and replaces the doc icon with the image icon.
                                if (isDoc && (body.endsWith("jpeg", true) || body.endsWith("jpg", true))) {
                                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_file_img)
                                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                    holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                                }
                            }
                        }

                        // If several thumbnail cells exist, the last one's src is the one loaded.
                        cell.isImgThumbnail -> {
                            imageUrl = cell.data.src
                        }

                        cell.isPublishedDate -> {
                            // A null or empty published value shows "-". Otherwise the ISO-style
                            // timestamp is parsed as UTC, because the quoted 'Z' is only a literal
                            // and does not set the zone by itself.
                            val pubDate = cell.data.published.isNullOrEmpty().let { if (it) "-" else {
                                val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).also {
                                    it.timeZone = TimeZone.getTimeZone("UTC")
                                }
                                // A null parse result falls back to the current time, which then
                                // shows as a span of zero.
                                val date = parser.parse(cell.data.published!!) ?: Date()
                                // minResolution 0 lets the span use any unit down to seconds, and
                                // FORMAT_ABBREV_ALL abbreviates the unit names. A time three hours
                                // before now yields a three-hour span.
                                DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_ALL)
                            } }
                            holder.dateLabel.text = pubDate
                        }

                        cell.isTagList -> {
                            // All tag names go into one chip, joined with ", ", so tags "a" and
                            // "b" give the text "a, b". A null or empty tag list leaves tagsScroll
                            // hidden.
                            var tags = cell.data.tags?.joinToString(", ") { it.tag }
                            if (!tags.isNullOrEmpty()) {
                                val chip = LayoutInflater.from(context).inflate(R.layout.item_tag, holder.tagsContainer, false) as TextView
                                (chip.layoutParams as FrameLayout.LayoutParams).run {
                                    gravity = Gravity.CENTER_VERTICAL
                                    chip.layoutParams = this
                                }
                                chip.text = tags
                                holder.tagsScroll.visibility = VISIBLE
                                // Clearing the container first keeps a recycled holder from piling
                                // up chips from earlier binds.
                                holder.tagsContainer.removeAllViews()
                                holder.tagsContainer.addView(chip)
                            }
                        }

                        cell.isTextDate -> {
                            val dateString = cell.data.date
                            if (dateString != null) {
                                holder.jobDates.visibility = VISIBLE
                                // Unlike the published date, this parser keeps the device's
                                // default time zone. Any parse failure or null result shows
                                // today's date instead of failing the bind.
                                val date = try {
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).parse(dateString) ?: Date()
                                } catch (e: Exception) {
                                    Date()
                                }
                                // The output is the abbreviated month, the day and the year,
                                // formatted with Canadian locale rules.
                                holder.jobDate.text = SimpleDateFormat("MMM d, y", Locale.CANADA).format(date)
                            }
                        }

                        cell.isTextDateRange -> {
                            val dates = cell.data.dates
                            // Only the first date entry is formatted. moreDates signals that the
                            // cell holds further entries, and it stays hidden when the first
                            // entry's date is null.
                            if (!dates.isNullOrEmpty()) {
                                val date = dates[0]
                                if (date.date != null) {
                                    holder.eventDates.visibility = VISIBLE
                                    holder.eventDate.text = formatDateRange(context, date)
                                    holder.moreDates.visibility = if (dates.size == 1) GONE else VISIBLE
                                }
                            }
                        }
                    }
                }
                // Computed once so that the image request and the height callback below agree on
                // which branch was taken.
                val noImageLoaded = imageUrl.isNullOrEmpty()
                run {
                    // Without a thumbnail, a bundled cover drawable is loaded with centerCrop.
                    // Without a URL there is no network request, placeholder or error drawable.
                    val builder = if (noImageLoaded) {
                        Glide.with(holder.coverImage)
                                .load(R.drawable.feed_cover_image_temporary)
                                .centerCrop()
                    } else {
                        // override(1024) asks Glide for a 1024x1024 pixel target, centerInside
                        // keeps the whole image visible, and a failed load shows a solid grey
                        // drawable.
                        Glide.with(holder.coverImage)
                                .load(imageUrl)
                                .placeholder(R.drawable.loading_animation)
                                .centerInside()
                                .override(1024)
                                .error(ColorDrawable(0xFF888888.toInt()))
                    }
                    // The listener returns true from onResourceReady, which tells Glide not to set
                    // the image itself. The drawable is therefore set by hand on the following
                    // line.
                    builder.listener(
                            object: RequestListener<Drawable> {
                                // Returning false lets Glide handle the failure itself, so the
                                // error drawable is still shown.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean = false
                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    holder.coverImage.setImageDrawable(resource)
                                    // The callback can arrive after the holder has moved or been
                                    // recycled, so the position is read again here rather than
                                    // taken from the bind.
                                    val pos = holder.bindingAdapterPosition
                                    // Only the first successful load for a position posts the
                                    // measuring runnable. The last argument is 0 for the bundled
                                    // cover and 1 for a loaded URL. Later loads reuse the cached
                                    // height.
                                    if (pos != RecyclerView.NO_POSITION && heightCache[pos] == null) {
                                        holder.container.post(HeightCacheRunnable(holder, this@DashboardFeedAdapter, pos, if (noImageLoaded) 0 else 1))
                                    } else if (pos != RecyclerView.NO_POSITION) {
                                        // If the cache entry is gone, the current height is kept.
                                        holder.cardCover.layoutParams.height = heightCache[pos] ?: holder.cardCover.layoutParams.height
                                    }
                                    return true
                                }
                            }
                    )
                            .into(holder.coverImage)
                }
                val isLiked = item.isLiked
                holder.likeButton.isSelected = isLiked
                holder.likeButton.visibility = if (hideLikeButton) GONE else VISIBLE
                // The bind-time check uses the bound position. A cached height is applied at once;
                // otherwise the work is posted to run after this bind returns.
                val height = heightCache[position]
                if (height == null) {
                    holder.container.post(TaskRunnable(holder, 5, this))
                } else {
                    holder.cardCover.layoutParams.height = height
                }
            }

            is FeaturedViewHolder -> {
                // Same binding steps as the normal card, with two differences: the published date
                // is handled inline, and the image request has no listener and takes part in no
                // height caching.
                val item = items[position]
                holder.eventDates.visibility = GONE
                holder.jobDates.visibility = GONE
                holder.groupLabel.visibility = GONE
                holder.bodyLabel.visibility = GONE
                holder.tagsScroll.visibility = GONE
                if (item.isGroup) {
                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_group)
                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    holder.groupLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    holder.groupLabel.text = context.getString(R.string.label_group)
                    holder.groupLabel.visibility = VISIBLE
                } else if (item.isPrivateGroup) {
                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_private)
                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    holder.groupLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
                    holder.groupLabel.text = context.getString(R.string.label_private)
                    holder.groupLabel.visibility = VISIBLE
                }
                var isDoc = false
                var imageUrl: String? = null
                for (cell in item.feedCells) {
                    when {
                        // A missing date shows "-". The date is parsed as UTC, and a null parse
                        // result falls back to now, as for normal cards.
                        cell.isPublishedDate -> {
                            val pubDate = cell.data.published
                            if (!pubDate.isNullOrEmpty()) {
                                val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).also {
                                    it.timeZone = TimeZone.getTimeZone("UTC")
                                }
                                val date = parser.parse(cell.data.published!!) ?: Date()
                                holder.dateLabel.text = DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_ALL)
                            } else {
                                holder.dateLabel.text = "-"
                            }
                        }

                        cell.isCellGroup -> {
                            holder.typeLabel.text = cell.data.group
                            when (cell.data.group?.lowercase()) {
                                "forms" -> {
                                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_form)
                                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                    holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                                }
                                "docs" -> {
                                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_file_doc)
                                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                    holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                                    isDoc = true
                                }
                            }
                        }

                        cell.isTextTitle -> {
                            holder.titleLabel.text = cell.data.title
                        }

                        cell.isTextBody -> {
                            val body = cell.data.body
                            if (body.isNullOrBlank()) {
                                holder.bodyLabel.visibility = GONE
                            } else {
                                holder.bodyLabel.visibility = VISIBLE
                                holder.bodyLabel.text = body
                                if (isDoc && (body.endsWith("jpeg", true) || body.endsWith("jpg", true))) {
                                    val icon = ContextCompat.getDrawable(context, R.drawable.icon_file_img)
                                    icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                    holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                    holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                                }
                            }
                        }

                        cell.isImgThumbnail -> {
                            imageUrl = cell.data.src
                        }

                        cell.isTagList -> {
                            var tags = cell.data.tags?.joinToString(", ") { it.tag }
                            if (!tags.isNullOrEmpty()) {
                                val chip = LayoutInflater.from(context).inflate(R.layout.item_tag, holder.tagsContainer, false) as TextView
                                (chip.layoutParams as FrameLayout.LayoutParams).run {
                                    gravity = Gravity.CENTER_VERTICAL
                                    chip.layoutParams = this
                                }
                                chip.text = tags
                                holder.tagsScroll.visibility = VISIBLE
                                holder.tagsContainer.removeAllViews()
                                holder.tagsContainer.addView(chip)
                            }
                        }

                        cell.isTextDate -> {
                            val dateString = cell.data.date
                            if (dateString != null) {
                                holder.jobDates.visibility = VISIBLE
                                val date = try {
                                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).parse(dateString) ?: Date()
                                } catch (e: Exception) {
                                    Date()
                                }
                                holder.jobDate.text = SimpleDateFormat("MMM d, y", Locale.CANADA).format(date)
                            }
                        }

                        cell.isTextDateRange -> {
                            val dates = cell.data.dates
                            if (!dates.isNullOrEmpty()) {
                                val date = dates[0]
                                if (date.date != null) {
                                    holder.eventDates.visibility = VISIBLE
                                    holder.eventDate.text = formatDateRange(context, date)
                                    holder.moreDates.visibility = if (dates.size == 1) GONE else VISIBLE
                                }
                            }
                        }
                    }
                }
                val noImageLoaded = imageUrl.isNullOrEmpty()
                run {
                    val builder = if (noImageLoaded) {
                        // Unlike the normal card, the request is tied to the adapter's context
                        // rather than to the image view, and no centerCrop is applied to the
                        // bundled cover.
                        Glide.with(context)
                                .load(R.drawable.feed_cover_image_temporary)
                    } else {
                        Glide.with(context)
                                .load(imageUrl)
                                .placeholder(R.drawable.loading_animation)
                                .centerInside()
                                .override(1024)
                                .error(ColorDrawable(0xFF888888.toInt()))
                    }
                    builder.into(holder.coverImage)
                }
                val isLiked = item.isLiked
                holder.likeButton.isSelected = isLiked
                holder.likeButton.visibility = if (hideLikeButton) GONE else VISIBLE
            }

            is PinnedCarouselViewHolder -> {
                val item = items[position]
                // The pinned row carries its carousel items as the value of its first cell. A null
                // value ends the bind and leaves the carousel as it was.
                val compositeFeed = item.feedCells[0].data.value ?: return

                // The nested adapter is built only once per feed. setFeed nulls it, so a new feed
                // always takes this branch on its next bind.
                if (pinnedAdapter == null) {
                    pinnedAdapter = PinnedFeedAdapter()
                    // A newly created adapter starts empty, so existingSize is 0 here and only the
                    // insert notification runs.
                    pinnedAdapter!!.items.run {
                        val existingSize = size
                        if (existingSize > 0) {
                            clear()
                            pinnedAdapter!!.notifyItemRangeRemoved(0, existingSize)
                        }
                        addAll(compositeFeed)
                        pinnedAdapter!!.notifyItemRangeInserted(0, size)
                    }
                    holder.carousel.adapter = pinnedAdapter

                    // Posted against the carousel so that it runs after this bind returns.
                    holder.carousel.post(TaskRunnable(this, 6, holder))
                } else {
                    val size = compositeFeed.size
                    // On a rebind, contents are swapped only when the count is unchanged, and the
                    // rows are refreshed with a payload. If the count differs, the existing
                    // adapter keeps its old items.
                    if (compositeFeed.size == pinnedAdapter!!.items.size) {
                        pinnedAdapter!!.items.run {
                            clear()
                            addAll(compositeFeed)
                        }
                        pinnedAdapter!!.notifyItemRangeChanged(0, size, Any())
                    }
                }
                val layoutManager = holder.carousel.layoutManager as LinearLayoutManager
                // Restores the saved carousel index, with the card starting 25dp from the left
                // edge, so rebinding the row does not reset the user's place.
                layoutManager.scrollToPositionWithOffset(pinnedScrollPosition, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25f, context.resources.displayMetrics).toInt())
                // Clearing the listeners before adding one keeps repeated binds of the same holder
                // from stacking several listeners.
                holder.carousel.clearOnScrollListeners()
                holder.carousel.addOnScrollListener(FirstVisibleScrollListener(this))
            }

            is AlertViewHolder -> {
                // Title and body start hidden, and each becomes visible only if a matching cell
                // exists. A recycled alert row never shows old text.
                holder.titleView.visibility = GONE
                holder.bodyView.visibility = GONE

                val item = items[position]
                for (cell in item.feedCells) {
                    if (cell.isTextTitle) {
                        holder.titleView.visibility = VISIBLE
                        holder.titleView.text = cell.data.title
                    }
                    if (cell.isTextBody) {
                        holder.bodyView.visibility = VISIBLE
                        holder.bodyView.text = cell.data.body
                    }
                }
            }

            is EmptyViewHolder -> {
                // The empty row always shows the constructor text and uses no item data, since it
                // may be bound while items is empty.
                holder.titleView.text = emptyFeedText
            }

            is EndlessViewHolder -> {
                // The footer reads loadingMore at bind time. showLoadingMore and showEndOfFeed
                // send a change notification for this row so the view switches between spinner and
                // end text.
                if (loadingMore) {
                    holder.loadingView.visibility = VISIBLE
                    holder.endOfFeedView.visibility = GONE
                } else {
                    holder.loadingView.visibility = GONE
                    holder.endOfFeedView.visibility = VISIBLE
                    holder.endOfFeedText.text = endOfFeedText
                }
            }
        }
    }

    fun setFeed(feedItems: List<FeedItem2>) {
        // The test relies on List equality, meaning same size and pairwise equal elements by
        // FeedItem2.equals. A matching list keeps row count and flags and only rebinds.
        if (items.isNotEmpty() && (items == feedItems)) {
            // same content: replace in place and rebind every row
            if (pinnedScrollPosition > 0 && pinnedAdapter != null) {
                pinnedScrollPosition = 0
            }

            items.clear()
            items.addAll(feedItems)
            // A non-null payload marks a partial change. Because onBindViewHolder(holder,
            // position, payloads) is not overridden here, every row still gets a full bind.
            notifyItemRangeChanged(0, itemCount, Any())
            return
        }

        // This branch runs whenever there were rows of content or a footer to take away.
        if (items.isNotEmpty() || loadingMore || feedEnded) {
            // The old count has to be read before the list and flags change, because getItemCount
            // derives it from both.
            var count = itemCount
            items.clear()
            // Positions in the new list no longer match the old cached heights, so the whole cache
            // is dropped.
            heightCache.clear()
            loadingMore = false
            feedEnded = false

            notifyItemRangeRemoved(0, count) // remove all items
        } else if (!refreshing && items.isEmpty()) {
            if (feedItems.isEmpty()) {
                return // nothing here to animate
            }
            // This covers the case where the list is going from the empty row to real items.
            notifyItemRemoved(0)
        }

        // The pinned state is reset, so the next pinned bind builds a new nested adapter starting
        // at index 0.
        pinnedScrollPosition = 0
        pinnedAdapter = null
        items.addAll(feedItems)
        refreshing = false

        // An empty feed inserts just the empty row. Otherwise itemCount is read after refreshing
        // is cleared, so it counts the new rows: five plain items insert rows 0 to 4, and a lone
        // announcement inserts 2 rows.
        if (feedItems.isEmpty()) {
            notifyItemInserted(0)
        } else {
            notifyItemRangeInserted(0, itemCount)
        }
    }

    /**
     * Assumes the footer row is showing at index items.size. Example: 10 items plus the loading
     * footer is 11 rows. Row 10 is removed, 5 new items go in as rows 10 to 14, and the count
     * becomes 15.
     */
    fun appendFeed(moreFeed: List<FeedItem2>) {
        val itemCount = itemCount
        val size = items.size
        loadingMore = false
        feedEnded = false
        notifyItemRemoved(size)
        items.addAll(moreFeed)
        notifyItemRangeInserted(size, moreFeed.size)
    }

    /**
     * The outer rows are scanned once. A pinned row gets the id removed from its nested carousel,
     * and a direct match is removed from the main list.
     */
    fun removeFeedItem(feedId: String) {
        var index = -1
        // If two items share the id, index ends on the last one, and only that one is removed.
        items.forEachIndexed { i, item ->
            if (item.dataId == feedId) {
                index = i
            } else if (item.isPinned) {
                // if the removed item was in the pinned adapter, remove and notify
                pinnedAdapter?.run {
                    // Inside run, items and notifyItemRemoved belong to the nested
                    // PinnedFeedAdapter, so only the carousel's list and rows change here.
                    val pII = items.indexOfFirst { it.dataId == feedId }
                    if (pII >= 0) {
                        items.removeAt(pII)
                        notifyItemRemoved(pII)
                    }
                }
            }
        }
        // An id that matches no top-level item leaves the main list untouched, though it may
        // already have been removed from the carousel.
        if (index < 0) {
            return
        }
        items.removeAt(index)
        notifyItemRemoved(index)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initAdapter() {
        // Called only from init, before any items exist.
        notifyDataSetChanged()
    }

    fun showEndOfFeed() {
        // When loadingMore is set, the footer row at index items.size already exists, so it is
        // updated in place rather than inserted.
        if (loadingMore) {
            loadingMore = false
            notifyItemChanged(items.size, Any())
        } else {
            // Example: 10 items and no flags give 10 rows. Row 9 is a card, so the footer is
            // inserted at 10. With an empty list the single row is TYPE_EMPTY and nothing is
            // inserted.
            val viewType = getItemViewType(itemCount - 1)
            if (viewType != TYPE_EMPTY && viewType != TYPE_ENDLESS) { // skip when the last row is already the empty or endless view
                notifyItemInserted(items.size)
            }
        }
        // The flag is set after the notify calls. From here on getItemCount includes the footer,
        // unless the list is empty.
        feedEnded = true
    }

    fun showLoadingMore() {
        // Setting loadingMore makes getItemCount include the footer row at index items.size. Where
        // either flag already holds that row, it is updated in place rather than inserted.
        val footerShown = loadingMore || feedEnded
        // Example: 10 items with no footer give 10 rows. The footer is inserted at 10 and the
        // count becomes 11. If feedEnded already held row 10, that row is rebound to show the
        // spinner instead.
        loadingMore = true

        if (footerShown) {
            notifyItemChanged(items.size, Any())
        } else {
            notifyItemInserted(items.size)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class CardViewHolder(binding: ItemDashboard2Binding) : RecyclerView.ViewHolder(binding.root) {
        @JvmField
        val container: RelativeLayout = binding.rl1
        @JvmField
        val cardCover: CardView = binding.image
        val coverImage: ImageView = binding.ivImage
        val typeLabel: TextView = binding.itemFeedType
        val groupLabel: TextView = binding.tvGroup
        val dateLabel: TextView = binding.itemFeedDate
        val likeButton: ImageButton = binding.itemFeedHeart
        val titleLabel: TextView = binding.title
        val bodyLabel: TextView = binding.body
        val eventDates: LinearLayout = binding.llEventDates
        val eventDate: TextView = binding.tvEventDate
        val moreDates: TextView = binding.tvEventDatesMore
        val jobDates: LinearLayout = binding.llJobDate
        val jobDate: TextView = binding.tvJobDate
        val tagsScroll: HorizontalScrollView = binding.itemTags
        val tagsContainer: FrameLayout = binding.tagsLayout
        /**
         * These start at zero, and the adapter's own code never reads or writes them after that.
         */
        var touchStartX = 0f
        var touchStartY = 0f
        val touchSlop = ViewConfiguration.get(itemView.context).scaledTouchSlop
        /**
         * Returns the enclosing adapter instance for code that holds only this holder.
         */
        val outer get() = this@DashboardFeedAdapter

        init {
            // The heart's hit rect is read in a posted runnable, not in the constructor, because
            // the view has not been laid out yet and the rect would be empty.
            container.post {
                val rect = Rect()
                binding.itemFeedHeart.getHitRect(rect)
                (binding.itemFeedHeart.parent as View).touchDelegate = TouchDelegate(rect, binding.itemFeedHeart)
            }

            // A tap anywhere on the card and a tap on the tag strip both open the same item.
            binding.root.setOnClickListenerDebounced { openItem() }
            binding.root.setOnLongClickListener(LongClickVibrateListener(this, 1))

            tagsContainer.setOnClickListenerDebounced { openItem() }
            tagsScroll.setOnTouchListener(ModalTouchListener(this, 1))

            // The click flips the heart's selected state and writes it into the model item. A
            // later rebind then shows the same state, and the listener gets the new value.
            likeButton.setOnClickListenerDebounced {
                if (!hideLikeButton) {
                    // The holder may already be detached or its item removed, which gives
                    // NO_POSITION. The click is then ignored instead of indexing items with -1.
                    bindingAdapterPosition.let { position ->
                        if (position != RecyclerView.NO_POSITION) {
                            likeButton.run {
                                val liked = !isSelected
                                items[position].isLiked = liked
                                isSelected = liked
                                listener?.onLikeChanged(items[position].dataId, liked)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Reads the current position at click time, so the item that opens is the one showing now,
         * not the one at bind time.
         */
        private fun openItem() {
            bindingAdapterPosition.let { position ->
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(items[position])
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    inner class FeaturedViewHolder(binding: ItemDashboardFeatured2Binding) : RecyclerView.ViewHolder(binding.root) {
        val coverImage: ImageView = binding.itemFeedCoverImageFeatured
        val typeLabel: TextView = binding.itemFeedTypeFeatured
        val groupLabel: TextView = binding.tvGroup
        val dateLabel: TextView = binding.itemFeedDateFeatured
        val likeButton: ImageButton = binding.itemFeedHeartFeatured
        val titleLabel: TextView = binding.itemFeedTitleFeatured
        val bodyLabel: TextView = binding.body
        val eventDates: LinearLayout = binding.llEventDates
        val eventDate: TextView = binding.tvEventDate
        val moreDates: TextView = binding.tvEventDatesMore
        val jobDates: LinearLayout = binding.llJobDate
        val jobDate: TextView = binding.tvJobDate
        val tagsScroll: HorizontalScrollView = binding.itemTagsFeatured
        val tagsContainer: FrameLayout = binding.itemTagsLayoutFeatured
        var touchStartX = 0f
        var touchStartY = 0f
        val touchSlop = ViewConfiguration.get(itemView.context).scaledTouchSlop
        val outer get() = this@DashboardFeedAdapter

        init {
            binding.root.setOnClickListenerDebounced { openItem() }
            binding.root.setOnLongClickListener(LongClickVibrateListener(this, 2))

            binding.itemTagsLayoutFeatured.setOnClickListenerDebounced { openItem() }
            tagsScroll.setOnTouchListener(ModalTouchListener(this, 2))

            likeButton.setOnClickListenerDebounced {
                if (!hideLikeButton) {
                    bindingAdapterPosition.let { position ->
                        if (position != RecyclerView.NO_POSITION) {
                            likeButton.run {
                                val liked = (!isSelected)
                                items[position].isLiked = liked
                                isSelected = liked
                                listener?.onLikeChanged(items[position].dataId, liked)
                            }
                        }
                    }
                }
            }
        }

        private fun openItem() {
            bindingAdapterPosition.let { position ->
                if (position != RecyclerView.NO_POSITION) {
                    listener?.onItemClick(items[position])
                }
            }
        }
    }

    /**
     * Holder for the pinned row. Its layout manager, spacing and snapping are set once here, so
     * repeated binds don't add decorations again.
     */
    inner class PinnedCarouselViewHolder(binding: ItemDashboardPinnedCarouselBinding) : RecyclerView.ViewHolder(binding.root) {
        @JvmField
        val carousel: OuterRecyclerView = binding.recyclerView

        init {
            // PagerSnapHelper brings the carousel to rest with a single card aligned after each
            // fling.
            val snapHelper = PagerSnapHelper()
            carousel.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            // A 10dp gap between carousel cards, converted to pixels at the current density.
            carousel.addItemDecoration(SpacingDecoration(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context.resources.displayMetrics).toInt()))
            snapHelper.attachToRecyclerView(carousel)
        }
    }

    /**
     * Nested adapter for pinned cards. Inside it and its holder, items means this adapter's own
     * list, not the outer feed list, while listener and hideLikeButton come from the outer
     * adapter.
     */
    inner class PinnedFeedAdapter : RecyclerView.Adapter<PinnedFeedAdapter.PinnedViewHolder>() {
        /**
         * Filled and cleared only by the outer adapter's pinned bind and removeFeedItem.
         */
        val items: MutableList<FeedItem2> = mutableListOf()
        @JvmField
        var pinnedHeight = 0
        val outer get() = this@DashboardFeedAdapter

        override fun getItemId(position: Int): Long {
            // Same id scheme as the outer getItemId, with the same rule of at least 15 hex
            // characters at the end of dataId.
            return items[position].dataId.reversed().subSequence(0, 15).toString().toLong(16)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PinnedViewHolder {
            val binding = ItemDashboardPinnedSingleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PinnedViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PinnedViewHolder, position: Int) {
            // With more than one card, each card is narrower than the screen so the next one peeks
            // in. Example: 1080px wide at density 3.0 gives a 180px peek, so cards are 900px. A
            // lone card keeps its layout width.
            if (itemCount > 1) {
                val width = context.resources.displayMetrics.widthPixels
                val peek = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, context.resources.displayMetrics).toInt()
                holder.binding.root.layoutParams.run {
                    this.width = width - peek
                    holder.binding.root.layoutParams = this
                }
            }

            // keep every pinned card at the shared height once it is known
            if (pinnedHeight > 0) {
                holder.binding.cardViewPinned.run {
                    if (layoutParams.height != pinnedHeight) {
                        layoutParams.height = pinnedHeight
                        // Setting the params again, not just changing the height field, makes the
                        // view request a new layout at the new height.
                        holder.binding.cardViewPinned.layoutParams = layoutParams
                    }
                }
            }

            // From here on the bind follows the outer card binder: hide the optional views, apply
            // the cells, then load the cover and like state.
            val item = items[position]
            holder.eventDates.visibility = GONE
            holder.jobDates.visibility = GONE
            holder.groupLabel.visibility = GONE
            holder.bodyLabel.visibility = GONE
            holder.tagsLayout.visibility = GONE
            var isDoc = false
            var imageUrl: String? = null
            // As in the outer binders, a "docs" group cell must come before the body cell for the
            // image icon to appear.
            for (cell in item.feedCells) {
                when {
                    cell.isCellGroup -> {
                        holder.typeLabel.text = cell.data.group
                        when (cell.data.group?.lowercase()) {
                            "forms" -> {
                                val icon = ContextCompat.getDrawable(context, R.drawable.icon_form)
                                icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                            }
                            "docs" -> {
                                val icon = ContextCompat.getDrawable(context, R.drawable.icon_file_doc)
                                icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                                isDoc = true
                            }
                        }
                    }

                    cell.isTextTitle -> {
                        holder.titleLabel.text = cell.data.title
                    }

                    cell.isTextBody -> {
                        val body = cell.data.body
                        if (body.isNullOrBlank()) {
                            holder.bodyLabel.visibility = GONE
                        } else {
                            holder.bodyLabel.visibility = VISIBLE
                            holder.bodyLabel.text = body
                            if (isDoc && (body.endsWith("jpeg", true) || body.endsWith("jpg", true))) {
                                val icon = ContextCompat.getDrawable(context, R.drawable.icon_file_img)
                                icon?.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                                holder.bodyLabel.compoundDrawablePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics).toInt()
                                holder.bodyLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                            }
                        }
                    }

                    cell.isImgThumbnail -> {
                        imageUrl = cell.data.src
                    }

                    cell.isPublishedDate -> {
                        // the published date is not shown on pinned items
                    }

                    // Unlike the outer cards, pinned cards show each tag in its own horizontal
                    // list. A new TagAdapter and layout manager are set on every bind.
                    cell.isTagList -> {
                        val tags = cell.data.tags
                        if (!tags.isNullOrEmpty()) {
                            holder.tagsLayout.visibility = VISIBLE
                            holder.tagsRecycler.run {
                                val tagAdapter = TagAdapter(tags, FeedItemAction(this@DashboardFeedAdapter, item), this)
                                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                adapter = tagAdapter
                            }
                        }
                    }

                    cell.isTextDate -> {
                        val dateString = cell.data.date
                        if (dateString != null) {
                            holder.jobDates.visibility = VISIBLE
                            val date = try {
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).parse(dateString) ?: Date()
                            } catch (e: Exception) {
                                Date()
                            }
                            holder.jobDate.text = SimpleDateFormat("MMM d, y", Locale.CANADA).format(date)
                        }
                    }

                    cell.isTextDateRange -> {
                        val dates = cell.data.dates
                        if (!dates.isNullOrEmpty()) {
                            val date = dates[0]
                            if (date.date != null) {
                                holder.eventDates.visibility = VISIBLE
                                holder.eventDate.text = formatDateRange(context, date)
                                holder.moreDates.visibility = if (dates.size == 1) GONE else VISIBLE
                            }
                        }
                    }
                }
            }
            // Both requests use the adapter's context and no listener, so pinned cards do no
            // height caching.
            if (imageUrl.isNullOrEmpty()) {
                Glide.with(context)
                        .load(R.drawable.feed_cover_image_temporary)
                        .into(holder.coverImage)
            } else {
                Glide.with(context)
                        .load(imageUrl)
                        .placeholder(R.drawable.loading_animation)
                        .centerInside()
                        .override(1024)
                        .error(ColorDrawable(0xFF888888.toInt()))
                        .into(holder.coverImage)
            }

            val isLiked = item.isLiked
            holder.likeButton.isSelected = isLiked
            holder.likeButton.visibility = if (hideLikeButton) GONE else VISIBLE
        }

        /**
         * The count is exactly the pinned list's size, with no empty or footer rows.
         */
        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("ClickableViewAccessibility")
        inner class PinnedViewHolder(val binding: ItemDashboardPinnedSingleBinding) : RecyclerView.ViewHolder(binding.root) {
            val coverImage: ImageView = binding.itemFeedCoverImagePinned
            val typeLabel: TextView = binding.itemFeedTypePinned
            val groupLabel: TextView = binding.tvGroup
            val likeButton: ImageButton = binding.itemFeedHeartPinned
            val titleLabel: TextView = binding.itemFeedTitlePinned
            val bodyLabel: TextView = binding.body
            val eventDates: LinearLayout = binding.llEventDates
            val eventDate: TextView = binding.tvEventDate
            val moreDates: TextView = binding.tvEventDatesMore
            val jobDates: LinearLayout = binding.llJobDate
            val jobDate: TextView = binding.tvJobDate
            val tagsLayout = binding.itemTagsPinned
            val tagsRecycler: RecyclerView = binding.recyclerViewTagsPinned
            /**
             * Returns the nested adapter, not the outer one.
             */
            val outer get() = this@PinnedFeedAdapter

            init {
                // items here is PinnedFeedAdapter.items, so the tapped pinned card is what reaches
                // the outer listener.
                binding.root.setOnClickListenerDebounced {
                    bindingAdapterPosition.let { position ->
                        if (position != RecyclerView.NO_POSITION) {
                            listener?.onItemClick(items[position])
                        }
                    }
                }

                binding.root.setOnLongClickListener(LongClickVibrateListener(this, 0))

                // Like toggling works as on the outer cards, but it writes the flag into the
                // pinned list's item.
                likeButton.setOnClickListenerDebounced {
                    if (!hideLikeButton) {
                        bindingAdapterPosition.let { position ->
                            if (position != RecyclerView.NO_POSITION) {
                                likeButton.run {
                                    val liked = !isSelected
                                    items[position].isLiked = liked
                                    isSelected = liked
                                    listener?.onLikeChanged(items[position].dataId, liked)
                                }
                            }
                        }
                    }
                }

                // The touch listener is attached to the tag list, not to the whole card.
                tagsRecycler.setOnTouchListener(ModalTouchListener(this, 0))
            }
        }
    }

    /**
     * Inner class for TYPE_ALERT rows, filled from the title and body cells of an announcement
     * item.
     */
    inner class AlertViewHolder(binding: ItemDashboardAlertBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.title
        val bodyView: TextView = binding.body
    }

    /**
     * A nested class rather than an inner one, since it never touches adapter state. The bind sets
     * its text from emptyFeedText.
     */
    class EmptyViewHolder(binding: ItemDashboardEmptyBinding) : RecyclerView.ViewHolder(binding.root) {
        val titleView: TextView = binding.itemFeedEmpty
    }

    /**
     * The footer row holds both the loading view and the end-of-feed view, and exactly one of them
     * is visible after each bind.
     */
    class EndlessViewHolder(binding: ItemDashboardEndlessBinding) : RecyclerView.ViewHolder(binding.root) {
        val loadingView: LinearLayout = binding.llLoading
        val endOfFeedView: LinearLayout = binding.llEndFeed
        val endOfFeedText: TextView = binding.tvEndFeed
    }
}
