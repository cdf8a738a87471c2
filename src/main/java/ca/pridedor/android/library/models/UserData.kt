/*
 * Pairs a user id, community, scope, status and list of groups with a nested User record, each
 * read by Gson from the JSON field of the same name.
 */
package ca.pridedor.android.library.models

import com.google.gson.annotations.SerializedName

data class UserData(
    @SerializedName("userId") val userId: String,
    @SerializedName("community") val community: String,
    @SerializedName("scope") val scope: String,
    @SerializedName("status") val status: String,
    @SerializedName("groups") val groups: List<Group>,
    @SerializedName("user") val user: User
)
