/*
 * Wraps the feed and likes lists returned together, giving empty lists when either JSON field is
 * absent. Each list is parcelled as a 0/1 presence flag, then a size and that many FeedItem2
 * bodies, feed first and likes second. CREATOR must read them in that order, because both lists
 * share one layout and nothing in the parcel tells them apart.
 */
package ca.pridedor.android.library.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FeedResponse(
    @SerializedName("feed") val _feed: List<FeedItem2>? = null,
    @SerializedName("likes") val _likes: List<FeedItem2>? = null
) : Parcelable {
    val feed: List<FeedItem2>
        get() = _feed ?: emptyList()
    val likes: List<FeedItem2>
        get() = _likes ?: emptyList()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (_feed == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(_feed.size)
            _feed.forEach {
                it.writeToParcel(out, flags)
            }
        }
        // Likes start right after the last feed item, so any mismatch in the feed section shifts
        // every later read.
        if (_likes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(_likes.size)
            _likes.forEach {
                it.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedResponse> = object : Parcelable.Creator<FeedResponse> {
            override fun createFromParcel(`in`: Parcel) = FeedResponse(
                if (`in`.readInt() == 0) null
                else mutableListOf<FeedItem2>().apply {
                    val thisData = this
                    for (i in 0 until `in`.readInt()) {
                        val data = FeedItem2.CREATOR.createFromParcel(`in`)
                        thisData.add(data)
                    }
                },
                if (`in`.readInt() == 0) null
                else mutableListOf<FeedItem2>().apply {
                    val thisData = this
                    for (i in 0 until `in`.readInt()) {
                        val data = FeedItem2.CREATOR.createFromParcel(`in`)
                        thisData.add(data)
                    }
                }
            )

            override fun newArray(size: Int): Array<FeedResponse?> = arrayOfNulls(size)
        }
    }
}
