/*
 * Converts the response model, turning each null string field into an empty string, so
 * SettingsActive never holds null.
 */
package app.settings

import classified.yalla.settings.data.model.SettingsActiveResponse

fun SettingsActiveResponse.toSettingsActive() = SettingsActive(
    slug = this.slug.orEmpty(),
    title = this.title.orEmpty(),
    url = this.url.orEmpty(),
    menuSubsection = this.menuSubsection.orEmpty()
)
