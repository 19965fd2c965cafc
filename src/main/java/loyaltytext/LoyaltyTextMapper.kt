package loyaltytext

import classifieds.yalla.model3.Country

/**
 * Sample sums of the loyalty cashback example (wallet balance and loyalty bonus) in the currency
 * of the given country, the same sums as the wallet loyalty info screen; countries other than
 * "az" and "rs", and a missing country, get the KGS sums.
 */
object LoyaltyTextMapper {

    fun mapTitle(country: Country?): String = when (country?.code?.lowercase()) {
        "az" -> "54 AZN"
        "rs" -> "554 RSD"
        else -> "554 KGS"
    }

    fun mapMessage(country: Country?): String = when (country?.code?.lowercase()) {
        "az" -> "12 AZN"
        "rs" -> "112 RSD"
        else -> "112 KGS"
    }

    // The onboarding's cashback page shows the same example: balance first, then the bonus.
    fun mapToCountryName(country: Country?): String = mapTitle(country)

    fun mapToCashbackInfo(country: Country?): String = mapMessage(country)
}
