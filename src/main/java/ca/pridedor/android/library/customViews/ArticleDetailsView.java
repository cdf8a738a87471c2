/*
 * A LinearLayout that shows an article's posting date and tag list. The constructor inflates the
 * binding into this view and hides the posted, access and tags rows. Each row appears only when
 * its setter is called: setPostedDate turns a UTC timestamp string into a local display date, and
 * setTags joins tag texts through TagTextMapper. Nothing in this class makes the access row
 * visible again.
 */
package ca.pridedor.android.library.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import ca.pridedor.android.library.databinding.ViewArticleDetailsBinding;
import ca.pridedor.android.library.models.Tag;

import view.handlers.ViewClickHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;

/**
 * Shows the posted date and tags of an article.
 */

public final class ArticleDetailsView extends LinearLayout {

    public final ViewArticleDetailsBinding binding;
    public boolean expanded;
    public static final int DEFAULT_VALUE = 0;

    public ArticleDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewArticleDetailsBinding inflate = ViewArticleDetailsBinding.inflate(LayoutInflater.from(
                context), this, true);
        this.binding = inflate;
        this.expanded = true;
        inflate.details.setOnClickListener(new ViewClickHandler(this, 0));
        // All three rows start hidden so that a row with no data takes no space.
        inflate.postedLay.setVisibility(GONE);
        inflate.accessLay.setVisibility(GONE);
        inflate.tagsLay.setVisibility(GONE);
    }

    public final void setPostedDate(String date) {
        ViewArticleDetailsBinding viewArticleDetailsBinding = this.binding;
        viewArticleDetailsBinding.postedLay.setVisibility(VISIBLE);
        // An empty string shows a dash instead of being parsed; the date must not be null, since
        // length() is called on it.
        if (date.length() == 0) {
            viewArticleDetailsBinding.posted.setText("-");
            return;
        }
        // The T and Z are quoted literals, so the parser would read the time in the default zone
        // unless it is set to UTC. For example, "2021-03-05T14:30:00.000Z" is read as 14:30 UTC
        // and shown as "05 Mar 2021, 02:30 PM" on a device whose zone is UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            viewArticleDetailsBinding.posted.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(simpleDateFormat.parse(date)));
        } catch (ParseException e) {
            // A string that does not match the pattern makes parse throw ParseException, which is
            // rethrown unchecked and reaches the caller.
            throw sneakyThrow(e);
        }
    }

    public final void setTags(ArrayList<Tag> tags) {
        // A limit of -1 means no truncation, so the "..." marker is never used and every tag
        // appears, mapped to its getTag() text. For example, tags "news" and "events" give "news,
        // events".
        String joined = CollectionsKt.joinToString(tags, ", ", "", "", -1, "...", TagTextMapper.INSTANCE);
        // An empty list yields an empty string, so the tags row stays hidden.
        if (joined.length() == 0) {
            return;
        }
        ViewArticleDetailsBinding viewArticleDetailsBinding = this.binding;
        viewArticleDetailsBinding.tagsLay.setVisibility(VISIBLE);
        viewArticleDetailsBinding.tags.setText(joined);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // method never returns normally.
        throw (T) thrown;
    }
}
