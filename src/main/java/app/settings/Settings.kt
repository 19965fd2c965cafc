/*
 * Groups one settings section with the pages listed under it.
 */
package app.settings

data class Settings(
    val section: SettingsSection,
    val pages: List<SettingsPage>
)
