/*
 * Clears the shared search state's loading flag whenever any list arrives, whatever its contents,
 * keeping the other fields.
 */
package classifieds.yalla.feed_presentation.delegate

internal class SearchLoadingStopped(
    private val impl: FeedSearchDelegateImpl
) : suspend (List<*>) -> Unit {

    override suspend fun invoke(list: List<*>) {
        impl.mutableSearchState.value = impl.mutableSearchState.value.copy(isLoading = false)
    }
}
