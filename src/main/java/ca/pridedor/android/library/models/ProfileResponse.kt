/*
 * Maps the top-level JSON "data" field onto a UserData value.
 */
package ca.pridedor.android.library.models

import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    @SerializedName("data") val data: UserData
)
