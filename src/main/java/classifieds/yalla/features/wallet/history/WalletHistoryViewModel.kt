/*
 * Exposes a paged, cached stream of wallet history rows to the view and sends back navigation to
 * the app router. A Pager pulls raw transactions from a fresh paging source each generation. The
 * mapper turns each item into a display model and adds separator rows. This work runs on the IO
 * dispatcher and is cached in the presenter scope, so all collectors share one load.
 */
package classifieds.yalla.features.wallet.history

import classifieds.yalla.shared.conductor.ViewMarker
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import androidx.paging.map
import classifieds.yalla.features.wallet.history.models.WalletHistoryModel
import classifieds.yalla.shared.conductor.BasePresenter
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import dispatchers.CoroutineDispatchers
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class WalletHistoryViewModel(
    private val router: AppRouter,
    private val pagingSourceProvider: Provider<WalletTransactionsPagingSource>,
    private val mapper: TransactionMapper,
    coroutineDispatchers: CoroutineDispatchers
) : BasePresenter<ViewMarker>(), BackPressHandler {

    private val transactions: Flow<PagingData<WalletHistoryModel>> = Pager(
        config = PagingConfig(
            pageSize = 40,
            enablePlaceholders = true,
            initialLoadSize = 40
        ),
        pagingSourceFactory = { pagingSourceProvider.get() }
    ).flow.map {
        // Mapping runs before separators, so insertSeparators gets display models as neighbours;
        // at either end of the list, one neighbour is null.
        it.map(mapper::mapTransaction)
        .insertSeparators(transform = mapper::insertSeparators) }
        .flowOn(coroutineDispatchers.io)
        .cachedIn(presenterScope)

    fun getList(): Flow<PagingData<WalletHistoryModel>> = transactions

    fun navigateBack() {
        router.exit()
    }

    /**
     * Returns true after exiting so the back press counts as handled and goes no further.
     */
    override fun onBackPressed(): Boolean {
        router.exit()
        return true
    }

    private companion object
}
