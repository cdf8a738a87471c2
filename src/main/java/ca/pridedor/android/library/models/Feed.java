/*
 * Models one entry of a content feed. Gson fills the fields from JSON keys, and as a Parcelable a
 * feed, its tags and its nested FeedItem can be passed between Android components. Getters hide
 * null fields by substituting empty strings, empty lists or a blank FeedItem. The raw feedItemType
 * string drives two lookups: one into the FeedItemType enum and one into localized labels from app
 * resources. Equality and hashing depend only on id and publication date, and the isLiked flag is
 * the only mutable state.
 */
package ca.pridedor.android.library.models;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import ca.pridedor.android.mgbhlmfn.R;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class Feed implements Parcelable {
    public static final Parcelable.Creator<Feed> CREATOR = new Feed.Creator();
    @SerializedName("access")
    private final String _access;
    @SerializedName("citationRequired")
    private final boolean _citationRequired;
    @SerializedName("coverImage")
    private final String _coverImage;
    @SerializedName("feedItem")
    private final FeedItem _feedItem;
    @SerializedName("feedItemType")
    private final String _feedItemType;
    @SerializedName("headline")
    private final String _headline;
    @SerializedName("isAlert")
    private final boolean _isAlert;
    @SerializedName("isFeatured")
    private final boolean _isFeatured;
    @SerializedName("isPinned")
    private final boolean _isPinned;
    @SerializedName("publishedOn")
    private final String _publishedOn;
    @SerializedName("tagline")
    private final String _tagline;
    @SerializedName("tags")
    private final ArrayList<Tag> _tags;
    @SerializedName("id")
    private final String _id;
    /**
     * This is the only mutable field. writeToParcel does not write it, so a feed rebuilt from a
     * parcel has isLiked false.
     */
    private boolean isLiked;

    public static final class Creator implements Parcelable.Creator<Feed> {
        @Override
        public final Feed createFromParcel(Parcel parcel) {
            ArrayList tags;
            FeedItem feedItem = null;
            // Reads follow writeToParcel exactly: five strings, the tag list, the feed item, two
            // more strings, then four boolean ints.
            String id = parcel.readString();
            String coverImage = parcel.readString();
            String headline = parcel.readString();
            String tagline = parcel.readString();
            String feedItemType = parcel.readString();
            // A 0 flag means the list was null. Otherwise a count follows, and that many Tag
            // records are read in sequence, each by Tag.CREATOR.
            if (parcel.readInt() == 0) {
                tags = null;
            } else {
                int count = parcel.readInt();
                tags = new ArrayList(count);
                int index = 0;
                while (index != count) {
                    tags.add(Tag.CREATOR.createFromParcel(parcel));
                    index++;
                }
            }
            // The FeedItem is read only when its flag is nonzero. Otherwise feedItem stays null,
            // and getFeedItem later supplies a blank one.
            if (parcel.readInt() != 0) {
                feedItem = FeedItem.CREATOR.createFromParcel(parcel);
            }
            // The trailing reads run left to right as arguments: access, publishedOn, then
            // citationRequired, isFeatured, isPinned and isAlert. Each int becomes a boolean by
            // comparison with 0.
            return new Feed(id, coverImage, headline, tagline, feedItemType, tags, feedItem, parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public final Feed[] newArray(int size) {
            return new Feed[size];
        }
    }

    public enum FeedItemType {
        JOB,
        NEWS,
        EVENTS,
        DOCUMENT,
        FORM,
        UNKNOWN
    }

    public Feed() {
        // Mask 8191 is thirteen set bits, one per parameter, so the strings, list and item start
        // null and all four flags start false.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (ArrayList) null, (FeedItem) null, (String) null, (String) null, false, false, false, false, 8191, (DefaultConstructorMarker) null);
    }

    public int describeContents() {
        return 0;
    }

    // Two feeds are equal when both id and publication date match.
    public boolean equals(Object obj) {
        boolean equal = false;
        if (!(obj instanceof Feed)) {
            return false;
        }
        // The comparison goes through the getters, so a null id equals an empty id. Headline, tags
        // and isLiked play no part, so two differing copies of the same published entry are equal.
        if (Intrinsics.areEqual(getId(), ((Feed) obj).getId()) && Intrinsics.areEqual(getPublishedOn(), ((Feed) obj).getPublishedOn())) {
            equal = true;
        }
        return equal;
    }

    public int hashCode() {
        // Uses the same two values as equals, so equal feeds hash alike. With id "a" and
        // publishedOn "b": 97 * 31 + 98 = 3105. The getters never return null, so no null check is
        // needed.
        return getId().hashCode() * 31 + getPublishedOn().hashCode();
    }

    public final String getAccess() {
        String str = this._access;
        return str == null ? "" : str;
    }

    public final boolean getCitationRequired() {
        return this._citationRequired;
    }

    public final String getCoverImage() {
        String str = this._coverImage;
        return str == null ? "" : str;
    }

    public final FeedItem getFeedItem() {
        FeedItem feedItem = this._feedItem;
        // With no item set, each call builds a new blank FeedItem (mask 65535 defaults all sixteen
        // fields). It is not stored, so every call returns a different instance.
        return feedItem == null ? new FeedItem((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (ArrayList) null, (ArrayList) null, (String) null, (ArrayList) null, (String) null, false, (ArrayList) null, (ArrayList) null, 65535, (DefaultConstructorMarker) null) : feedItem;
    }

    public final FeedItemType getFeedItemType() {
        String str = this._feedItemType;
        // The null check comes first because a switch on a null String throws
        // NullPointerException.
        if (str != null) {
            switch (str) {
                case "FormItem":
                    return FeedItemType.FORM;
                case "JobItem":
                    return FeedItemType.JOB;
                case "EventItem":
                    return FeedItemType.EVENTS;
                case "NewsItem":
                    return FeedItemType.NEWS;
                case "DocumentItem":
                    return FeedItemType.DOCUMENT;
                default:
                    break;
            }
            // Any unmatched string, including a case variant such as "formitem", maps to UNKNOWN.
            return FeedItemType.UNKNOWN;
        }
        return FeedItemType.UNKNOWN;
    }

    public final String getHeadline() {
        String str = this._headline;
        return str == null ? "" : str;
    }

    /**
     * Maps the same raw type strings as getFeedItemType to localized labels through the given
     * Resources. A null or unmatched type yields "-" instead of a resource string.
     */
    public final String getHumanReadableType(Resources resources) {
        String str = this._feedItemType;
        if (str != null) {
            switch (str) {
                case "FormItem":
                    String string = resources.getString(R.string.feed_type_forms);
                    return string;
                case "JobItem":
                    String string2 = resources.getString(R.string.feed_type_job);
                    return string2;
                case "EventItem":
                    String string3 = resources.getString(R.string.feed_type_events);
                    return string3;
                case "NewsItem":
                    String string4 = resources.getString(R.string.feed_type_news);
                    return string4;
                case "DocumentItem":
                    String string5 = resources.getString(R.string.feed_type_docs);
                    return string5;
                default:
                    break;
            }
            return "-";
        }
        return "-";
    }

    public final String getId() {
        String str = this._id;
        return str == null ? "" : str;
    }

    public final String getPublishedOn() {
        String str = this._publishedOn;
        return str == null ? "" : str;
    }

    public final String getTagline() {
        String str = this._tagline;
        return str == null ? "" : str;
    }

    public final ArrayList<Tag> getTags() {
        ArrayList<Tag> arrayList = this._tags;
        // A null tag list yields a fresh empty list that is not stored, so adding to it does not
        // change the feed.
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final boolean isAlert() {
        return this._isAlert;
    }

    public final boolean isFeatured() {
        return this._isFeatured;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    public final boolean isPinned() {
        return this._isPinned;
    }

    public final void setLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // This field order is the wire format read by Creator.createFromParcel. Adding, removing
        // or reordering a write requires the same change there.
        parcel.writeString(this._id);
        parcel.writeString(this._coverImage);
        parcel.writeString(this._headline);
        parcel.writeString(this._tagline);
        parcel.writeString(this._feedItemType);
        ArrayList<Tag> arrayList = this._tags;
        // Writes 0 for a null list; otherwise writes 1, the size, then each tag in order, matching
        // the count loop in the Creator.
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            for (Tag tag : arrayList) {
                tag.writeToParcel(parcel, flags);
            }
        }
        FeedItem feedItem = this._feedItem;
        // The 0/1 flag lets a null FeedItem come back as null after the round trip.
        if (feedItem == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            feedItem.writeToParcel(parcel, flags);
        }
        parcel.writeString(this._access);
        parcel.writeString(this._publishedOn);
        // Booleans travel as ints, 1 for true and 0 for false, in the order citationRequired,
        // isFeatured, isPinned, isAlert.
        parcel.writeInt(this._citationRequired ? 1 : 0);
        parcel.writeInt(this._isFeatured ? 1 : 0);
        parcel.writeInt(this._isPinned ? 1 : 0);
        parcel.writeInt(this._isAlert ? 1 : 0);
    }

    public Feed(String id, String coverImage, String headline, String tagline, String feedItemType, ArrayList<Tag> tags, FeedItem feedItem, String access, String publishedOn, boolean citationRequired, boolean isFeatured, boolean isPinned, boolean isAlert) {
        this._id = id;
        this._coverImage = coverImage;
        this._headline = headline;
        this._tagline = tagline;
        this._feedItemType = feedItemType;
        this._tags = tags;
        this._feedItem = feedItem;
        this._access = access;
        this._publishedOn = publishedOn;
        this._citationRequired = citationRequired;
        this._isFeatured = isFeatured;
        this._isPinned = isPinned;
        this._isAlert = isAlert;
    }

    // Each set bit in mask replaces the matching argument with its default (null or false).
    public Feed(String id, String coverImage, String headline, String tagline, String feedItemType, ArrayList tags, FeedItem feedItem, String access, String publishedOn, boolean citationRequired, boolean isFeatured, boolean isPinned, boolean isAlert, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : coverImage, (mask & 4) != 0 ? null : headline, (mask & 8) != 0 ? null : tagline, (mask & 16) != 0 ? null : feedItemType, (mask & 32) != 0 ? null : tags, (mask & 64) != 0 ? null : feedItem, (mask & 128) != 0 ? null : access, (mask & 256) != 0 ? null : publishedOn, (mask & 512) != 0 ? false : citationRequired, (mask & 1024) != 0 ? false : isFeatured, (mask & 2048) != 0 ? false : isPinned, (mask & 4096) != 0 ? false : isAlert);
    }
}
