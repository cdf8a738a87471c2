/*
 * Holds a comment author's name, email, role and member id, as six strings read from JSON. It is
 * parcelable for passing between Android components. The getters return "" in place of null.
 * SupportTicketComment embeds it and writes it into its own Parcel after a presence flag.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class SupportTicketCommenter implements Parcelable {

    // MEMBERS
    @SerializedName("firstName")
    private final String _firstName;
    @SerializedName("lastName")
    private final String _lastName;
    @SerializedName("fullName")
    private final String _fullName;
    @SerializedName("email")
    private final String _email;
    @SerializedName("role")
    private final String _role;
    @SerializedName("memberId")
    private final String _memberId;

    // COMPANION
    public static final Creator<SupportTicketCommenter> CREATOR = new Creator<SupportTicketCommenter>() {
        @Override
        public SupportTicketCommenter createFromParcel(Parcel in) {
            return new SupportTicketCommenter(in);
        }

        @Override
        public SupportTicketCommenter[] newArray(int size) {
            return new SupportTicketCommenter[size];
        }
    };

    // CONSTRUCTORS
    public SupportTicketCommenter() {
        // All six fields start null; every getter then returns "".
        this(null, null, null, null, null, null);
    }

    public SupportTicketCommenter(String firstName, String lastName, String fullName, String email, String role, String memberId) {
        _firstName = firstName;
        _lastName = lastName;
        _fullName = fullName;
        _email = email;
        _role = role;
        _memberId = memberId;
    }

    // PRIVATE CONSTRUCTORS
    private SupportTicketCommenter(Parcel in) {
        // Read order must match the six writeString calls in writeToParcel exactly. Each value is
        // a plain string, so a swap would silently mix up fields rather than fail.
        _firstName = in.readString();
        _lastName = in.readString();
        _fullName = in.readString();
        _email = in.readString();
        _role = in.readString();
        _memberId = in.readString();
    }

    // OVERRIDDEN METHODS
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This fixed order is the layout the private constructor and SupportTicketComment's nested
        // reads depend on.
        out.writeString(_firstName);
        out.writeString(_lastName);
        out.writeString(_fullName);
        out.writeString(_email);
        out.writeString(_role);
        out.writeString(_memberId);
    }

    // PUBLIC METHODS
    public String getEmail() {
        // Like every getter here, it substitutes "" for a null field.
        return _email != null ? _email : "";
    }

    public String getFirstName() {
        return _firstName != null ? _firstName : "";
    }

    public String getFullName() {
        return _fullName != null ? _fullName : "";
    }

    public String getLastName() {
        return _lastName != null ? _lastName : "";
    }

    public String getMemberId() {
        return _memberId != null ? _memberId : "";
    }

    public String getRole() {
        return _role != null ? _role : "";
    }
}
