/*
 * Loads wallet account operations forward, page by page, from server-given links. The first load
 * builds its URL from the request. Each later load uses the previous response's next href as its
 * key, and a missing next link ends paging. Refresh always restarts from the first page. Failures
 * are reported and returned as error results instead of being thrown.
 */
package classifieds.yalla.features.wallet.history

import androidx.paging.PagingSource
import androidx.paging.PagingState
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.data.api.UrlManager
import classifieds.yalla.model3.payment.WalletTransaction
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.throwError

class WalletTransactionsPagingSource(
    private val urlManager: UrlManager,
    private val apiManager: APIManagerType
) : PagingSource<String, WalletTransaction>() {

    override fun getRefreshKey(state: PagingState<String, WalletTransaction>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, WalletTransaction> = try {
        // A non-null key is already a full URL, so per-page is set only on the first request;
        // later pages use whatever size the server's link carries.
        val url = params.key ?: urlManager.builder()
            .path("v3")
            .path("account-operations")
            .param("per-page", params.loadSize)
            .build() ?: throwError("URL was not built due to technical issues.")
        val transactions = apiManager.getWalletTransactions(url)
        val nextKey = transactions.links.next?.href
        LoadResult.Page(transactions.items, null, nextKey)
    } catch (e: Exception) {
        RxErrorReporter.report(e, RxCrimeScene.create())
        LoadResult.Error(e)
    }

    private companion object
}
