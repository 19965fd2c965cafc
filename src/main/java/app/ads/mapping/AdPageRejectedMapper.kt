package app.ads.mapping

import ads2.Ad

/** Items of a rejected ad's page: its rejection status, with the reason and the posting button. */
class AdPageRejectedMapper {

    fun map(ad: Ad): List<Any> = listOf(ad.toAdPromotion())
}
