/*
 * Holds a nullable Data payload describing an app version.
 */
package ca.pridedor.android.library.models

data class AppVersionResponse(
        val data: Data?
)
