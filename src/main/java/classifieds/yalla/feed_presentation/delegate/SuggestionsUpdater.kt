/*
 * Replaces the delegate's suggestion list with each list it receives, overwriting the list rather
 * than merging.
 */
package classifieds.yalla.feed_presentation.delegate

internal class SuggestionsUpdater(
    private val impl: FeedSearchDelegateImpl
) : suspend (List<String>) -> Unit {

    override suspend fun invoke(list: List<String>) {
        impl.mutableSuggestions.value = list
    }
}
