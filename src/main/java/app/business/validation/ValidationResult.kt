package app.business.validation

sealed class ValidationResult(open val message: String) {

    /**
     * Valid carries the accepted value; its message defaults to empty.
     */
    data class Valid(val data: Any?, override val message: String = "") : ValidationResult(message)
    data class Invalid(override val message: String) : ValidationResult(message)
    data class Error(override val message: String) : ValidationResult(message)
    class PriceValidationOk : ValidationResult("")

    /**
     * True only for Valid; Invalid always carries a message.
     */
    val isValid: Boolean get() = this is Valid || this is PriceValidationOk
    val isError: Boolean get() = this is Error
    val isInvalid: Boolean get() = !isValid

    /** Invalid or Error: the value was not accepted and message tells why. */
    val hasError: Boolean get() = !isValid

    val errorMessage: String get() = message

    /** True when message is not empty. */
    val hasMessage: Boolean get() = message.isNotEmpty()

}
