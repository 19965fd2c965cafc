/*
 * Maps a section response, turning a null id or title into an empty string.
 */
package app.settings

import classified.yalla.settings.data.model.SettingsSectionResponse

fun SettingsSectionResponse.toSettingsSection() = SettingsSection(
    id = this.id.orEmpty(),
    title = this.title.orEmpty()
)
