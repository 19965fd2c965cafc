package app.csat.render

import csat.BrasaTorFeed

interface CsatCallback {
    fun onBrasaTorClicked(item: BrasaTorFeed, step: Int)

    fun onBrasaTorClosed(item: BrasaTorFeed)

    fun onBrasaTorViewed(item: BrasaTorFeed)
}
