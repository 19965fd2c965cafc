package delegates

import feed.search.model.FeedCsatState

/** Callbacks of the satisfaction rating card shown in a feed. */
interface CsatDelegate {

    fun onCsatShown(model: FeedCsatState)

    fun onCsatClose(model: FeedCsatState)

    // rating is 1-based: 1 terrible to 5 excellent.
    fun onRatingClick(model: FeedCsatState, rating: Int)

    /** Hides the card when the rating screen reports back; clearHideResult stops listening. */
    fun observeHideResult()

    fun clearHideResult()
}
