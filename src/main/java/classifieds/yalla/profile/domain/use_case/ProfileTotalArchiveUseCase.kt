package classifieds.yalla.profile.domain.use_case

import app.filter2.Filter

interface ProfileTotalArchiveUseCase {
    /**
     * Without statusIds null is used, and the rejected ads are counted unless told otherwise.
     */
    suspend fun execute(
        defaultStatusIds: List<String>,
        statusIds: List<String>? = null,
        withRejectedAdsCount: Boolean = true,
        filter: Filter,
    ): Pair<Int, Int?>
}
