package classifieds.yalla.profile.domain.use_case

import app.filter2.Filter

interface ProfileSearchUseCase {
    /**
     * Without a query, status ids or selected status ids, null, null and an empty list are used.
     * The filter is always passed through.
     */
    suspend fun execute(
        filter: Filter,
        query: String? = null,
        defaultStatusIds: List<String>? = null,
        statusIds: List<String>? = emptyList(),
    ): Pair<String, Map<String, String>>
}
