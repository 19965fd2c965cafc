/*
 * Maps a wallet-operations DTO page into a WalletTransactionsList. Each complete item goes through
 * one shared TransactionMapper, and the page links pass through unchanged.
 */
package storage

import app.wallet.mapping.TransactionMapper
import classifieds.yalla.shared.data.storage.CurrencyCatalog
import classifieds.yalla.wallet.api.ApiTransaction
import classifieds.yalla.wallet.data.model.WalletTransactionsDTO
import classifieds.yalla.wallet.domain.use_case.WalletTransactionsList
import wallet.WalletTransaction

/** Turns a page of wallet operations into transactions, with a date header before each new day. */
object WalletAutoRefillMapper {

    /**
     * This is an object, so one mapper, built with a fresh CurrencyCatalog, serves every call.
     */
    private val transactionMapper = TransactionMapper(CurrencyCatalog())

    /** Operations missing an id, sum, currency or time are skipped. */
    fun mapTransactions(dto: WalletTransactionsDTO): WalletTransactionsList {
        val transactions = mutableListOf<WalletTransaction>()
        // The last transaction added, handed to buildHeader; skipped items leave it unchanged, and
        // it is null for the first item.
        var previous: WalletTransaction.ChargeTransaction? = null
        // A null items list gives an empty result; return@forEach skips only the current item, not
        // the rest of the page.
        dto.items.orEmpty().forEach { item ->
            val transaction = transactionMapper.toTransaction(
                ApiTransaction(
                    item.id ?: return@forEach,
                    item.description.orEmpty(),
                    item.sum ?: return@forEach,
                    item.currency ?: return@forEach,
                    item.createdAt ?: return@forEach
                )
            )
            // Any header is added before the transaction it precedes, so the list order is header,
            // then its transactions.
            transactionMapper.buildHeader(previous, transaction)?.let { transactions.add(it) }
            transactions.add(transaction)
            previous = transaction
        }
        // The links are passed on exactly as they came in the DTO.
        return WalletTransactionsList(transactions, dto.links)
    }
}
