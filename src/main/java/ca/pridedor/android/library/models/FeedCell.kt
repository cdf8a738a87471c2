/*
 * Models one feed cell as a type string plus optional CellData, with non-null accessors that
 * substitute "" or a default CellData for fields missing from the JSON. Parcelling writes the
 * type, then a 0/1 presence flag, then the CellData body only when the flag is 1. CREATOR reads in
 * the same order.
 */
package ca.pridedor.android.library.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class FeedCell(
    @SerializedName("cellType") val _cellType: String? = null,
    @SerializedName("data") val _data: CellData? = null
) : Parcelable {
    val cellType: String
        get() = _cellType ?: ""

    val data: CellData
        get() = _data ?: CellData()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(_cellType)
        // The flag lets the reader restore null rather than an empty CellData; CREATOR checks it
        // before it calls the CellData creator, otherwise it would read bytes that were never
        // written.
        if (_data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            _data.writeToParcel(out, flags)
        }
    }

    override fun toString(): String {
        val params: MutableList<String> = emptyList<String>().toMutableList()
        _cellType?.let { params.add("cellType=$it") }
        _data?.let { params.add("data=$it") }
        return "FeedCell(${params.joinToString(", ")})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedCell> = object : Parcelable.Creator<FeedCell> {
            override fun createFromParcel(`in`: Parcel) = FeedCell(
                `in`.readString(),
                if (`in`.readInt() == 0) null else parcelableCreator<CellData>().createFromParcel(`in`)
            )

            override fun newArray(size: Int): Array<FeedCell?> = arrayOfNulls(size)
        }
    }
}
