/*
 * Holds one settings page: a numeric id, title, URL and last path segment.
 */
package app.settings

data class SettingsPage(
    val id: Int,
    val title: String,
    val url: String,
    val lastUrlPathSegment: String
)
