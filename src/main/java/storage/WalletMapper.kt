package storage

import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.data.model.WalletBalanceDTO
import classifieds.yalla.wallet.data.model.WalletBalancesDTO
import classifieds.yalla.wallet.domain.model.Balances
import classifieds.yalla.wallet.domain.model.WalletPrice
import data.storage.factory.toWalletPrice

/** Turns the wallet service's balances into prices in the catalog's currencies. */
class WalletMapper(private val currencyCatalog: CurrencyCatalog) {

    /** A balance without an amount or a currency fails, like an unknown currency code. */
    fun mapBalance(dto: WalletBalanceDTO): WalletPrice =
        toWalletPrice(dto.balance, dto.currency, currencyCatalog) ?: fail("Balance not found")

    fun toBalances(dto: WalletBalancesDTO): Balances = Balances(
        mainBalance = mapBalance(dto.main ?: fail("Main balance not found")),
        bonusBalance = mapBalance(dto.bonus ?: fail("Bonus balance not found"))
    )
}
