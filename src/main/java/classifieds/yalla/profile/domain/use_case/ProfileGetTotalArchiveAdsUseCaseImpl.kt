/*
 * Counts the user's archived ads and, if asked, their rejected ads. It builds two my-ads requests:
 * the caller's statuses for the archive count, and the rejected status alone for the rejected
 * count. The count calls run concurrently inside coroutineScope, so if either fails the other is
 * cancelled and the error is thrown to the caller.
 */
package classifieds.yalla.profile.domain.use_case

import classifieds.yalla.ads.domain.use_case.AdGetAdsUseCase
import extensions.orZero
import app.filter2.Filter
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class ProfileGetTotalArchiveAdsUseCaseImpl(
    private val adGetMyAdsUseCase: AdGetAdsUseCase,
    private val profileGetMyAdLinkUseCase: ProfileSearchUseCase,
) : ProfileTotalArchiveUseCase {

    private companion object {
        private const val STATUS_REJECTED = "3"
    }

    override suspend fun execute(
        defaultStatusIds: List<String>,
        statusIds: List<String>?,
        withRejectedAdsCount: Boolean,
        filter: Filter,
    ): Pair<Int, Int?> = coroutineScope {
        val (totalArchiveUrl, totalArchiveStatusQueries) = profileGetMyAdLinkUseCase.execute(
            filter = filter,
            defaultStatusIds = defaultStatusIds,
            statusIds = statusIds,
        )
        // This URL is built even when withRejectedAdsCount is false; only the network call is
        // skipped.
        val (totalRejectedUrl, totalRejectedStatusQueries) = profileGetMyAdLinkUseCase.execute(
            filter = filter,
            defaultStatusIds = listOf(STATUS_REJECTED),
        )
        // Both calls start before either is awaited, so they overlap. A missing meta or total
        // gives an archive count of 0.
        val totalCountArchive = async { adGetMyAdsUseCase.execute(totalArchiveUrl, totalArchiveStatusQueries) }
        val totalCountRejected = if (withRejectedAdsCount) {
            async { adGetMyAdsUseCase.execute(totalRejectedUrl, totalRejectedStatusQueries) }
        } else {
            // With null here, the rejected count in the result is also null.
            null
        }
        // A rejected count of zero is reported as null
        totalCountArchive.await().meta?.totalCount.orZero() to totalCountRejected?.await()?.meta?.totalCount
            .takeUnless { it == 0 }
    }
}
