/*
 * Identifies a settings section by a string id, with a display title.
 */
package app.settings

data class SettingsSection(
    val id: String,
    val title: String
)
