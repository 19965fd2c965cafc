package pages

import app.settings.SettingsPage

/** A row of a settings sub-menu: its title and the web page it opens. */
data class SubMenuPage(
    val id: Int,
    private val pageTitle: String,
    val website: Website
) {
    fun title(): String = pageTitle

    data class Website(val url: String)
}

object SubMenuPageMapper {
    fun map(page: SettingsPage): SubMenuPage =
        SubMenuPage(id = page.id, pageTitle = page.title, website = SubMenuPage.Website(page.url))
}
