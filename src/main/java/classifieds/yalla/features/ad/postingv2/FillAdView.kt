/*
 * Marker interface for ad-filling screen views; it adds nothing to PostingView.
 */
package classifieds.yalla.features.ad.postingv2

interface FillAdView : PostingView
