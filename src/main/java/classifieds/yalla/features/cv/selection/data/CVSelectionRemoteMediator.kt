/*
 * Fetches pages of CVs for one ad from the network for a Paging RemoteMediator and writes them
 * into a PaginationLocalStorage, which keeps both the items and the links of the last loaded page.
 * Before a refresh the caller must set the ad id with withAdId and attach storage with
 * withLocalStorage. Each append reads the next link that the previous load left in that storage. A
 * refresh builds a first-page URL and wipes stored state, while prepend never loads anything.
 */
package classifieds.yalla.features.cv.selection.data

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.shared.AppLogger
import classifieds.yalla.shared.pagination.PaginationLocalStorage
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import java.io.IOException
import retrofit2.HttpException

@OptIn(ExperimentalPagingApi::class)
class CVSelectionRemoteMediator(
    private val apiManager: APIManagerType,
    private val mapper: CVSelectionMapper,
    private val operation: CVSelectionOperations
) : RemoteMediator<Int, FeedAd>() {

    private var localStorage: PaginationLocalStorage? = null
    private var adId: Long? = null

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, FeedAd>
    ): MediatorResult {
        // Only IOException and HttpException are reported and turned into MediatorResult.Error;
        // any other exception propagates out of load.
        return try {
            val requestUrl = when (loadType) {
                LoadType.REFRESH -> {
                    // Without a prior withAdId call, a refresh cannot build its URL and goes to
                    // AppLogger.fail.
                    val actualAdId = adId ?: AppLogger.fail("Ad id is null")
                    operation.buildFirstPageUrl(
                        adId = actualAdId,
                        perPage = state.config.pageSize
                    )
                }

                LoadType.PREPEND -> {
                    return MediatorResult.Success(true)
                }

                LoadType.APPEND -> {
                    // With no storage attached, or no next link stored, append reports the end of
                    // pagination without a request.
                    val links = localStorage?.getLinks()
                    val nextUrl = links?.next?.href
                    if (nextUrl == null) {
                        return MediatorResult.Success(true)
                    }
                    links!!.next!!.href
                }
            }

            val response = apiManager.getUserCVSForAd(requestUrl)
            // Only the first item of the first page gets true as the second argument.
            val items = response.items.mapIndexed { index, item ->
                mapper.mapToCVItem(item, loadType == LoadType.REFRESH && index == 0)
            }

            // Clearing before storing keeps links and items of an older list from mixing with the
            // new first page.
            if (loadType == LoadType.REFRESH) {
                localStorage?.setLinks(null)
                localStorage?.clear()
            }

            localStorage?.setLinks(response.links)
            localStorage?.addItems(items)

            // The end is reached when the response has no next link, so the following append also
            // stops.
            MediatorResult.Success(
                endOfPaginationReached = response.links.next?.href == null
            )
        } catch (e: IOException) {
            RxErrorReporter.report(t = e, crimeScene = RxCrimeScene.factory())
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            RxErrorReporter.report(t = e, crimeScene = RxCrimeScene.factory())
            MediatorResult.Error(e)
        }
    }

    fun withLocalStorage(localStorage: PaginationLocalStorage) = apply { this.localStorage = localStorage }
    fun withAdId(adId: Long) = apply { this.adId = adId }
}
