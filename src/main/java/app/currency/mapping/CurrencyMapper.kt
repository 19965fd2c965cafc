/*
 * Maps currency models to the ad module's currency type.
 */
package app.currency.mapping

import ads2.AdISOCurrency
import classifieds.yalla.model3.currency.ISOCurrency

abstract class CurrencyMapper {
    companion object {
        /**
         * Only id and code are copied into the ad currency.
         */
        fun ISOCurrency.toCurrencyModel(): ads2.AdISOCurrency {
            return ads2.AdISOCurrency(id, code)
        }
    }
}
