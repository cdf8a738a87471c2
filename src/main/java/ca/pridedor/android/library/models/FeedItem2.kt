/*
 * Represents one feed entry with an id, a type, an order key and a list of FeedCell, each exposed
 * through a non-null getter that falls back to "" or an empty list. The parcel layout is three
 * strings, a presence flag, then a count followed by that many FeedCell bodies, and CREATOR reads
 * the same sequence. FeedResponse writes and reads these items inline inside its own parcel.
 */
package ca.pridedor.android.library.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedItem2(
    @SerializedName("dataId") val _dataId: String? = null,
    @SerializedName("type") val _type: String? = null,
    @SerializedName("orderKey") val _orderKey: String? = null,
    @SerializedName("feedCells") val _feedCells: List<FeedCell>? = null
) : Parcelable {
    val dataId: String
        get() = _dataId ?: ""
    val type: String
        get() = _type ?: ""
    val orderKey: String
        get() = _orderKey ?: ""
    val feedCells: List<FeedCell>
        get() = _feedCells ?: emptyList()

    /**
     * Declared outside the constructor, so it is not parcelled, is ignored by the data-class
     * equals, hashCode and copy, and starts at false again after unparcelling.
     */
    var isLiked: Boolean = false

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_dataId)
        out.writeString(_type)
        out.writeString(_orderKey)
        if (_feedCells == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The size goes before the elements so the reader knows how many FeedCell bodies
            // follow; two cells give 1, 2, cell, cell.
            out.writeInt(_feedCells.size)
            _feedCells.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    override fun toString(): String {
        val params: MutableList<String> = emptyList<String>().toMutableList()
        _dataId?.let { params.add("dataId=$it") }
        _type?.let { params.add("type=$it") }
        _orderKey?.let { params.add("orderKey=$it") }
        _feedCells?.let { params.add("feedCells=${it.joinToString()}") }
        return "FeedItem2(${params.joinToString(", ")})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedItem2> = object : Parcelable.Creator<FeedItem2> {
            override fun createFromParcel(`in`: Parcel) = FeedItem2(
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                if (`in`.readInt() == 0) null
                else mutableListOf<FeedCell>().apply {
                    val thisData = this
                    // The range end is read once when the range is built, so the loop consumes
                    // exactly the written number of FeedCell records.
                    for (i in 0 until `in`.readInt()) {
                        val data = FeedCell.CREATOR.createFromParcel(`in`)
                        thisData.add(data)
                    }
                }
            )

            override fun newArray(size: Int): Array<FeedItem2?> = arrayOfNulls(size)
        }
    }
}
