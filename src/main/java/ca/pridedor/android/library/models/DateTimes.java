/*
 * Holds one dated time slot as raw strings: id, date, start time and end time. Gson fills it, and
 * as a Parcelable it can be passed between Android components. No field is parsed or validated;
 * null values are kept, and each getter turns them into an empty string. writeToParcel and Creator
 * share one fixed order: id, date, start time, end time.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DateTimes implements Parcelable {
    public static final Parcelable.Creator<DateTimes> CREATOR = new DateTimes.Creator();
    @SerializedName("date")
    private final String _date;
    @SerializedName("endTime")
    private final String _endTime;
    @SerializedName("id")
    private final String _id;
    @SerializedName("startTime")
    private final String _startTime;

    public DateTimes() {
        // Mask 15 covers all four bits, so every field starts null.
        this((String) null, (String) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns "" rather than null, so callers can display or compare the value without null
     * checks.
     */
    public final String getDate() {
        String str = this._date;
        return str == null ? "" : str;
    }

    public final String getEndTime() {
        String str = this._endTime;
        return str == null ? "" : str;
    }

    public final String getId() {
        String str = this._id;
        return str == null ? "" : str;
    }

    public final String getStartTime() {
        String str = this._startTime;
        return str == null ? "" : str;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // This order differs from the field declarations, and it must match the reads in
        // Creator.createFromParcel.
        parcel.writeString(this._id);
        parcel.writeString(this._date);
        parcel.writeString(this._startTime);
        parcel.writeString(this._endTime);
    }

    public DateTimes(String id, String date, String startTime, String endTime) {
        this._id = id;
        this._date = date;
        this._startTime = startTime;
        this._endTime = endTime;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public DateTimes(String id, String date, String startTime, String endTime, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : date, (mask & 4) != 0 ? null : startTime, (mask & 8) != 0 ? null : endTime);
    }

    public static final class Creator implements Parcelable.Creator<DateTimes> {
        @Override
        public final DateTimes createFromParcel(Parcel parcel) {
            // Arguments are evaluated left to right, so the four reads fill id, date, startTime
            // and endTime in the order they were written.
            return new DateTimes(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final DateTimes[] newArray(int size) {
            return new DateTimes[size];
        }
    }
}
