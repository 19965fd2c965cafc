/*
 * Checks a wallet price against an optional inclusive range and returns either an OK result or an
 * error whose translated message names the crossed limit with its currency. Until setBounds is
 * called every price passes; map lets the validator serve where a Mapper is expected.
 */
package data.storage.factory

import app.resources4.StringResources
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.wallet.model.PriceRange
import classifieds.yalla.wallet.model.WalletPriceModel
import mapper.Mapper
import app.business.validation.ValidationResult

class WalletPriceValidator(private val stringResStorage: ResourceStorage) : Mapper<WalletPriceModel, ValidationResult> {
    private var bounds: PriceRange? = null

    override fun map(source: WalletPriceModel): ValidationResult = validate(source)

    fun validate(value: WalletPriceModel): ValidationResult {
        val bounds = bounds ?: return ValidationResult.PriceValidationOk()

        return when {
            // A price above the maximum names that maximum; anything else outside the range names
            // the minimum.
            value >= bounds.from && value <= bounds.to -> ValidationResult.PriceValidationOk()
            value > bounds.to -> {
                ValidationResult.Error(
                    stringResStorage.formatString(
                        StringResources.wallet_max_sum,
                        bounds.to.formattedPriceWithCurrency
                    )
                )
            }
            else -> {
                ValidationResult.Error(
                    stringResStorage.formatString(
                        StringResources.wallet_min_sum,
                        bounds.from.formattedPriceWithCurrency
                    )
                )
            }
        }
    }

    fun setBounds(bounds: PriceRange) {
        this.bounds = bounds
    }
}
