/*
 * Holds a dialling code and a phone number together as one value.
 */
package classifieds.yalla.shared.widgets

data class CodeAndPhone(
    val code: String,
    val phone: String
) {
    private val codeAndPhone = code + phone
}
