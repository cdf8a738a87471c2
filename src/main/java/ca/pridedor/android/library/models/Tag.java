/*
 * A parcelable tag with an id, a display text and a slug, read from JSON. Equality and hashing use
 * only the id and the slug, through the null-to-"" getters. So tags differing only in display text
 * count as the same.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class Tag implements Parcelable {

    // MEMBERS

    @SerializedName("id")
    private final String _id;
    @SerializedName("tag")
    private final String _tag;
    @SerializedName("slug")
    private final String _slug;

    // CONSTRUCTORS

    public Tag() {
        this(null, null, null);
    }

    public Tag(String id, String tag, String slug){
        _id = id;
        _tag = tag;
        _slug = slug;
    }

    // COMPANION

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    // PRIVATE

    private Tag(Parcel in) {
        _id = in.readString();
        _tag = in.readString();
        _slug = in.readString();
    }

    // PUBLIC OVERRIDDEN

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Tag) {
            Tag tag = (Tag) obj;
            // Goes through the getters, so a null id equals an "" id; the display text is ignored.
            return tag.getId().equals(this.getId()) && tag.getSlug().equals(this.getSlug());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same two getter values equals compares, keeping them consistent: hash(id) *
        // 31 + hash(slug).
        int result = getId().hashCode();
        result = 31 * result + getSlug().hashCode();
        return result;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(_id);
        out.writeString(_tag);
        out.writeString(_slug);
    }

    // PUBLIC METHODS

    public String getId() {
        return _id != null ? _id : "";
    }

    public String getSlug() {
        return _slug != null ? _slug : "";
    }

    public String getTag() {
        return _tag != null ? _tag : "";
    }
}
