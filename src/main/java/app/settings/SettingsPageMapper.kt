/*
 * Converts a page response; a null id becomes 0 and null strings become empty, so an id of 0
 * cannot be told apart from a missing one.
 */
package app.settings

import classified.yalla.settings.data.model.SettingsPageResponse

fun SettingsPageResponse.toSettingsPage() = SettingsPage(
    id = this.id ?: 0,
    title = this.title.orEmpty(),
    url = this.url.orEmpty(),
    lastUrlPathSegment = this.lastUrlPathSegment.orEmpty()
)
