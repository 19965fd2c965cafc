package remotepages

import app.settings.SettingsPage

/** A settings row loaded from the server: a web page, or a section opening its own sub-menu. */
data class RemotePage(
    val id: Int,
    val title: String,
    val target: PageTarget
)

/** Where a remote settings row leads; value is the page URL or the section id. */
sealed class PageTarget {
    abstract val value: String

    data class Website(override val value: String) : PageTarget()

    data class SubMenu(override val value: String) : PageTarget()
}

object RemotePageMapper {
    /** A page of the main menu opens its URL. */
    fun SettingsPage.toRemotePage(): RemotePage =
        RemotePage(id = id, title = title, target = PageTarget.Website(url))
}
