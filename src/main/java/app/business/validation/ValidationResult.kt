package app.business.validation

sealed class ValidationResult(open val message: String) {

    /**
     * Valid carries the accepted value; its message defaults to empty.
     */
    data class Valid(val data: Any?, override val message: String = "") : ValidationResult(message)
    data class Invalid(override val message: String) : ValidationResult(message)

    /**
     * True only for Valid; Invalid always carries a message.
     */
    val isValid: Boolean get() = this is Valid
    val isInvalid: Boolean get() = !isValid

}
