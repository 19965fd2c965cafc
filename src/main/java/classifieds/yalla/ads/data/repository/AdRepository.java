/*
 * Declares the data-layer contract for ads, covering favorites, cart, activation, deletion, feeds,
 * search, details and recommendations. Every method follows the Kotlin coroutine convention: it
 * takes a Continuation and returns Object. That Object is either the result itself or the
 * suspension marker, in which case the result arrives later through the continuation.
 */
package classifieds.yalla.ads.data.repository;

import ads2.Ad;
import classifieds.yalla.ads.data.model.AdDTO;
import classifieds.yalla.ads.data.model.AdDetailsDTO;
import classifieds.yalla.ads.data.model.AdFeedAdsDTO;
import classifieds.yalla.ads.data.model.AdRecommendationsDTO;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AdRepository {
    Object addFavorites(List list, Continuation continuation);

    Object addToCart(long adId, Continuation continuation);

    Object cleanFavorites(Continuation continuation);

    Object createFavorite(long adId, Continuation continuation);

    Object deactivateAd(long adId, Continuation continuation);

    Object deactivateAllAds(AdDetailsDTO adDetailsDTO, Continuation continuation);

    Object deleteAd(long adId, Continuation continuation);

    Object deleteAllAds(AdDetailsDTO adDetailsDTO, Continuation continuation);

    Object deleteFavorite(long adId, Continuation continuation);

    Object deleteFavorites(List list, Continuation continuation);

    /**
     * Only getAdDetails, getAds and getRecommendations give their continuations a type, so only
     * these declare what they deliver: AdDTO, AdFeedAdsDTO and AdRecommendationsDTO. Every other
     * method leaves its result type open.
     */
    Object getAdDetails(long adId, boolean flag, Continuation<? super AdDTO> continuation);

    Object getAds(String str, Map<String, String> map, Continuation<? super AdFeedAdsDTO> continuation);

    Object getAdsByFilter(Ad ad, Continuation continuation);

    Object getCartAds(Continuation continuation);

    Object getFavorites(Continuation continuation);

    Object getRecommendations(long adId, Continuation<? super AdRecommendationsDTO> continuation);

    Object removeFromCart(long adId, Continuation continuation);

    Object searchAds(String str, Continuation continuation);

    Object activateAd(long adId, Continuation continuation);

    Object activateAllAds(AdDetailsDTO adDetailsDTO, Continuation continuation);
}
