/*
 * Exposes the wallet's transaction history as a paged stream for the screen, and turns the
 * screen's navigation actions into router exits. The Pager gets its paging source from the
 * injected provider, maps each loaded page through the mapper into history items, and has the
 * mapper generate separators between adjacent items. The mapping runs on the IO dispatcher. The
 * result is cached in presenterScope, so a new collector reuses the pages already loaded instead
 * of starting over.
 */
package classifieds.yalla.wallet.ui.controller.history

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import wallet.WalletTransaction
import classifieds.yalla.wallet.api.ApiTransaction
import javax.inject.Provider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import app.wallet.mapping.TransactionMapper
import app.navigation.ScreenNavigator

class WalletTransactionsHistoryViewModel(
    private val appRouter: ScreenNavigator,
    private val pagingSource: Provider<PagingSource<String, ApiTransaction>>,
    private val mapper: TransactionMapper
) : BaseViewModel() {

    // Each page is mapped to history items, with separators generated between neighbouring transactions.
    val transactions: Flow<PagingData<WalletTransaction>> = Pager(
        PagingConfig(pageSize = 40, enablePlaceholders = true, initialLoadSize = 40)
    ) {
        // Pager calls this factory on the first load and again after every invalidation, and it
        // needs a source that has not been used before each time.
        createPagingSource()
    }.flow
        .map { pagingData ->
            pagingData.map(mapper::toTransaction)
                .insertSeparators(generator = mapper::buildHeader)
        }
        .flowOn(Dispatchers.IO)
        .cachedIn(presenterScope)

    private fun createPagingSource(): PagingSource<String, ApiTransaction> {
        return pagingSource.get()
    }

    /**
     * The back action and the close button both leave the screen the same way.
     */
    fun onBackPressed() {
        appRouter.exit()
    }

    fun onCloseClicked() {
        appRouter.exit()
    }

    // The history is opened from the wallet screen, whose sums do the replenishing.
    fun onReplenishClicked() {
        appRouter.exit()
    }
}
