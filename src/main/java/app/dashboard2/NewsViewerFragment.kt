/*
 * Shows one news item taken from the fragment's "feed" argument: the cover image, body text,
 * posted date, tags and an optional disclaimer. All setup happens once in onCreateView. The
 * binding is kept in a nullable field, and the click handler and the posted layout callback read
 * it with safe calls because they run later. Without a feed argument, the host activity is
 * finished and no view is created.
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
import ca.pridedor.android.library.databinding.FragmentNewsViewerBinding
import ca.pridedor.android.library.models.Feed
import ca.pridedor.android.library.viewControllers.ImagePreviewActivity
import ca.pridedor.android.mgbhlmfn.R
import com.bumptech.glide.Glide

class NewsViewerFragment : Fragment() {
    private lateinit var feed: Feed
    private var binding: FragmentNewsViewerBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument finishes the host activity and returns null, leaving feed unset, so
        // none of the binding setup below runs.
        feed = arguments?.getParcelable("feed") ?: run {
            activity?.finish()
            return null
        }
        binding = FragmentNewsViewerBinding.inflate(inflater, container, false)

        // If there isn't a featured media, remove the app bar layout so it just gets space
        if (feed.coverImage.isEmpty()) {
            // With no cover image, hiding the top image and zeroing the bottom container's margins
            // lets the content start at the top.
            binding!!.newsCoverImageTop.visibility = View.GONE

            (binding!!.bottomContainer.layoutParams as CoordinatorLayout.LayoutParams).let {
                it.setMargins(0,0,0,0)
                binding!!.bottomContainer.layoutParams = it
            }
        } else {
            Glide.with(this)
                    .load(feed.coverImage)
                    .placeholder(R.drawable.loading_animation)
                    .error(ColorDrawable(Color.GRAY))
                    .into(binding!!.backgroundVp)
            // A tap opens ImagePreviewActivity with the image URL, using a shared-element
            // transition keyed on backgroundVp's transition name; if the activity, binding or that
            // name is null, nothing starts.
            binding!!.ablNewsCoverImage.setOnClickListenerDebounced {
                activity?.let {
                    binding?.backgroundVp?.transitionName?.let { transitionName ->
                        binding?.backgroundVp?.let { imageView ->
                            val options = ActivityOptions.makeSceneTransitionAnimation(it, imageView, transitionName)
                            val intent = Intent(it, ImagePreviewActivity::class.java)
                            intent.putExtra("image_url", feed.coverImage)
                            startActivity(intent, options.toBundle())
                        }
                    }
                }
            }
        }

        if (feed.citationRequired) {
            binding!!.llDisclaimer.visibility = View.VISIBLE
        } else {
            binding!!.llDisclaimer.visibility = View.GONE
        }

        // load news
        binding!!.news.text = feed.feedItem.body
        binding!!.newsDetails.setPostedDate(feed.publishedOn)
        binding!!.newsDetails.setTags(feed.tags)

        // Posting the layout request runs it after the current pass, so newsDetails is laid out
        // again once its date and tags are set.
        binding!!.newsDetails.post {
            binding?.newsDetails?.requestLayout()
        }

        return binding!!.root
    }

    companion object {
    }
}
