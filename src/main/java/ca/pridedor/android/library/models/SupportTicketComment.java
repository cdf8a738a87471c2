/*
 * Represents a ticket comment that can hold nested replies, forming a tree. It is parcelable: the
 * commenter and the reply list each carry a presence flag, and replies are written and read
 * recursively in the same Parcel. Companion.findComment walks the tree depth-first to find a
 * comment by id. The static findComment delegates to it.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class SupportTicketComment implements Parcelable {

    // MEMBERS
    @SerializedName("id")
    private final String _id;
    @SerializedName("message")
    private final String _message;
    @SerializedName("timestamp")
    private final String _timestamp;
    @SerializedName("commenter")
    private final SupportTicketCommenter _commenter;
    @SerializedName("parents")
    private final ArrayList<String> _parents;
    @SerializedName("replies")
    private final ArrayList<SupportTicketComment> _replies;

    // COMPANION
    public static final Companion Companion = new Companion();
    /**
     * Used both by Android and by the recursive reads of SupportTicket and of nested replies.
     */
    public static final Creator<SupportTicketComment> CREATOR = new Creator<SupportTicketComment>() {
        @Override
        public SupportTicketComment createFromParcel(Parcel in) {
            return new SupportTicketComment(in);
        }

        @Override
        public SupportTicketComment[] newArray(int size) {
            return new SupportTicketComment[size];
        }
    };

    // CONSTRUCTORS
    public SupportTicketComment() {
        this(null, null, null, null, null, null);
    }

    public SupportTicketComment(String id, String message, String timestamp, SupportTicketCommenter commenter, ArrayList<String> parents, ArrayList<SupportTicketComment> replies) {
        _id = id;
        _message = message;
        _timestamp = timestamp;
        _commenter = commenter;
        _parents = parents;
        _replies = replies;
    }

    // PRIVATE CONSTRUCTORS

    private SupportTicketComment(Parcel in) {
        _id = in.readString();
        _message = in.readString();
        _timestamp = in.readString();

        // The int flag written by writeToParcel says whether a commenter body follows; 0 restores
        // null.
        _commenter = in.readInt() == 0
                ? null
                : SupportTicketCommenter.CREATOR.createFromParcel(in);

        // String list written with writeStringList; a null list comes back null.
        _parents = in.createStringArrayList();
        if (in.readInt() == 0) {
            _replies = null;
        } else {
            // Each reply is a full comment read recursively, so a reply's own replies are consumed
            // before the next sibling.
            int size = in.readInt();
            ArrayList<SupportTicketComment> replies = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                replies.add(SupportTicketComment.CREATOR.createFromParcel(in));
            }
            _replies = replies;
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
        out.writeString(_timestamp);

        // The flag precedes the commenter body so the reader knows whether to parse one.
        if (_commenter == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            _commenter.writeToParcel(out, flags);
        }

        out.writeStringList(_parents);

        if (_replies == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(_replies.size());
            for (SupportTicketComment reply : _replies) {
                reply.writeToParcel(out, flags);
            }
        }
    }

    // PUBLIC METHODS
    public SupportTicketCommenter getCommenter() {
        // A null commenter yields a new commenter with all null fields, whose getters all return
        // "".
        return _commenter != null ? _commenter : new SupportTicketCommenter(null, null, null, null, null, null);
    }

    public String getId() {
        return _id != null ? _id : "";
    }

    public String getMessage() {
        return _message != null ? _message : "";
    }

    public ArrayList<String> getParents() {
        return _parents != null ? _parents : new ArrayList<>();
    }

    public ArrayList<SupportTicketComment> getReplies() {
        return _replies != null ? _replies : new ArrayList<>();
    }

    public String getTimestamp() {
        return _timestamp != null ? _timestamp : "";
    }

    /**
     * Companion.findComment as a static, the form Kotlin callers use.
     */
    public static SupportTicketComment findComment(String id, ArrayList<SupportTicketComment> comments) {
        return Companion.findComment(id, comments);
    }

    public static final class Companion {
        private Companion() { }

        public SupportTicketComment findComment(String id, ArrayList<SupportTicketComment> comments) {
            // Depth-first: each comment is checked, then its whole reply subtree, before the next
            // sibling. For [A with reply B, C], a search for C visits A, B, then C. The list must
            // not be null. getReplies never returns null, so the recursion stops at leaves. A null
            // result means no match.
            for (SupportTicketComment comment : comments) {
                // getId maps a null id to "", so searching for "" matches a comment whose id is
                // null.
                if (comment.getId().equals(id)) return comment;

                SupportTicketComment matchingReply = findComment(id, comment.getReplies());
                if (matchingReply != null) {
                    return matchingReply;
                }
            }
            return null;
        }
    }
}
