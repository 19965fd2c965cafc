package classifieds.yalla.ads.domain.use_case

import app.filter2.Filter

/**
 * query/url and defaultStatusIds/statusIds share types, so swapped arguments still compile.
 */
interface AdCreateAdUseCase {
    suspend fun execute(
        filter: Filter,
        url: String,
        query: String?,
        defaultStatusIds: List<String>?,
        statusIds: List<String>?,
    ): Pair<String, Map<String, String>>
}
