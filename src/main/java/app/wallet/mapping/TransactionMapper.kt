/*
 * Maps API wallet transactions into charge transactions that carry a resolved currency, a local
 * date-time and an "HH:mm" time label. It also builds day headers for a list of these
 * transactions. buildHeader only compares the two transactions passed to it, so callers feed it
 * neighbouring items in list order. The list should be sorted by date, or the same day's header
 * can appear more than once.
 */
package app.wallet.mapping

import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.api.ApiTransaction
import classifieds.yalla.wallet.domain.model.WalletCurrency
import classifieds.yalla.wallet.domain.model.WalletPrice
import java.util.Locale
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import wallet.WalletTransaction
import wallet.WalletTransaction.ChargeTransaction
import wallet.WalletTransaction.Date

class TransactionMapper(private val currencyStorage: CurrencyCatalog) {

    private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")
    /**
     * The header text depends on the default locale at construction, and headers are compared by
     * this day string alone.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.getDefault())

    // Returns a date header when the day of the next transaction differs from the previous one.
    fun buildHeader(prev: ChargeTransaction?, now: ChargeTransaction?): WalletTransaction? {
        if (prev == null && now == null) return null
        else if (now != null)
            if (prev == null)
                // The header id is the hash of the day text, so equal day strings always give
                // equal ids.
                dateFormatter.format(now.time).let { header ->
                    return Date(header.hashCode().toLong(), header)
                }
            else if (!dateFormatter.format(prev.time).equals(dateFormatter.format(now.time), ignoreCase = true))
                dateFormatter.format(now.time).let { header ->
                    return Date(header.hashCode().toLong(), header)
                }
        // Reached when now is null or both transactions fall on the same day.
        return null
    }

    fun toTransaction(item: ApiTransaction): ChargeTransaction {
        val currency = item.currency.findCurrency()
        // The timestamp is given in seconds.
        val time = toLocalDateTime(item.timestamp * 1000L)
        return ChargeTransaction(
            item.id, item.description, WalletPrice.create(item.amount, currency),
            time,
            timeFormatter.format(time)
        )
    }

    /**
     * Converts the timestamp in the device's current zone, so the same transaction can land on
     * another day elsewhere.
     */
    private fun toLocalDateTime(timestamp: Long): LocalDateTime =
        LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())

    private fun Int.findCurrency(): WalletCurrency {
        // A numeric code missing from the catalog ends in fail. Otherwise, the pair's first and
        // second values fill the currency.
        val pair = currencyStorage.findByNumericCode(this) ?: fail("Currency not found")
        return WalletCurrency(pair.first, pair.second)
    }
}
