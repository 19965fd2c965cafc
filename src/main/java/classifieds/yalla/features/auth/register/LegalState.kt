package classifieds.yalla.features.auth.register

/**
 * All fields default to off or empty, so the legal checkbox starts hidden, unchecked and without
 * error.
 */
data class LegalState(
    val showLegalCheckBox: Boolean = false,
    val legalCheckBoxChecked: Boolean = false,
    val legalText: CharSequence = "",
    val isLegalCheckBoxError: Boolean = false,
    val isPoland: Boolean = false
) {
    // The terms widget (with its error display) is the Poland flow; isValidInput checks the box only there.
    val showTermsWidget: Boolean get() = isPoland
}
