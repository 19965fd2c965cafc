/*
 * Same fields as FeedSearchSuggestion but with a Long id; as a plain class it compares by
 * identity.
 */
package util.longbox

import app.filter2.Filter

class FeedSuggestionSummary(
        val id: Long,
        val title: String,
        val description: String,
        val newAdsCount: Long,
        val hasNewAds: Boolean,
        val filter: Filter
)
