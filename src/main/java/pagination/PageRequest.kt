package pagination

/** The next page to load: its number and cursor; not eligible when there is no further page. */
class PageRequest(
    val page: Int,
    val cursor: String? = null,
    val isEligible: Boolean = true
)
