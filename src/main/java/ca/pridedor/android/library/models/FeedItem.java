/*
 * Holds the detail body behind one feed entry. All its fields are optional: job details such as
 * position, employer, salary and qualifications, dated time slots, form nodes, contact emails and
 * an attachment reference. Gson fills it from JSON, and as a Parcelable it travels inside a
 * parcelled Feed. Every getter replaces null with an empty string or a fresh empty list, and
 * getType turns the raw type string into the Type enum, with OTHER as the fallback. writeToParcel
 * and the Creator must agree on one field order, which differs from the declaration order.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class FeedItem implements Parcelable {
    /**
     * Android looks up this static field by name when unparcelling a FeedItem, including when
     * Feed's Creator rebuilds its nested item.
     */
    public static final Parcelable.Creator<FeedItem> CREATOR = new FeedItem.Creator();
    @SerializedName("attachment")
    private final String _attachment;
    @SerializedName("body")
    private final String _body;
    @SerializedName("closing_date")
    private final String _closingDate;
    /**
     * The Java name differs from the JSON key contact_info; getContact reads this field.
     */
    @SerializedName("contact_info")
    private final String _contact;
    @SerializedName("dateTimes")
    private final ArrayList<DateTimes> _dateTimes;
    @SerializedName("emails")
    private final ArrayList<String> _emails;
    @SerializedName("employer")
    private final String _employer;
    @SerializedName("external_url")
    private final String _externalUrl;
    @SerializedName("formNodes")
    private final ArrayList<FormNode> _formNodes;
    @SerializedName("location")
    private final String _location;
    @SerializedName("position")
    private final String _position;
    @SerializedName("qualifications")
    private final ArrayList<String> _qualifications;
    @SerializedName("responsibilities")
    private final ArrayList<String> _responsibilities;
    @SerializedName("salary")
    private final String _salary;
    @SerializedName("type")
    private final String _type;
    /**
     * A primitive, so an absent value leaves it false rather than null.
     */
    @SerializedName("withApproval")
    private final boolean _withApproval;

    public enum Type {
        FULL_TIME,
        PART_TIME,
        CONTRACT,
        SEASONAL,
        TEMPORARY,
        CASUAL,
        INTERNSHIP,
        APPRENTICESHIP,
        OTHER
    }

    public FeedItem() {
        // Mask 65535 sets all sixteen bits, so every reference field starts null and withApproval
        // starts false.
        this((String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (ArrayList) null, (ArrayList) null, (String) null, (ArrayList) null, (String) null, false, (ArrayList) null, (ArrayList) null, 65535, (DefaultConstructorMarker) null);
    }

    public int describeContents() {
        return 0;
    }

    public final String getAttachment() {
        String str = this._attachment;
        return str == null ? "" : str;
    }

    public final String getBody() {
        String str = this._body;
        return str == null ? "" : str;
    }

    public final String getClosingDate() {
        String str = this._closingDate;
        return str == null ? "" : str;
    }

    public final String getContact() {
        String str = this._contact;
        return str == null ? "" : str;
    }

    public final ArrayList<DateTimes> getDateTimes() {
        ArrayList<DateTimes> arrayList = this._dateTimes;
        // Each list getter returns a new empty list when the field is null. That list is not
        // stored, so adding to it leaves this item unchanged.
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final ArrayList<String> getEmails() {
        ArrayList<String> arrayList = this._emails;
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final String getEmployer() {
        String str = this._employer;
        return str == null ? "" : str;
    }

    public final String getExternalUrl() {
        String str = this._externalUrl;
        return str == null ? "" : str;
    }

    public final ArrayList<FormNode> getFormNodes() {
        ArrayList<FormNode> arrayList = this._formNodes;
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final String getLocation() {
        String str = this._location;
        return str == null ? "" : str;
    }

    public final String getPosition() {
        String str = this._position;
        return str == null ? "" : str;
    }

    public final ArrayList<String> getQualifications() {
        ArrayList<String> arrayList = this._qualifications;
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final ArrayList<String> getResponsibilities() {
        ArrayList<String> arrayList = this._responsibilities;
        return arrayList == null ? new ArrayList<>() : arrayList;
    }

    public final String getSalary() {
        String str = this._salary;
        return str == null ? "" : str;
    }

    public final Type getType() {
        String str = this._type;
        // The null check comes first because switching on a null String throws
        // NullPointerException.
        if (str != null) {
            switch (str) {
                // The keys are spellings without underscores, such as "FULLTIME" for FULL_TIME.
                // The order of the cases does not matter because each string is distinct.
                case "FULLTIME":
                    return Type.FULL_TIME;
                case "APPRENTICESHIP":
                    return Type.APPRENTICESHIP;
                case "PARTTIME":
                    return Type.PART_TIME;
                case "CONTRACT":
                    return Type.CONTRACT;
                case "TEMPORARY":
                    return Type.TEMPORARY;
                case "INTERNSHIP":
                    return Type.INTERNSHIP;
                case "SEASONAL":
                    return Type.SEASONAL;
                case "CASUAL":
                    return Type.CASUAL;
                default:
                    break;
            }
            // Unmatched strings fall through to OTHER. There is no case for the text "OTHER"; it
            // simply lands here too.
            return Type.OTHER;
        }
        return Type.OTHER;
    }

    public final boolean getWithApproval() {
        return this._withApproval;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // This write order is the wire format: body, closingDate, type, position, employer,
        // location, salary, externalUrl, the two string lists, contact, dateTimes, attachment,
        // withApproval, formNodes, emails. Creator.createFromParcel reads in the same order, so
        // any change must be made in both places.
        parcel.writeString(this._body);
        parcel.writeString(this._closingDate);
        parcel.writeString(this._type);
        parcel.writeString(this._position);
        parcel.writeString(this._employer);
        parcel.writeString(this._location);
        parcel.writeString(this._salary);
        parcel.writeString(this._externalUrl);
        // writeStringList stores the list length ahead of its strings, and createStringArrayList
        // in the Creator reads it back the same way.
        parcel.writeStringList(this._qualifications);
        parcel.writeStringList(this._responsibilities);
        parcel.writeString(this._contact);
        ArrayList<DateTimes> arrayList = this._dateTimes;
        // A null list writes a single 0; otherwise the code writes 1, the size and each DateTimes
        // record in order.
        if (arrayList == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(arrayList.size());
            for (DateTimes dateTimes : arrayList) {
                dateTimes.writeToParcel(parcel, flags);
            }
        }
        parcel.writeString(this._attachment);
        // The boolean travels as 1 or 0 and is read back by comparison with 0.
        parcel.writeInt(this._withApproval ? 1 : 0);
        ArrayList<FormNode> arrayList2 = this._formNodes;
        // Uses the same flag, count and record layout as dateTimes, here for FormNode entries.
        if (arrayList2 == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(arrayList2.size());
            for (FormNode formNode : arrayList2) {
                formNode.writeToParcel(parcel, flags);
            }
        }
        // Written last, so it must also be the last value read in the Creator.
        parcel.writeStringList(this._emails);
    }

    public FeedItem(String body, String closingDate, String type, String position, String employer, String location, String salary, String externalUrl, ArrayList<String> qualifications, ArrayList<String> responsibilities, String contact, ArrayList<DateTimes> dateTimes, String attachment, boolean withApproval, ArrayList<FormNode> formNodes, ArrayList<String> emails) {
        this._body = body;
        this._closingDate = closingDate;
        this._type = type;
        this._position = position;
        this._employer = employer;
        this._location = location;
        this._salary = salary;
        this._externalUrl = externalUrl;
        this._qualifications = qualifications;
        this._responsibilities = responsibilities;
        this._contact = contact;
        this._dateTimes = dateTimes;
        this._attachment = attachment;
        this._withApproval = withApproval;
        this._formNodes = formNodes;
        this._emails = emails;
    }

    // Each set bit in mask replaces the matching argument with its default (null or false).
    public FeedItem(String body, String closingDate, String type, String position, String employer, String location, String salary, String externalUrl, ArrayList qualifications, ArrayList responsibilities, String contact, ArrayList dateTimes, String attachment, boolean withApproval, ArrayList formNodes, ArrayList emails, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : body, (mask & 2) != 0 ? null : closingDate, (mask & 4) != 0 ? null : type, (mask & 8) != 0 ? null : position, (mask & 16) != 0 ? null : employer, (mask & 32) != 0 ? null : location, (mask & 64) != 0 ? null : salary, (mask & 128) != 0 ? null : externalUrl, (mask & 256) != 0 ? null : qualifications, (mask & 512) != 0 ? null : responsibilities, (mask & 1024) != 0 ? null : contact, (mask & 2048) != 0 ? null : dateTimes, (mask & 4096) != 0 ? null : attachment, (mask & 8192) != 0 ? false : withApproval, (mask & 16384) != 0 ? null : formNodes, (mask & 32768) != 0 ? null : emails);
    }

    public static final class Creator implements Parcelable.Creator<FeedItem> {
        @Override
        public final FeedItem createFromParcel(Parcel parcel) {
            ArrayList dateTimes;
            // Each read consumes the next value in the parcel, so these statements must follow
            // writeToParcel exactly.
            String body = parcel.readString();
            String closingDate = parcel.readString();
            String type = parcel.readString();
            String position = parcel.readString();
            String employer = parcel.readString();
            String location = parcel.readString();
            String salary = parcel.readString();
            String externalUrl = parcel.readString();
            ArrayList<String> qualifications = parcel.createStringArrayList();
            ArrayList<String> responsibilities = parcel.createStringArrayList();
            String contact = parcel.readString();
            // A 0 flag restores a null dateTimes list. Otherwise count records are read with
            // DateTimes.CREATOR; for example, a written 1 followed by 2 yields a two-element list.
            if (parcel.readInt() == 0) {
                dateTimes = null;
            } else {
                int count = parcel.readInt();
                dateTimes = new ArrayList(count);
                int index = 0;
                while (index != count) {
                    dateTimes.add(DateTimes.CREATOR.createFromParcel(parcel));
                    index++;
                }
            }
            String attachment = parcel.readString();
            // withApproval sits between the attachment and the formNodes flag, so it must be read
            // here, before the form node block.
            boolean withApproval = parcel.readInt() != 0;
            ArrayList formNodes = null;
            // formNodes stays null unless the flag is nonzero. Each node is rebuilt by
            // FormNode.CREATOR, which must consume exactly what FormNode.writeToParcel wrote, or
            // every later read shifts.
            if (parcel.readInt() != 0) {
                int nodeCount = parcel.readInt();
                formNodes = new ArrayList(nodeCount);
                int nodeIndex = 0;
                while (nodeIndex != nodeCount) {
                    formNodes.add(FormNode.CREATOR.createFromParcel(parcel));
                    nodeIndex++;
                }
            }
            // The emails list is read as the final argument, after all other values, matching its
            // place as the last write.
            return new FeedItem(body, closingDate, type, position, employer, location, salary, externalUrl, qualifications, responsibilities, contact, dateTimes, attachment, withApproval, formNodes, parcel.createStringArrayList());
        }

        @Override
        public final FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    }
}
