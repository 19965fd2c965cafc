/*
 * Builds the contents of the cart-replacement screen and performs the replacement. getAds runs on
 * the io dispatcher, fetches the ad that hit a cart limit plus the candidate cart ads, and maps
 * them to CartAdItem rows mixed with label rows. replaceAd swaps the ads on the server, reloads
 * the cart ids, favourites the old ad and posts an AdReplacedEvent. showReplacedMessage then
 * toasts both shortened titles.
 */
package classifieds.yalla.features.profile.cart

import app.blocks.LabelVM
import app.subscription.event.AdReplacedEvent
import ad.renderer.FeedUiDataHolder
import cartadreplace.CartAdsForReplace
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.ad.AdMapper
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.features.profile.cart.models.CartLimitType
import dispatchers.CoroutineDispatchers
import classifieds.yalla.shared.randomUuidHashCode
import toast.Toaster
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.lalafo.R
import kotlinx.coroutines.withContext

class CartAdReplaceInteractor(
    private val apiManager: APIManagerType,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val adMapper: AdMapper,
    private val flagResolver: CompositeFlagStateResolver,
    private val resStorage: LocalizedResources,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val toaster: Toaster,
    private val addToFavoriteInteractor: CartAdReplaceAddToFavoriteInteractor,
    private val eventBus: EventBus,
    private val cartOperations: CartOperations,
    private val userStorage: UserStorage
) {

  suspend fun getAds(
      limitType: CartLimitType,
      adId: Long
  ): CartAdsForReplace = withContext(coroutineDispatchers.io) {
    val cartAdsToReplaceDto = apiManager.getCartAdsToReplace(
        limitType.id,
        adId
    )
    // The flag is read once per call and applies to both the replaceable ad and every variant row.
    val isNewPriceFlagEnabled = flagResolver.isEnabled(FeatureFlag.RED_DISCOUNT_PRICE)
    val hasReplaceVariants = cartAdsToReplaceDto.replaceWith?.isNotEmpty() ?: false

    // The ad being replaced is always returned as adToReplace with every action button hidden,
    // whether or not any variants exist.
    val needReplaceAd = adMapper.mapToUiModelBuilder(cartAdsToReplaceDto.item).build()

    val replaceableAdItem = CartAdItem(
        id = needReplaceAd.id,
        ad = needReplaceAd,
        showReplaceButton = false,
        showRemoveButton = false,
        showSafeForLaterButton = false,
        showIdentityIcon = needReplaceAd.isIdentity,
        highlightPrice = isNewPriceFlagEnabled,
        placeholderColor = feedUiDataHolder.randomTintColor(),
        start = 16f,
        top = 16f
    )

    val list = mutableListOf<Any>()

    // The headers and the replaceable ad go into the list only when there is at least one variant;
    // with a null or empty replaceWith, the returned list is empty.
    if (hasReplaceVariants) {
      list.add(
          LabelVM(
              id = randomUuidHashCode(),
              text = resStorage.getString(R.string.ad_cart_limits__add_to_cart),
              blockKind = BlockKind.Label,
              false,
              start = 8f,
              end = 8f,
              isBoldText = true
          )
      )

      list.add(replaceableAdItem)
      list.add(
          LabelVM(
              id = randomUuidHashCode(),
              text = resStorage.getString(R.string.ad_cart_limits__select_the_item_in_your_cart_that_you_want_to_replace),
              blockKind = BlockKind.Label,
              false,
              start = 16f,
              end = if (userStorage.loadTop()) 16f else 8f,
              isBoldText = true
          )
      )

      if (userStorage.loadTop()) {
        list.add(
            LabelVM(
                id = randomUuidHashCode(),
                text = resStorage.getString(R.string.ad_cart_limits__after_replacement),
                blockKind = BlockKind.Label,
                false,
                start = 0f,
                end = 16f,
                isBoldText = false
            )
        )
      }
    }

    val replaceWithAds = cartAdsToReplaceDto.replaceWith
    // Variant rows are the only ones with a replace button; the first gets start padding 16 and
    // the rest get 5, so three variants give 16, 5, 5.
    val replaceVariantItems = replaceWithAds?.mapIndexed { index, adDto ->
      val ad = adMapper.mapToUiModelBuilder(adDto).build()
      CartAdItem(
          id = ad.id,
          ad = ad,
          showReplaceButton = true,
          showRemoveButton = false,
          showSafeForLaterButton = false,
          showIdentityIcon = ad.isIdentity,
          highlightPrice = isNewPriceFlagEnabled,
          placeholderColor = feedUiDataHolder.randomTintColor(),
          start = if (index == 0) 16f else 5f
      )
    }

    replaceVariantItems?.let {
      list.addAll(it)
    }

    CartAdsForReplace(
        adToReplace = replaceableAdItem,
        replaceWith = list
    )
  }

  /**
   * Titles of 15 or more characters are cut to their first 14 with no ellipsis, so a 20-character
   * title becomes 14 characters and a 14-character one is kept whole.
   */
  fun shortenTitle(title: String): String {
    return if (title.length >= 15) title.substring(0, 14) else title
  }

  suspend fun replaceAd(
      oldAd: AdModel,
      newAdId: Long
  ) {
    // The steps run in order on the io dispatcher; if the server replace throws, the cart ids are
    // not reloaded, nothing is favourited and no event is posted.
    withContext(coroutineDispatchers.io) {
      apiManager.replaceAdInCart(oldAd.id, newAdId)
      cartOperations.loadCartAdIds()
      addToFavoriteInteractor.addToFavorites(oldAd)
      // Subscribers on the AD_REPLACED_IN_CART_EVENT queue receive the new ad id only after the
      // cart ids have been reloaded and the old ad has been favourited.
      val queue = QueueRegistry.getQueue("AD_REPLACED_IN_CART_EVENT",
          AdReplacedEvent::class.java, true)
      eventBus.register(queue, AdReplacedEvent(newAdId))
    }
  }

  fun showReplacedMessage(oldAd: AdModel, newAd: AdModel) {
    // Despite the variable names, the {ad_title_new} placeholder gets the new ad's title and
    // {ad_title_old} gets the old ad's title, each shortened.
    val oldTitle = shortenTitle(newAd.title)
    val newTitle = shortenTitle(oldAd.title)
    val messageText = resStorage.formatWithPairs(
        R.string.ad_cart_limits__replaced_added_to_cart,
        "{ad_title_new}" to oldTitle,
        "{ad_title_old}" to newTitle
    )
    toaster.show(messageText)
  }
}
