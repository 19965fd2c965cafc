/*
 * Keeps insertion-ordered, in-memory records of the user's ads and of ad ids, and posts an
 * AdModelEvent to the "MY_ADS_CHANGED" queue after each change except clear. The getters return
 * the live collections, so later changes show through them.
 */
package classifieds.yalla.features.ad

import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import app.events.AdModelEvent

class MyAdsCache(private val eventBus: EventBus) {

    private val ads = linkedMapOf<Long, PostingAd>()
    private val adIds = linkedSetOf<Long>()

    fun addAdId(adId: Long) {
        adIds.add(adId)
        eventBus.register(
            QueueRegistry.getQueue("MY_ADS_CHANGED", AdModelEvent::class.java, true),
            AdModelEvent()
        )
    }

    /**
     * An ad without an id is ignored and no event is posted; an ad with a known id replaces the
     * stored one but keeps its original position.
     */
    fun putAd(ad: PostingAd) {
        ad.id?.let {
            ads[it] = ad
            eventBus.register(
                QueueRegistry.getQueue("MY_ADS_CHANGED", AdModelEvent::class.java, true),
                AdModelEvent()
            )
        }
    }

    fun getAdIds(): Set<Long> = adIds

    fun deactivate(adId: Long) {
        ads.remove(adId)
        adIds.remove(adId)
        eventBus.register(
            QueueRegistry.getQueue("MY_ADS_CHANGED", AdModelEvent::class.java, true),
            AdModelEvent()
        )
    }

    fun getAds(): Map<Long, PostingAd> = ads

    fun clear() {
        ads.clear()
        adIds.clear()
    }
}
