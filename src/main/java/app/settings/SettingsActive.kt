/*
 * Holds the slug, title, menu subsection and URL of one active settings entry.
 */
package app.settings

data class SettingsActive(
    val slug: String,
    val title: String,
    val menuSubsection: String,
    val url: String
)
