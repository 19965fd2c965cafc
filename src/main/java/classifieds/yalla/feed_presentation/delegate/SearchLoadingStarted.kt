/*
 * Sets the shared search state's loading flag on each call, ignoring the passed state and copying
 * every other field.
 */
package classifieds.yalla.feed_presentation.delegate

import feedstate.SearchState

internal class SearchLoadingStarted(
    private val impl: FeedSearchDelegateImpl
) : suspend (SearchState) -> Unit {

    override suspend fun invoke(state: SearchState) {
        impl.mutableSearchState.value = impl.mutableSearchState.value.copy(isLoading = true)
    }
}
