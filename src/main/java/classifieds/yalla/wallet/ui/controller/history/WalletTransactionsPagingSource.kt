/*
 * Loads wallet transactions page by page, following links from the server. The first load builds
 * the endpoint URL itself. Each later load uses the previous response's "next" link as its key.
 * Only forward paging is supported. Any failure is reported and returned as LoadResult.Error, so
 * the Paging library shows an error state instead of throwing.
 */
package classifieds.yalla.wallet.ui.controller.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.network.ApiEndpoints
import wallet.WalletTransaction
import classifieds.yalla.wallet.domain.use_case.WalletTransactionsList
import classifieds.yalla.wallet.domain.use_case.WalletTransactionsUseCase

class WalletTransactionsPagingSource(
    private val urlManager: ApiEndpoints,
    private val walletGetWalletTransactionsUseCase: WalletTransactionsUseCase
) : PagingSource<String, WalletTransaction>() {

    override suspend fun load(params: LoadParams<String>): LoadResult<String, WalletTransaction> {
        return try {
            // A key is null only on the first load or a refresh, for example giving
            // v3/account-operations?per-page=40 when loadSize is 40. Later keys are complete
            // server URLs.
            val requestUrl = params.key
                ?: urlManager.newRequestBuilder()
                    .addPathSegment("v3")
                    .addPathSegment("account-operations")
                    .addIntQueryParameter("per-page", params.loadSize)
                    .build() ?: fail("URL was not built due to technical issues.",)
            // If the use case returns some other type, this cast throws ClassCastException, which
            // the catch below turns into an error result.
            val response = walletGetWalletTransactionsUseCase.execute(requestUrl) as WalletTransactionsList
            return LoadResult.Page(
                data = response.items,
                prevKey = null,
                nextKey = response.links?.next?.href
            )
        } catch (throwable: Exception) {
            RxErrorReporter.recordException(throwable, RxCrimeScene.DEFAULT)
            LoadResult.Error(throwable)
        }
    }

    /**
     * With no refresh key, a refresh always restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, WalletTransaction>): String? = null
}
