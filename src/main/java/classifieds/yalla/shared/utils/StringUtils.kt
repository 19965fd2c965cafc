package classifieds.yalla.shared.utils

/** Null-safe string checks and clean-ups for texts shown in the UI. */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun isNotBlank(text: CharSequence?): Boolean = !text.isNullOrBlank()

    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !text.isNullOrBlank()

    /** The text without any whitespace, e.g. "1 000" -> "1000". */
    @JvmStatic
    fun getFilteredSpaceString(text: String?): String = text.orEmpty().filterNot { it.isWhitespace() }

    /** Trimmed, with each run of whitespace turned into one space. */
    @JvmStatic
    fun normalize(text: String?): String = text.orEmpty().trim().replace(WHITESPACE, " ")

    /** Trimmed, first letter upper-case. */
    @JvmStatic
    fun format(text: String?): String = text.orEmpty().trim().replaceFirstChar { it.uppercaseChar() }

    @JvmStatic
    fun formatText(text: String?): String = normalize(text)

    @JvmStatic
    fun toDisplayString(text: String?): String = text.orEmpty()

    /** Agrees with equalsIgnoreCase: "Abc" and "aBC" hash alike. */
    @JvmStatic
    fun hashIgnoreCase(text: String): Int =
        text.fold(0) { h, c -> 31 * h + c.uppercaseChar().lowercaseChar().code }

    private val WHITESPACE = Regex("\\s+")
}

/** True when the text holds an HTML tag, such as "<b>" or "</p>". */
fun String.isHtml(): Boolean = Regex("<[a-zA-Z/][^>]*>").containsMatchIn(this)
