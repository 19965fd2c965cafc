/*
 * Declares how Google ad manager banners are created, loaded, warmed up and tracked. loadBanner
 * and warmUpBanners take a Continuation and return Object, the Java form of Kotlin suspend
 * functions, so they are called from coroutine code and may return the suspension marker instead
 * of a result.
 */
package classifieds.yalla.google_ad_banners.delegate;

import android.content.Context;

import ads.banner.GoogleAdBannerBagModel;
import classifieds.yalla.google_ad_banners.model.GoogleAdBannerUnitIdModel;

import com.google.android.gms.ads.admanager.AdManagerAdView;

import kotlin.coroutines.Continuation;

public interface GoogleAdBannerDelegate {
    public GoogleAdBannerBagModel createBanner(Context context, GoogleAdBannerUnitIdModel unitIdModel);

    public Object loadBanner(AdManagerAdView adView, long adId, GoogleAdBannerUnitIdModel unitIdModel, Continuation continuation);

    public void trackBannerLoadingIssue(String message);

    public void trackGoogleBannerClick(String adUnitId, String source, long adId, boolean flag);

    public Object warmUpBanners(Context context, Continuation continuation);
}
