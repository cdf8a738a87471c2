/*
 * Holds an optional single date or a start/end pair read from JSON by Gson, and carries it between
 * Android components as a Parcelable. writeToParcel and CREATOR must agree on field order, so
 * date, start and end are written and then read back in that exact sequence.
 */
package ca.pridedor.android.library.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DateRange(
    @SerializedName("date") val date: String? = null,
    @SerializedName("start") val start: String? = null,
    @SerializedName("end") val end: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
        out.writeString(start)
        out.writeString(end)
    }

    /**
     * Lists only the non-null fields, so DateRange(start = "a") prints "DateRange(start=a)" and an
     * all-null range prints "DateRange()".
     */
    override fun toString(): String {
        val params: MutableList<String> = emptyList<String>().toMutableList()
        date?.let { params.add("date=$it") }
        start?.let { params.add("start=$it") }
        end?.let { params.add("end=$it") }
        return "DateRange(${params.joinToString(", ")})"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DateRange> = object : Parcelable.Creator<DateRange> {
            override fun createFromParcel(`in`: Parcel) = DateRange(
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
            )

            override fun newArray(size: Int): Array<DateRange?> = arrayOfNulls(size)
        }
    }
}
