/*
 * Maps a JSON object with id, group and slug strings to a value type.
 */
package ca.pridedor.android.library.models

import com.google.gson.annotations.SerializedName

data class Group(
    @SerializedName("id") val id: String,
    @SerializedName("group") val group: String,
    @SerializedName("slug") val slug: String
) {
    /**
     * Folds the fields in declaration order, ((31 * id) + group) * 31 + slug using each string's
     * hash.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + group.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }
}
