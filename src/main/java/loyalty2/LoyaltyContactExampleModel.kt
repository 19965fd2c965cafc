/*
 * Holds example contact details as four text fields.
 */
package loyalty2

data class LoyaltyContactExampleModel(
        val phone: String,
        val mail: String,
        val site: String,
        val location: String
) {

    companion object {

        /**
         * Returns an instance with all four fields set to empty strings.
         */
        fun create(): LoyaltyContactExampleModel {
            return LoyaltyContactExampleModel(
                    phone = "",
                    mail = "",
                    site = "",
                    location = ""
            )
        }
    }
}
