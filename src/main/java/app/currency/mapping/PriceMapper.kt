/*
 * Converts a price into the ad price model, with the currency mapper converting its nested
 * currency.
 */
package app.currency.mapping

import ads2.AdPrice
import app.currency.mapping.CurrencyMapper.Companion.toCurrencyModel
import classifieds.yalla.model3.currency.Price

abstract class PriceMapper {
    companion object {
        fun Price.toPriceModel(): AdPrice {
            return AdPrice(price, currency.toCurrencyModel())
        }
    }
}
