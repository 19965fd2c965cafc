package tabs

/** One tab of a Compose tab row: its title and an optional badge next to it. */
data class ComposeTab(
    val title: String,
    val badge: String? = null
)
