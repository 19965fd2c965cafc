package locale

/**
 * One app language: code is the app's language code ("en"), serverCode the one the API expects
 * ("en_GB"). isVisible is false for a built-in language the server no longer offers.
 */
data class LocaleModel(
    val code: String,
    val name: String,
    val serverCode: String,
    val isSelected: Boolean,
    val isVisible: Boolean,
)
