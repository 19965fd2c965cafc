package business.accounts

import app.resources4.StringResources
import classifieds.yalla.features.business.BusinessProfileFeedHeader
import classifieds.yalla.features.business.BusinessProfileFeedItem
import classifieds.yalla.model3.business.PaginatedBusinessAccounts
import classifieds.yalla.translations.data.local.ResStorage
import common.model.Identifiable
import javax.inject.Inject

/**
 * Maps a page of business accounts to the items of the business profiles feed.
 */
class BusinessAccountMapper @Inject constructor(
    private val resStorage: ResStorage
) {

    /**
     * The first page (hasNoData) starts with the header that shows the total.
     */
    fun toAccountItems(container: PaginatedBusinessAccounts, total: Int, hasNoData: Boolean): List<Identifiable> {
        val items = container.items.map {
            BusinessProfileFeedItem(
                id = it.userId,
                name = it.name.orEmpty(),
                adsCount = resStorage.getString(StringResources.pro_account_ads_count, it.adsCount),
                iconUrl = it.logo,
                bannerUrl = it.cover
            )
        }
        return if (hasNoData) listOf(BusinessProfileFeedHeader(HEADER_ID, total)) + items else items
    }

    private companion object {
        const val HEADER_ID = -1L
    }
}
