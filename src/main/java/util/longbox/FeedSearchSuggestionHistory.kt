/*
 * Immutable history entry holding a Filter with its id, title and description.
 */
package util.longbox

import app.filter2.Filter

data class FeedSearchSuggestionHistory(
        val id: String,
        val title: String,
        val filter: Filter,
        val description: String
)
