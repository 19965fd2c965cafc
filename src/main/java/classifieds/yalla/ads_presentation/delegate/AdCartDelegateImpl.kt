/*
 * Keeps an in-memory list of cart ad ids and toggles single ids in or out of it optimistically,
 * mirroring each change to a favourites store and a remote use case. setCartPagingData must be
 * called first: it stores the coroutine scope that every later click launches into and loads the
 * initial ids. adCartClick picks add or remove by whether the id is already in the list. Each path
 * changes the local list and the store before the network call, and reverts both if the call
 * fails, toasting API errors. Observers read the list through cartState.
 */
package classifieds.yalla.ads_presentation.delegate

import classifieds.yalla.ads.domain.use_case.AdAddFavoriteAdUseCase
import classifieds.yalla.ads.domain.use_case.AdGetFavoriteAdIdsUseCase
import classifieds.yalla.ads.domain.use_case.AdRemoveFromCartUseCase
import classifieds.yalla.shared.core.exception.ApiException
import classifieds.yalla.shared.core.exception.exceptionsHandler
import app.ads.FavouritesStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import toast.Toaster

class AdCartDelegateImpl(
    private val addToCartUseCase: AdAddFavoriteAdUseCase,
    private val removeFromCartUseCase: AdRemoveFromCartUseCase,
    private val getCartIdsUseCase: AdGetFavoriteAdIdsUseCase,
    private val cartOperationsProvider: FavouritesStore,
    private val toaster: Toaster
) : AdCartDelegate {

    /**
     * Set only by setCartPagingData, so a click before that call fails because this lateinit
     * property is still uninitialized.
     */
    private lateinit var scope: CoroutineScope
    private var addToCartJob: Job? = null
    /**
     * Id of the most recent add, used to tell whether a new add repeats the pending one.
     */
    private var addToCartId: Long? = null
    private var removeFromCartJob: Job? = null

    private val cartIdsFlow = MutableStateFlow<List<Long>>(emptyList())

    override val cartState: StateFlow<List<Long>> get() = cartIdsFlow

    // The local state is updated first and rolled back if the request fails.
    private fun addToCart(
        id: Long, successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?
    ) {
        // A new add of the same id cancels the pending one. Adds of different ids, and adds and
        // removes, can overlap.
        if (addToCartId == id) addToCartJob?.cancel()
        addToCartId = id
        addToCartJob = scope.launch {
            exceptionsHandler(block = {
                cartIdsFlow.update {
                    // Appends without a duplicate check, since adCartClick only routes here when
                    // the id is absent.
                    val newList = it.toMutableList()
                    newList.add(id)
                    newList
                }
                cartOperationsProvider.addFavourite(id)
                withContext(Dispatchers.IO) {
                    addToCartUseCase.execute(id)
                }
                successCallback?.invoke()
            }, onError = { exception ->
                exception.printStackTrace()
                cartIdsFlow.update {
                    val newList = it.toMutableList()
                    // Removes only the first occurrence of the id, undoing the single append made
                    // above.
                    newList.remove(id)
                    newList
                }
                cartOperationsProvider.removeFavourite(id)
                if (exception is ApiException) {
                    // Shown on the main dispatcher because the failing call ran on IO and the
                    // toaster is called from the UI thread.
                    withContext(Dispatchers.Main) {
                        toaster.show(exception.errorMessage)
                    }
                }
                errorCallback?.invoke()
            })
        }
    }


    // The local state is updated first and rolled back if the request fails.
    private fun removeFromCart(
        id: Long, successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?
    ) {
        // Any pending remove is cancelled, even one for a different id, unlike adds, which cancel
        // only a repeat of the same id.
        removeFromCartJob?.cancel()
        removeFromCartJob = scope.launch {
            exceptionsHandler(block = {
                cartIdsFlow.update {
                    val newList = it.toMutableList()
                    newList.remove(id)
                    newList
                }
                cartOperationsProvider.removeFavourite(id)
                withContext(Dispatchers.IO) {
                    removeFromCartUseCase.execute(id)
                }
                successCallback?.invoke()
            }, onError = { exception ->
                exception.printStackTrace()
                cartIdsFlow.update {
                    val newList = it.toMutableList()
                    newList.add(id)
                    newList
                }
                cartOperationsProvider.addFavourite(id)
                if (exception is ApiException) {
                    withContext(Dispatchers.Main) {
                        toaster.show(exception.errorMessage)
                    }
                }
                errorCallback?.invoke()
            })
        }
    }

    override fun adCartClick(
        id: Long, successCallback: (() -> Unit)?, errorCallback: (() -> Unit)?
    ) {
        // The current list decides the action: with [5, 9], clicking 9 removes it, while clicking
        // 7 adds it, giving [5, 9, 7].
        if (cartIdsFlow.value.contains(id)) {
            removeFromCart(id, successCallback, errorCallback)
        } else {
            addToCart(id, successCallback, errorCallback)
        }
    }

    override fun setCartPagingData(scope: CoroutineScope) {
        // Kept for every later add or remove launched by adCartClick.
        this.scope = scope
        scope.launch {
            exceptionsHandler(block = {
                cartIdsFlow.update {
                    // The fetched list replaces the whole value. Because update retries its lambda
                    // when the value changes concurrently, the fetch may run more than once.
                    withContext(Dispatchers.IO) {
                        getCartIdsUseCase.execute() as List<Long>
                    }
                }
                cartOperationsProvider.replaceFavourites(cartIdsFlow.value.toSet())
            }, onError = { exception ->
                exception.printStackTrace()
            })
        }
    }

}
