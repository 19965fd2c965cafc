/*
 * Holds search bar state: enabled and loading flags, the query with its cursor and selection, a
 * red badge flag, and history and subscription lists, all off or empty by default.
 */
package feed.search.model

import androidx.compose.ui.text.input.TextFieldValue

data class FeedSearchState(
    val isSearchEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val query: TextFieldValue = TextFieldValue(),
    val hasRedBadge: Boolean = false,
    val history: List<@JvmSuppressWildcards FeedSearchSuggestionHistoryModel> = emptyList(),
    val subscriptions: List<@JvmSuppressWildcards FeedSearchSubscriptionModel> = emptyList(),
)
