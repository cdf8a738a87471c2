/*
 * Holds a tag's id, label and slug and carries them through a Parcel as three strings in a fixed
 * order. Unlike the other models here, its fields are non-null, so CREATOR asserts each read.
 */
package ca.pridedor.android.library.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Tag2(
    @SerializedName("id") val id: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("slug") val slug: String
) : Parcelable {
    /**
     * Uses the same 31-based fold as Group over id, tag and slug.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(tag)
        out.writeString(slug)
    }

    override fun toString(): String {
        return "Tag2(id='$id', tag='$tag', slug='$slug')"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tag2> = object : Parcelable.Creator<Tag2> {
            // Reads id, tag and slug in the order writeToParcel wrote them; a null string in the
            // parcel fails with a NullPointerException.
            override fun createFromParcel(`in`: Parcel) = Tag2(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString()!!
            )

            override fun newArray(size: Int): Array<Tag2?> = arrayOfNulls(size)
        }
    }
}
