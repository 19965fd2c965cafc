package forms

/** State of a password (or login) input: its text, its error (a message or a string resource) and whether it can be edited. */
data class PasswordFieldState(
    val isError: Boolean = false,
    val errorMessage: String = "",
    val text: String = "",
    val isEnabled: Boolean = true,
    val maxLength: Int? = null,
    val errorResId: Int? = null
) {
    val value: String
        get() = text

    val password: String
        get() = text

    val error: String
        get() = errorMessage

    val errorText: String
        get() = errorMessage

    val isValid: Boolean
        get() = !isError
}
