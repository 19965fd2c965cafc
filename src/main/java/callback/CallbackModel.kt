/*
 * Immutable holder of phone code, texts, phone number and two display flags; createEmpty gives a
 * blank starting value.
 */
package callback

data class CallbackModel(
    val phoneCode: String,
    val title: String,
    val subTitle: String?,
    val placeholder: String,
    val phoneNumber: String,
    val isMultiPhoneCode: Boolean,
    val addTopExtraHeight: Boolean,
    val messageError: String?
) {
    companion object {
        /**
         * Nullable subTitle and messageError are set to empty strings, not null, and both flags
         * are false.
         */
        fun createEmpty(): CallbackModel = CallbackModel(
            "",
            "",
            "",
            "",
            "",
            false,
            false,
            ""
        )
    }
}
