/*
 * Holds a non-empty id string and, from API 29 on, a platform LocusId built from it. Equality and
 * hashing depend only on the string, so two instances built from the same id are equal on every
 * API level.
 */
package app.compat;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

/**
 * Wrapper around an id string and, on API 29 and above, the matching "LocusId".
 */
public final class LocusIdCompat {
    public final String idString;
    public final LocusId locusId;

    public LocusIdCompat(String id) {
        // TextUtils.isEmpty is true for both null and "", so the constructor rejects both and
        // idString is always set.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("id cannot be empty");
        }
        this.idString = id;
        // LocusId exists only from API 29, so older versions keep locusId null and callers must
        // check for that.
        if (Build.VERSION.SDK_INT >= 29) {
            locusId = LocusIdFactory.create(id);
        } else {
            locusId = null;
        }
    }

    /**
     * Shows only the id's length, e.g. "abc" prints as LocusIdCompat[3_chars].
     */
    public String toString() {
        int length = idString.length();
        return "LocusIdCompat[" + length + "_chars]";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LocusIdCompat other = (LocusIdCompat) obj;
        String str = idString;
        String str2 = other.idString;
        if (str == null) {
            return str2 == null;
        }
        return str.equals(str2);
    }

    public int hashCode() {
        String str = idString;
        // Uses the same field as equals, so equal ids always give equal hashes.
        return 31 + (str == null ? 0 : str.hashCode());
    }

    public static final class LocusIdFactory {
        public static LocusId create(String id) {
            return new LocusId(id);
        }
    }
}
