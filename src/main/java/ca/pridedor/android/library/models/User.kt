/*
 * Holds one user's email, first and last name, username and full name as immutable values that
 * Gson fills from the JSON fields of the same names.
 */
package ca.pridedor.android.library.models

import com.google.gson.annotations.SerializedName

data class User(
    @SerializedName("email") val email: String,
    @SerializedName("firstName") val firstName: String,
    @SerializedName("lastName") val lastName: String,
    @SerializedName("username") val username: String,
    @SerializedName("fullName") val fullName: String
)
