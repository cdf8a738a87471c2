/*
 * Builds the detail screen for one job feed entry from the Feed in the fragment arguments under
 * "feed", and finishes the host activity when that argument is missing. onCreateView fills the
 * binding from top to bottom: optional cover image with a full-screen preview, body, then one
 * block per job field, each hidden when its value is empty, followed by the posted date and tags.
 * Qualifications and responsibilities are joined into bulleted text, the closing date is
 * reformatted, and the position type is mapped to a string resource. Calendar button taps go to
 * calendarListener.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import app.forms.setOnClickListenerDebounced
import ca.pridedor.android.library.databinding.FragmentJobsViewerBinding
import ca.pridedor.android.library.models.Feed
import ca.pridedor.android.library.models.FeedItem
import ca.pridedor.android.library.viewControllers.ImagePreviewActivity
import ca.pridedor.android.mgbhlmfn.R
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class JobsViewerFragment : Fragment() {

    companion object {

    }

    /**
     * Holds the inflated views. It is null before onCreateView runs, stays null when the feed
     * argument is missing, and is cleared in onDestroyView.
     */
    var binding: FragmentJobsViewerBinding? = null
    /**
     * Assigned from the arguments at the start of onCreateView; reading it before then throws.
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
            // Returning null leaves the fragment without a view, so nothing below touches the
            // binding.
            return null
        }

        binding = FragmentJobsViewerBinding.inflate(inflater, container, false)

        if (feed.coverImage.isEmpty()) {
            // No cover image -- remove all the parallax stuff
            binding!!.jobCoverImageTop.visibility = View.GONE

            // The cast requires bottomContainer's parent to be a CoordinatorLayout. The zeroed
            // margins take effect when the params are assigned back.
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

            binding!!.ablJobsCoverImage.setOnClickListenerDebounced { // On cover image tapped, show the full-screen image viewer
                activity?.let {
                    // Read through the nullable binding because the tap may arrive after
                    // onDestroyView; without the view or its transitionName, no preview opens.
                    val coverView = binding?.backgroundVp
                    val transitionName = binding?.backgroundVp?.transitionName
                    if (coverView != null && transitionName != null) {
                        val options = ActivityOptions.makeSceneTransitionAnimation(
                            it,
                            coverView,
                            transitionName)
                        val intent = Intent(it, ImagePreviewActivity::class.java)
                        intent.putExtra("image_url", feed.coverImage)
                        // ImagePreviewActivity receives the cover under "image_url" and animates
                        // in from the cover view.
                        startActivity(intent, options.toBundle())
                    }
                }
            }
        }

        binding!!.jobBody.text = feed.feedItem.body

        val salary = feed.feedItem.salary
        // Salary, location and employer hide only their own text view, while position and the
        // fields after it hide a whole section.
        if (salary.isEmpty()) {
            binding!!.jobSalary.visibility = View.GONE
        }
        else {
            binding!!.jobSalary.text = salary
        }

        val location = feed.feedItem.location
        if (location.isEmpty()) {
            binding!!.jobLocation.visibility = View.GONE
        }
        else {
            binding!!.jobLocation.text = location
        }

        val employer = feed.feedItem.employer
        if (employer.isEmpty()) {
            binding!!.jobEmployer.visibility = View.GONE
        }
        else {
            binding!!.jobEmployer.text = employer
        }

        val position = feed.feedItem.position
        if (position.isEmpty()) {
            // Hides the section wrapper rather than jobPosition alone, so any label inside the
            // section goes with it.
            binding!!.sectionJobPosition.visibility = View.GONE
        }
        else {
            binding!!.jobPosition.text = position
        }

        val positionType = feed.feedItem.type
        // Each listed type fills jobPositionType from its own string resource. Any other value
        // leaves the text the layout gives it.
        when (positionType) {
            FeedItem.Type.FULL_TIME -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_full_time)}
            FeedItem.Type.PART_TIME -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_part_time)}
            FeedItem.Type.CONTRACT -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_contract)}
            FeedItem.Type.SEASONAL -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_seasonal)}
            FeedItem.Type.TEMPORARY -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_temporary)}
            FeedItem.Type.CASUAL -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_casual)}
            FeedItem.Type.INTERNSHIP -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_internship)}
            FeedItem.Type.APPRENTICESHIP -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_apprenticeship)}
            FeedItem.Type.OTHER -> {binding!!.jobPositionType.text = getString(R.string.label_job_position_other)}
            else -> {}
        }

        val closingDate = feed.feedItem.closingDate
        // These checks use isEmpty, not isBlank, so a value of only whitespace still shows its
        // section or text view.
        if (closingDate.isEmpty()) {
            binding!!.sectionJobClosingDate.visibility = View.GONE
        }
        else {
            // Input is a UTC timestamp with milliseconds; unparsable values fall back to now
            val parsedDate = try {
                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.CANADA).parse(closingDate) ?: Date()
            } catch (e: Exception) {
                Date()
            }
            // Only the date is shown, as short month, day and year; the time of day in the input
            // is dropped.
            val formattedDate = SimpleDateFormat("MMM d, y", Locale.CANADA).format(parsedDate)
            binding!!.jobClosingDate.text = formattedDate
        }

        val externalUrl = feed.feedItem.externalUrl
        if (externalUrl.isEmpty()) {
            binding!!.sectionJobUrl.visibility = View.GONE
        }
        else {
            // The URL is set as plain text; this code attaches no click handler to jobLink.
            binding!!.jobLink.text = externalUrl
        }

        val qualifications = feed.feedItem.qualifications
        if (qualifications.isEmpty()) {
            binding!!.sectionJobQualifications.visibility = View.GONE
        }
        else {
            // Construct bullet qualifications list
            val qualSB = StringBuilder()
            // The counter adds a newline after every item except the last. For three
            // qualifications, the text is three bullet lines joined by two newlines, with no
            // trailing break.
            var qualCount = 0
            for (q in qualifications) {
                qualSB.append("\u2022 $q") // \u2022 = bullet char
                if (qualCount < qualifications.size - 1) qualSB.append("\n")
                ++qualCount
            }

            binding!!.jobQualifications.text = qualSB.toString()
        }

        val responsibilities = feed.feedItem.responsibilities
        if (responsibilities.isEmpty()) {
            binding!!.sectionJobResponsibilities.visibility = View.GONE
        }
        else {
            // Construct bullet responsibilities list
            val resSB = StringBuilder()
            // Joined the same way as qualifications; for example, a single responsibility becomes
            // one bullet line with no newline.
            var resCount = 0
            for (q in responsibilities) {
                resSB.append("\u2022 $q")
                if (resCount < responsibilities.size - 1) resSB.append("\n")
                ++resCount
            }

            binding!!.jobResponsibilities.text = resSB.toString()
        }

        val contact = feed.feedItem.contact
        if (contact.isEmpty()) {
            binding!!.sectionJobContact.visibility = View.GONE
        }
        else {
            binding!!.jobContact.text = contact
        }


        // The calendar button is never hidden here, so its visibility comes from the layout.
        binding!!.btnCalendarAdd.setOnClickListenerDebounced {
            calendarListener?.onAddToCalendar()
        }

        binding!!.jobDetails.setPostedDate(feed.publishedOn)
        binding!!.jobDetails.setTags(feed.tags)
        // Capturing the non-null local keeps the posted lambda from reading the binding property,
        // which may be null by the time it runs. The queued requestLayout measures jobDetails
        // again after the posted date and tags are set.
        val binder = binding!!
        binder.jobDetails.post { binder.jobDetails.requestLayout() }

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
