package feed.items

import kotlinx.coroutines.CoroutineScope

/**
 * The home feed's one-time "sell and buy safely" caution dialog.
 */
interface FeedSellAndBuyDelegate {
    fun observeSellAndBuy(scope: CoroutineScope)

    fun onSellAndBuyHidden()
}
