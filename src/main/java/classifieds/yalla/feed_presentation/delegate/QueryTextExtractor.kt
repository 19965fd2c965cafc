/*
 * Function object that maps a search state to the text of its query.
 */
package classifieds.yalla.feed_presentation.delegate

import feedstate.SearchState

internal object QueryTextExtractor : (SearchState) -> String {

    override fun invoke(it: SearchState): String {
        return it.query.text
    }
}
