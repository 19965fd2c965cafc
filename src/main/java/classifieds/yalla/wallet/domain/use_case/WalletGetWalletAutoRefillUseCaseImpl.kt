/*
 * Loads the auto-refill settings and maps them to a WalletAutoRefill holding the total price and a
 * chosen payment system and item. With no selection, the server's selected flags pick them;
 * otherwise the selection's ids are matched against the returned systems.
 */
package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.data.model.WalletAutoRefillDTO
import classifieds.yalla.wallet.data.repository.WalletRepository
import common.toId
import models.WalletAutoRefill
import models.WalletAutoRefillSelection
import models.WalletPaymentSelection
import data.storage.factory.toWalletPrice

internal class WalletGetWalletAutoRefillUseCaseImpl(
    private val walletRepository: WalletRepository,
    private val currencyStorage: CurrencyCatalog,
) : WalletGetWalletAutoRefillUseCase {

    override suspend fun execute(selection: WalletPaymentSelection?): WalletAutoRefill {
        val dto = walletRepository.getAutoRefill()
        return mapAutoRefill(dto, selection)
    }

    private fun mapAutoRefill(dto: WalletAutoRefillDTO, selection: WalletPaymentSelection?): WalletAutoRefill {
        val systems = dto.systems
        return if (selection == null) {
            // Without an explicit selection, take the entries marked as selected by the server
            val price = toWalletPrice(dto.sumTotal, dto.currency, currencyStorage)
            // If systems is null or none is flagged, the selection stays null; inside a flagged
            // system, a missing selected item gives toId(null) and an empty title.
            val autoRefillSelection = systems?.find {
                it.selected == true
            }?.let { system ->
                WalletAutoRefillSelection(
                    toId(system.id),
                    system.slug,
                    system.name.orEmpty(),
                    system.imageUrl,
                    toId(system.items.find { it.selected == true }?.id),
                    system.items.find { it.selected == true }?.title.orEmpty()
                )
            }
            WalletAutoRefill(price, autoRefillSelection)
        } else {
            // This branch always builds a selection, so with no matching system its fields become
            // null or empty.
            val system = systems?.find { it.id == selection.paymentSystemId }
            // The item is looked up only inside the matched system, so an item id from another
            // system finds nothing.
            val item = system?.items?.find { it.id == selection.itemId }
            val autoRefillSelection = WalletAutoRefillSelection(
                toId(system?.id),
                system?.slug,
                system?.name.orEmpty(),
                system?.imageUrl,
                toId(item?.id),
                item?.title.orEmpty()
            )
            // The price is derived the same way in both branches.
            WalletAutoRefill(
                toWalletPrice(dto.sumTotal, dto.currency, currencyStorage),
                autoRefillSelection
            )
        }
    }
}
