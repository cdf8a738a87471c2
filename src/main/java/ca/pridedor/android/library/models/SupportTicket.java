/*
 * Holds a support ticket read from JSON: five string fields plus a list of comments. It is
 * parcelable for passing between Android components. The comment list is written inline into the
 * same Parcel: a presence flag, then a count, then each comment's own fields. The getters replace
 * null with "" or an empty list.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SupportTicket implements Parcelable {

    // MEMBERS
    @SerializedName("id")
    private final String _id;
    @SerializedName("message")
    private final String _message;
    @SerializedName("type")
    private final String _type;
    @SerializedName("status")
    private final String _status;
    @SerializedName("timestamp")
    private final String _timestamp;
    @SerializedName("comments")
    private final ArrayList<SupportTicketComment> _comments;

    // CONSTRUCTORS

    public SupportTicket() {
        this(null, null, null, null, null, null);
    }

    public SupportTicket(String id, String message, String type, String status, String timestamp, ArrayList<SupportTicketComment> comments) {
        _id = id;
        _message = message;
        _type = type;
        _status = status;
        _timestamp = timestamp;
        _comments = comments;
    }

    // COMPANION

    public static final Creator<SupportTicket> CREATOR = new Creator<SupportTicket>() {
        @Override
        public SupportTicket createFromParcel(Parcel in) {
            return new SupportTicket(in);
        }

        @Override
        public SupportTicket[] newArray(int size) {
            return new SupportTicket[size];
        }
    };

    // PRIVATE

    private SupportTicket(Parcel in) {
        _id = in.readString();
        _message = in.readString();
        _type = in.readString();
        _status = in.readString();
        _timestamp = in.readString();
        // A 0 flag means the comment list was null when written, which keeps null distinct from an
        // empty list.
        if (in.readInt() == 0) {
            _comments = null;
        } else {
            // The count written by writeToParcel says how many comments to read. Each comment is
            // read straight from the same Parcel with SupportTicketComment.CREATOR, matching the
            // inline writes.
            int size = in.readInt();
            ArrayList<SupportTicketComment> comments = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                comments.add(SupportTicketComment.CREATOR.createFromParcel(in));
            }
            _comments = comments;
        }
    }

    // PUBLIC OVERRIDDEN METHODS

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(_id);
        out.writeString(_message);
        out.writeString(_type);
        out.writeString(_status);
        out.writeString(_timestamp);

        // Writes the flag and count ahead of the items so the reader knows whether a list exists
        // and how long it is. A list of 3 writes 1, 3, then three comment bodies.
        if (_comments == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(_comments.size());
            for (SupportTicketComment comment : _comments) {
                comment.writeToParcel(out, flags);
            }
        }
    }

    // PUBLIC METHODS

    public ArrayList<SupportTicketComment> getComments() {
        // A null list yields a new empty list, so changes to it are not kept.
        return _comments != null ? _comments : new ArrayList<>();
    }

    public String getId() {
        return _id != null ? _id : "";
    }

    public String getMessage() {
        return _message != null ? _message : "";
    }

    public String getStatus() {
        return _status != null ? _status : "";
    }

    public String getTimestamp() {
        return _timestamp != null ? _timestamp : "";
    }

    public String getType() {
        return _type != null ? _type : "";
    }
}
