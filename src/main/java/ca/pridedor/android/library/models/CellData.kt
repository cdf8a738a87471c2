/*
 * Cell content that Gson can fill from JSON, with each field mapped to the key in its
 * @SerializedName. It can also be passed between Android components as a Parcelable. Every field
 * is nullable and defaults to null, so an absent key leaves its field null. toString reports only
 * the fields that are set.
 */
package ca.pridedor.android.library.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable cell content; toString lists only the fields that are set.
 */
@Parcelize
data class CellData(
        @SerializedName("published") val published: String? = null,
        @SerializedName("group") val group: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("src") val src: String? = null,
        @SerializedName("body") val body: String? = null,
        @SerializedName("tags") val tags: List<Tag2>? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("date") val date: String? = null,
        @SerializedName("dates") val dates: List<DateRange>? = null,
        @SerializedName("contentGroups") val contentGroups: List<String>? = null,
        @SerializedName("value") val value: List<FeedItem2>? = null,
) : Parcelable {
    /**
     * Replaces the data-class toString so that null fields are left out; with only title "A" and
     * type "b" set, it gives "CellData(title=A, type=b)".
     */
    override fun toString(): String {
        val result = arrayListOf<String>()
        published?.let {
            result.add("published=$it")
        }
        group?.let {
            result.add("group=$it")
        }
        title?.let {
            result.add("title=$it")
        }
        src?.let {
            result.add("src=$it")
        }
        body?.let {
            result.add("body=$it")
        }
        // List fields are joined with joinToString's default ", " separator, so an empty list
        // still shows as "tags=".
        tags?.let {
            result.add("tags=${it.joinToString()}")
        }
        type?.let {
            result.add("type=$it")
        }
        date?.let {
            result.add("date=$it")
        }
        dates?.let {
            result.add("dates=${it.joinToString()}")
        }
        contentGroups?.let {
            result.add("contentGroups=${it.joinToString()}")
        }
        value?.let {
            result.add("value=${it.joinToString()}")
        }
        // When every field is null, the result is "CellData()".
        return "CellData(${result.joinToString(", ")})"
    }
}
