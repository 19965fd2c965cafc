/*
 * Pages business accounts for the Paging library, using next-page href strings as keys. The first
 * load builds a URL from the requested load size, and later loads follow the link that the
 * previous page returned. Any failure is reported and then returned as an error result.
 */
package classifieds.yalla.features.business.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import common.model.Identifiable
import classifieds.yalla.features.business.util.BusinessProfilesUrlBuilder
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter

internal class BusinessProfilesFeedPagingSource(
    private val operations: BusinessProfileFeedOperations,
    private val linkFactory: BusinessProfilesUrlBuilder,
) : PagingSource<String, Identifiable>() {

    /**
     * With no refresh key, every refresh restarts from the first URL built in load.
     */
    override fun getRefreshKey(state: PagingState<String, Identifiable>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Identifiable> {
        val nextPageLink = params.key
        // A null key means an initial load or a refresh, and the data source is told this through
        // the refresh flag.
        val hasNoData = nextPageLink == null
        val link = nextPageLink
            ?: linkFactory.buildUrl(params.loadSize)
        return try {
            val page = operations.getBusinessProfiles(link, hasNoData)
            LoadResult.Page(
                data = page.data,
                prevKey = null,
                nextKey = page.nextLink
            )
        } catch (th: Throwable) {
            RxErrorReporter.recordException(th, RxCrimeScene.create())
            LoadResult.Error(th)
        }
    }
}
