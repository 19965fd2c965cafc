/*
 * Immutable suggestion holding a Filter with its display text and new-ad counts, compared by
 * value.
 */
package util.longbox

import app.filter2.Filter

data class FeedSearchSuggestion(
        val id: String,
        val title: String,
        val description: String,
        val newAdsCount: Long,
        val hasNewAds: Boolean,
        val filter: Filter
)
