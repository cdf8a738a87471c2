/*
 * Holds the metadata of one attached file. Gson fills it through the SerializedName keys, and as a
 * Parcelable it can be passed between Android components. Every field may be null; the getters
 * hide that by returning an empty string, or 0 for the size. writeToParcel and the nested Creator
 * must stay in step, because the Creator reads each value in the exact order writeToParcel wrote
 * it.
 */
package ca.pridedor.android.library.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Attachment implements Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<Attachment> CREATOR = new Attachment.Creator();
    @SerializedName("displayName")
    private final String _displayName;
    @SerializedName("extension")
    private final String _extension;
    @SerializedName("filePath")
    private final String _filePath;
    @SerializedName("fileSize")
    private final Long _fileSize;
    @SerializedName("mimeType")
    private final String _mimeType;
    @SerializedName("originalFileName")
    private final String _originalFileName;

    public Attachment() {
        // Mask 63 sets all six low bits, so every field starts null and each getter returns its
        // empty default.
        this((String) null, (String) null, (String) null, (Long) null, (String) null, (String) null, 63, (DefaultConstructorMarker) null);
    }

    public int describeContents() {
        return 0;
    }

    public final String getDisplayName() {
        String str = this._displayName;
        return str == null ? "" : str;
    }

    public final String getExtension() {
        String str = this._extension;
        return str == null ? "" : str;
    }

    public final String getFilePath() {
        String str = this._filePath;
        return str == null ? "" : str;
    }

    public final long getFileSize() {
        Long fileSize = this._fileSize;
        return fileSize != null ? fileSize.longValue() : 0;
    }

    public final String getMimeType() {
        String str = this._mimeType;
        return str == null ? "" : str;
    }

    public final String getOriginalFileName() {
        String str = this._originalFileName;
        return str == null ? "" : str;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this._filePath);
        parcel.writeString(this._extension);
        parcel.writeString(this._mimeType);
        Long fileSize = this._fileSize;
        // A 0/1 flag comes before the size because Parcel has no nullable long; the Creator reads
        // this flag to decide whether a long follows.
        if (fileSize == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(fileSize.longValue());
        }
        parcel.writeString(this._originalFileName);
        parcel.writeString(this._displayName);
    }

    public Attachment(String filePath, String extension, String mimeType, Long fileSize, String originalFileName, String displayName) {
        this._filePath = filePath;
        this._extension = extension;
        this._mimeType = mimeType;
        this._fileSize = fileSize;
        this._originalFileName = originalFileName;
        this._displayName = displayName;
    }

    // Each set bit in mask replaces the matching argument with its default (null).
    public Attachment(String filePath, String extension, String mimeType, Long fileSize, String originalFileName, String displayName, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : filePath, (mask & 2) != 0 ? null : extension, (mask & 4) != 0 ? null : mimeType, (mask & 8) != 0 ? null : fileSize, (mask & 16) != 0 ? null : originalFileName, (mask & 32) != 0 ? null : displayName);
    }

    public static final class Creator implements Parcelable.Creator<Attachment> {
        @Override
        public final Attachment createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so these reads run in the order
            // writeToParcel wrote them: filePath, extension, mimeType, the size flag and size,
            // originalFileName, displayName. Reordering the constructor parameters without
            // changing the writes would shift every field.
            return new Attachment(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 0 ? null : parcel.readLong(), parcel.readString(), parcel.readString());
        }

        @Override
        public final Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    }
}
