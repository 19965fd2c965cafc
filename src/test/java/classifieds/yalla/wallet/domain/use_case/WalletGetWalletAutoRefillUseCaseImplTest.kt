package classifieds.yalla.wallet.domain.use_case

import classifieds.yalla.shared.core.exception.DeveloperException
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.data.model.WalletAutoRefillBodyDTO
import classifieds.yalla.wallet.data.model.WalletAutoRefillDTO
import classifieds.yalla.wallet.data.model.WalletPaymentItemDTO
import classifieds.yalla.wallet.data.model.WalletPaymentSystemDTO
import classifieds.yalla.wallet.data.repository.WalletRepository
import kotlinx.coroutines.runBlocking
import models.WalletPaymentUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** How the auto-refill screen shows the saved sum and payment method, and a method picked on the payment page. */
class WalletGetWalletAutoRefillUseCaseImplTest {

    private class Repository(private val dto: WalletAutoRefillDTO) : WalletRepository {
        override suspend fun getAutoRefill() = dto
        override suspend fun disableAutoRefill() = TODO()
        override suspend fun getAllBalances() = TODO()
        override suspend fun getAutoRefillInfo() = TODO()
        override suspend fun getWalletAccountBalance() = TODO()
        override suspend fun getWalletAutoRefillAmounts() = TODO()
        override suspend fun getWalletPredefinedReplenishmentAmounts(type: Int) = TODO()
        override suspend fun getWalletReplenishmentLimits() = TODO()
        override suspend fun getWalletTransactions(query: String) = TODO()
        override suspend fun setWalletAutoRefill(dto: WalletAutoRefillBodyDTO) = TODO()
        override suspend fun withdrawBonuses() = TODO()
    }

    private fun system(id: Long, selected: Boolean?, vararg items: WalletPaymentItemDTO) =
        WalletPaymentSystemDTO(id, "s$id", "System $id", null, selected, items.toList())

    /**
     * System 1 is unmarked with one item; system 2 is marked, and its second item, 21, is the
     * marked one.
     */
    private val systems = listOf(
        system(1, null, WalletPaymentItemDTO(10, "Card 10", true)),
        system(2, true, WalletPaymentItemDTO(20, "Card 20", false), WalletPaymentItemDTO(21, "Card 21", true)),
    )

    private fun load(dto: WalletAutoRefillDTO, query: String? = null) = runBlocking {
        // A null query gives a null selection, leaving the server's marks in charge.
        val selection = query?.let { WalletPaymentSelectionParser().execute(WalletPaymentUrl(it, null)) }
        WalletGetWalletAutoRefillUseCaseImpl(Repository(dto), CurrencyCatalog()).execute(selection)
    }

    @Test
    fun withoutAPickTheServerMarkedSystemAndItemAndTheSavedSumInHundredthsAreShown() {
        // Amount 150050 is kept in hundredths: the price stays 150050, and the text shows 1 500.5
        // KGS for currency 417, with a space grouping the thousands.
        val saved = load(WalletAutoRefillDTO(150050, 417, systems))
        assertEquals(150050L, saved.amount!!.price)
        assertEquals("1 500.5 KGS", saved.amount!!.formattedPriceWithCurrency)
        val method = saved.paymentMethod!!
        assertEquals(listOf(2L, 21L), listOf(method.paymentMethodId, method.chk))
        assertEquals("System 2" to "Card 21", method.title to method.subtitle)

        // A null amount gives no amount, and with only the unmarked system 1 no payment method is
        // chosen, even though its item is marked.
        val nothingMarked = load(WalletAutoRefillDTO(null, 417, systems.take(1)))
        assertNull(nothingMarked.amount)
        assertNull(nothingMarked.paymentMethod)
        // Currency code 0 makes loading throw, and the check matches the DeveloperException class
        // exactly, not a subclass.
        runCatching { load(WalletAutoRefillDTO(500, 0, systems)) }
            .let { assertEquals(DeveloperException::class, it.exceptionOrNull()!!::class) }
    }

    @Test
    fun aPaymentPageResultPicksTheSystemAndItemNamedInItsQuery() {
        // The query picks system 1 and item 10 although the server marked system 2; lang plays no
        // part.
        val picked = load(WalletAutoRefillDTO(500, 417, systems), "lang=ru&payment-system=1&item-id=10")
        assertEquals(listOf(1L, 10L), picked.paymentMethod!!.let { listOf(it.paymentMethodId, it.chk) })
        assertEquals("Card 10", picked.paymentMethod!!.subtitle)
        // The pick changes only the method; the amount is still the saved 500.
        assertEquals(500L, picked.amount!!.price)

        val parser = WalletPaymentSelectionParser()
        // A selection needs both keys with a numeric system id; a missing key or an id of x gives
        // null.
        for (query in listOf("payment-system=1", "payment-system=x&item-id=10", "item-id=10")) {
            assertNull(query, runBlocking { parser.execute(WalletPaymentUrl(query, null)) })
        }
        // A missing query also gives null.
        assertNull(runBlocking { parser.execute(WalletPaymentUrl(null, null)) })
    }
}
