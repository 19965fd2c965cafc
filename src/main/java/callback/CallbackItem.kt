/*
 * Immutable value bundling a phone code and number with titles, placeholder, two flags and an
 * optional error.
 */
package callback

data class CallbackItem(
    val phoneCode: String,
    val title: String,
    val subTitle: String?,
    val placeholder: String,
    val phoneNumber: String,
    val isMultiPhoneCode: Boolean,
    val addTopExtraHeight: Boolean,
    val messageError: String?
)
