/*
 * Builds the detail screen for one event feed entry from the Feed passed in the fragment arguments
 * under "feed", and finishes the host activity when that argument is missing. onCreateView fills
 * the binding in one pass: cover image and its full-screen preview, disclaimer, body, one inflated
 * row per usable date/time entry, location, then the posted date and tags. The binding is non-null
 * only between onCreateView and onDestroyView, so click handlers that may fire later read it
 * through safe calls. Calendar button taps are handed to calendarListener, which the host sets.
 */
package app.dashboard2

import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.forms.setOnClickListenerDebounced
import ca.pridedor.android.library.databinding.FragmentEventsViewerBinding
import ca.pridedor.android.library.models.Feed
import ca.pridedor.android.library.viewControllers.ImagePreviewActivity
import ca.pridedor.android.mgbhlmfn.R
import com.bumptech.glide.Glide
import helpers.formatTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EventsViewerFragment : Fragment() {

    companion object {

    }

    /**
     * Holds the inflated views. It is null before onCreateView runs, stays null when the feed
     * argument is missing, and is cleared again in onDestroyView.
     */
    var binding: FragmentEventsViewerBinding? = null
    /**
     * Assigned from the arguments at the start of onCreateView, before any view is filled; reading
     * it before then throws.
     */
    lateinit var feed: Feed

    /**
     * Receives calendar button taps; while it is null, the taps do nothing.
     */
    var calendarListener: OnCalendarAddListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val fComingArgs = arguments?.getParcelable<Feed>("feed")
        if (fComingArgs != null) {
            feed = fComingArgs
        }
        else {
            // no feed found -- abort this fragment
            activity?.finish()
            // Returning null leaves the fragment without a view, so none of the binding code below
            // runs.
            return null
        }

        binding = FragmentEventsViewerBinding.inflate(inflater, container, false)

        if (feed.coverImage.isEmpty()) {
            // No cover image -- remove all the parallax stuff
            binding!!.eventCoverImageTop.visibility = View.GONE

            // The cast requires bottomContainer's parent to be a CoordinatorLayout. All four
            // margins are zeroed and the params are assigned back so the change is applied.
            val paramsContainer = binding!!.bottomContainer.layoutParams
            (paramsContainer as CoordinatorLayout.LayoutParams).setMargins(0, 0, 0, 0)
            binding!!.bottomContainer.layoutParams = paramsContainer
        }
        else {
            // Configure cover image
            Glide.with(this)
                .load(feed.coverImage)
                .placeholder(R.drawable.loading_animation)
                .error(ColorDrawable(Color.GRAY))
                .into(binding!!.backgroundVp)

            binding!!.ablEventsCoverImage.setOnClickListenerDebounced { // On cover image tapped, show the full-screen image viewer
                activity?.let {
                    // Read through the nullable binding because the tap may arrive after
                    // onDestroyView; if the view or its transitionName is missing, no preview
                    // opens.
                    val coverView = binding?.backgroundVp
                    val transitionName = binding?.backgroundVp?.transitionName
                    if (coverView != null && transitionName != null) {
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            it,
                            coverView,
                            transitionName)
                        val intent = Intent(it, ImagePreviewActivity::class.java)
                        intent.putExtra("image_url", feed.coverImage)
                        // The scene-transition bundle animates the cover view into
                        // ImagePreviewActivity, which receives the image under "image_url".
                        startActivity(intent, options.toBundle())
                    }
                }
            }
        }

        // Visibility is set in both branches, so the layout's default for the disclaimer has no
        // effect.
        if (feed.citationRequired) {
            binding!!.llDisclaimer.visibility = View.VISIBLE
        }
        else {
            binding!!.llDisclaimer.visibility = View.GONE
        }

        // start updating views
        binding!!.eventBody.text = feed.feedItem.body

        // An empty list also hides the calendar button; otherwise each entry may add one row to
        // eventInfoSection.
        val dateTimes = feed.feedItem.dateTimes
        if (dateTimes.isEmpty()) {
            binding!!.btnCalendarAdd.visibility = View.GONE
        }
        else {
            for (dateTime in dateTimes) {
                // The date part is null when empty; otherwise it becomes text in the "MMM d, y"
                // pattern: short month, day, then year.
                val date = if (dateTime.date.isEmpty()) null else {
                    // Input is a UTC timestamp with milliseconds; unparsable values fall back to now
                    val parsedDate = try {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).parse(dateTime.date) ?: Date()
                    } catch (e: Exception) {
                        Date()
                    }
                    val formattedDate = SimpleDateFormat("MMM d, y", Locale.CANADA).format(parsedDate)
                    formattedDate}

                val startTime = if (dateTime.startTime.isEmpty()) null
                else formatTime(context, dateTime.startTime)
                val endTime = if (dateTime.endTime.isEmpty()) null
                else formatTime(context, dateTime.endTime)

                // An entry with no date, start time or end time adds no row. This also means date
                // is non-null in the final else below.
                if (startTime == null && endTime == null && date == null) {
                    continue
                }

                // Rows are inflated without a parent and then inserted before the section's last
                // two children, so rows keep list order. The section needs at least two fixed
                // children for that index to be valid.
                val newDate = inflater.inflate(R.layout.layout_events_viewer_date, null) as TextView
                // For example, an entry with a date and both times reads as the date, " - ", then
                // the range string filled with the two formatted times. An entry with only a date
                // is shown without the prefix.
                val datePrefix = if (date == null) "" else "$date - "

                if (startTime != null && endTime != null) {
                    newDate.text = "$datePrefix${getString(R.string.label_event_date_range, startTime, endTime)}"
                }
                else if (startTime != null) {
                    newDate.text = "$datePrefix${getString(R.string.label_event_date_starting_at, startTime)}"
                }
                else if (endTime != null) {
                    newDate.text = "$datePrefix${getString(R.string.label_event_date_until, endTime)}"
                }
                else {
                    newDate.text = date
                }

                // insert ahead of the section's last two children
                binding!!.eventInfoSection.addView(newDate, binding!!.eventInfoSection.childCount - 2)
            }
        }

        // Uses isBlank, so a location of only whitespace is hidden too.
        if (!feed.feedItem.location.isBlank()) {
            binding!!.eventLocation.text = feed.feedItem.location
        }
        else {
            binding!!.eventLocation.visibility = View.GONE
        }

        // check if the event info section has nothing in it
        if (dateTimes.isEmpty() && feed.feedItem.location.isBlank()) {
            // The section and its divider are hidden only when there are no date entries at all
            // and no location.
            binding!!.eventInfoSection.visibility = View.GONE
            binding!!.eventBodyDivider.visibility = View.GONE
        }

        binding!!.btnCalendarAdd.setOnClickListenerDebounced {
            calendarListener?.onAddToCalendar()
        }

        binding!!.eventsDetails.setPostedDate(feed.publishedOn)
        binding!!.eventsDetails.setTags(feed.tags)
        // Capturing the non-null local means the posted lambda does not read the binding property,
        // which may already be null when it runs. The requestLayout call is queued behind the
        // current work so the view is measured again after the posted date and tags are set.
        val binder = binding!!
        binder.eventsDetails.post { binder.eventsDetails.requestLayout() }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding when the view is destroyed lets the views be released while the
        // fragment instance lives on.
        binding = null
    }

    interface OnCalendarAddListener {
        fun onAddToCalendar()
    }
}
