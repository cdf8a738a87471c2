/*
 * Describes one form input read from JSON, with SerializedName mapping its keys onto immutable
 * fields. It can be passed through Android Parcels. The type is kept as the raw string and
 * converted to NodeInputType on demand. The getters turn null fields into "" or an empty list, so
 * callers never see null.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class NodeInput implements Parcelable {

    public enum NodeInputType {
        NONINPUTTEXT,
        INPUT,
        TEXTAREA,
        NUMBER,
        SINGLESELECT,
        MULTISELECT,
        TIME,
        DATE,
        DATETIME,
        TOGGLE,
        SIGNATURE,
        UNKNOWN
    }

    @SerializedName("type")
    private final String _type;
    @SerializedName("placeholder")
    private final String _placeholder;
    @SerializedName("description")
    private final String _description;
    @SerializedName("values")
    private final ArrayList<String> _values;
    @SerializedName("id")
    private final String _id;
    @SerializedName("label")
    private final String _label;
    @SerializedName("isRequired")
    private final boolean _isRequired;

    public NodeInput() {
        // All fields start null and false; the getters supply the defaults.
        this(null, null, null, null, null, null, false);
    }

    public NodeInput(
            String type,
            String placeholder,
            String description,
            ArrayList<String> values,
            String id,
            String label,
            boolean isRequired
    ) {
        _type = type;
        _placeholder = placeholder;
        _description = description;
        _values = values;
        _id = id;
        _label = label;
        _isRequired = isRequired;
    }

    public static final Creator<NodeInput> CREATOR = new Creator<NodeInput>() {
        @Override
        public NodeInput createFromParcel(Parcel in) {
            return new NodeInput(in);
        }

        @Override
        public NodeInput[] newArray(int size) {
            return new NodeInput[size];
        }
    };

    private NodeInput(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them. Reordering either side
        // without the other shifts every later value.
        _type = in.readString();
        _placeholder = in.readString();
        _description = in.readString();
        // Pairs with writeStringList; a null list written there comes back null here.
        _values = in.createStringArrayList();
        _id = in.readString();
        _label = in.readString();
        // The boolean travels as an int, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        _isRequired = in.readInt() != 0;
    }

    public String getDescription() {
        return _description != null ? _description : "";
    }

    public String getId() {
        return _id != null ? _id : "";
    }

    public String getLabel() {
        return _label != null ? _label : "";
    }

    public String getPlaceholder() {
        return _placeholder != null ? _placeholder : "";
    }

    public NodeInputType getType() {
        // Exact, case-sensitive match of the raw string against the enum names. "TIME" gives TIME,
        // while "time", null or any other string gives UNKNOWN. The raw text stays available
        // through getTypeAsString.
        return _type != null
                ? (_type.equals("INPUT")
                ? NodeInputType.INPUT
                : (_type.equals("NONINPUTTEXT")
                ? NodeInputType.NONINPUTTEXT
                : (_type.equals("TEXTAREA")
                ? NodeInputType.TEXTAREA
                : (_type.equals("SINGLESELECT")
                ? NodeInputType.SINGLESELECT
                : (_type.equals("MULTISELECT")
                ? NodeInputType.MULTISELECT
                : (_type.equals("NUMBER")
                ? NodeInputType.NUMBER
                : (_type.equals("TIME")
                ? NodeInputType.TIME
                : (_type.equals("DATE")
                ? NodeInputType.DATE
                : (_type.equals("DATETIME")
                ? NodeInputType.DATETIME
                : (_type.equals("TOGGLE")
                ? NodeInputType.TOGGLE
                : (_type.equals("SIGNATURE")
                ? NodeInputType.SIGNATURE
                : NodeInputType.UNKNOWN)))))))))))
                : NodeInputType.UNKNOWN;
    }

    public String getTypeAsString() {
        return _type != null ? _type : "";
    }

    public ArrayList<String> getValues() {
        // Returns the stored list itself when present, so changes made by callers reach this
        // object. A null field yields a fresh empty list each call, and changes to it are lost.
        return _values != null ? _values : new ArrayList<>();
    }

    public boolean isRequired() {
        return _isRequired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order here is the contract the private Parcel constructor reads back.
        out.writeString(_type);
        out.writeString(_placeholder);
        out.writeString(_description);
        out.writeStringList(_values);
        out.writeString(_id);
        out.writeString(_label);
        out.writeInt(_isRequired ? 1 : 0);
    }
}
