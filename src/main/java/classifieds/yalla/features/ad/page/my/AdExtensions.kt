/*
 * Formats ad prices for display, preferring the national price and currency when set, and renders
 * a seconds-based timestamp as a prefixed dd.MM.yyyy date in the device zone and locale.
 */
package classifieds.yalla.features.ad.page.my

import ad.model.AdPriceTitle
import androidx.compose.runtime.Composable
import localization.localizedString as localizedStringResource
import app.resources4.StringResources
import org.threeten.bp.DateTimeUtils as TimeZoneConverter
import classifieds.yalla.shared.utils.PriceFormatter
import java.text.NumberFormat
import java.util.Locale
import java.util.TimeZone
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Groups digits by the default locale, so 1500 becomes 1,500 under an English locale.
 */
fun Int.appendFormattedNumber(): String = NumberFormat.getIntegerInstance().format(this)

fun Long.appendFormattedPrice(): String = NumberFormat.getIntegerInstance().format(this)

/**
 * Empty unless both national fields are set, and even then it formats the base price and currency.
 */
fun AdPriceTitle.formattedUSDPrice() =
  if (nationalPrice == null || nationalCurrency == null) "" else PriceFormatter.formatLongWithPrice(price, currency)

@Composable
fun AdPriceTitle.nationalFormatPrice(): String {
    // price type 3 marks a free item
    val isFree = priceType == 3
    val negotiable = this.isNegotiable
    val nationalPrice = this.nationalPrice?.price?.toLong()?.appendFormattedPrice()
    val price = this.price.appendFormattedPrice()
    val priceText = nationalPrice?: price
    val currencyText = this.nationalCurrency ?: this.currency
    // Free is checked before negotiable, so a free negotiable ad shows the free label; otherwise
    // the national amount and currency are used, each falling back to the base one on null.
    return when {
        isFree -> localizedStringResource(StringResources.ppv_campaign_price_free)
        negotiable -> localizedStringResource(StringResources.negotiable)
        else -> "$priceText $currencyText"
    }
}

/**
 * Uses the base currency even when a national one exists.
 */
fun AdPriceTitle.nationalOldFormattedPrice() =
  PriceFormatter.formatLongWithPrice(this.oldPrice, currency)

// the receiver is a timestamp in seconds
fun Long.toFormattedFullData(prefix: String) = prefix + " " + LocalDateTime.ofInstant(Instant.ofEpochMilli(this * 1000), TimeZoneConverter.toZoneId(TimeZone.getDefault()))
 .format(DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.getDefault()))
