/*
 * Checks posting input. It returns a localized error message for a bad description, and for the
 * price it returns a normalized string or null.
 */
package classifieds.yalla.features.ad.postingv2

import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.HtmlUtils
import javax.inject.Inject

class PostingValidator @Inject constructor(val resStorage: LocalizedResources) {

    /**
     * Returns null for 1 to 6000 characters; an empty text gets the minimum message, and a longer
     * one gets the maximum message with {number} set to 6000.
     */
    fun validateDescription(description: String): String? {
        if (description.length < 1) {
            return resStorage.getString(StringResources.posting_min_length_description)

        } else if (description.length > 6000) {
            return resStorage.getString(StringResources.ad_max_length_description)
                .replace("{number}", "6000")
        }

        return null
    }

    fun validatePrice(price: String?): String? {
        var validPrice: String? = null
        if (!HtmlUtils.isEmpty(price) && HtmlUtils.isDigitsOnly(price)) {
            // digits beyond the range of Long are capped like any other too large price
            val p = price!!.toLongOrNull() ?: Long.MAX_VALUE
            // For example, "150" stays "150", "0" gives null and "2147483648" gives "2147483647";
            // empty or non-digit input also gives null.
            validPrice = when {
                p > Int.MAX_VALUE ->
                    Int.MAX_VALUE.toString()

                p == 0L -> null

                else -> price
            }
        }
        return validPrice
    }
}
