package classifieds.yalla.features.profile.my

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import classifieds.yalla.wallet.domain.model.WalletPrice
import app.resources4.StringResources
import app.resources2.ColorIds

// Builds "<wallet label>: <amount> <currency>" with the amount in the accent colour.
internal suspend fun buildWalletBalanceText(walletBalance: WalletPrice?, presenter: ProfilePresenter): CharSequence? {
    // A null balance gives null, not an empty label.
    val balanceText = walletBalance ?: return null
    var balanceString = balanceText.formattedPrice
    // Splits on dots, so "1200.50" gives "1200" and ".50"; with several dots, everything after the
    // second is dropped.
    val fractionalPart = if (balanceString.contains('.')) {
        val parts = balanceString.split('.')
        balanceString = parts[0]
        "." + parts[1]
    } else {
        ""
    }

    val prefix = presenter.getResourceStorage().getString(StringResources.all_wallet) + ": "
    val balanceStringWithCurrency = balanceString + fractionalPart + " " + balanceText.walletCurrency.name
    val spannableString = SpannableString(balanceStringWithCurrency)
    // Only the amount and currency carry the colour; the prefix added below stays plain. Flag 33
    // is SPAN_EXCLUSIVE_EXCLUSIVE.
    spannableString.setSpan(
        ForegroundColorSpan(presenter.getResourceStorage().getColor(ColorIds.accent)),
        0,
        balanceStringWithCurrency.length,
        33
    )

    return TextUtils.concat(prefix, spannableString)
}
