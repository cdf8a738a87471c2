/*
 * App version details in which any field may be null.
 */
package ca.pridedor.android.library.models

data class Data(
        val identifier: Int?,
        val releaseDate: String?,
        val appVersion: String?
)
