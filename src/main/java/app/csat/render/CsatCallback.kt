/*
 * Receives the events of one CSAT feed card; CsatItemRenderer calls it.
 */
package app.csat.render

import csat.CsatFeed

interface CsatCallback {
    fun onCsatClicked(item: CsatFeed, step: Int)

    fun onCsatClosed(item: CsatFeed)

    fun onCsatViewed(item: CsatFeed)
}
