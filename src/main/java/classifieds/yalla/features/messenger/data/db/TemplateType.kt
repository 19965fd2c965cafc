/*
 * Template roles; fromBoolean maps true to SELLER and false to BUYER.
 */
package classifieds.yalla.features.messenger.data.db

enum class TemplateType {
    BUYER,
    SELLER;

    companion object {

        fun fromBoolean(isSeller: Boolean) = if (isSeller) SELLER else BUYER
    }
}
