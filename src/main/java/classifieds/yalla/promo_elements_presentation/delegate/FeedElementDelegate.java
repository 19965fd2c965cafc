/*
 * Contract between the feed screens and the promo feed elements. It loads elements for a screen
 * and filter, exposes them as UI state, and reports views and taps on banners, promo tiles, promo
 * feeds, ads and category tiles. The suspend method appears in Java form, with a Continuation
 * parameter and an Object result.
 */
package classifieds.yalla.promo_elements_presentation.delegate;

import android.os.Parcelable;

import classifieds.yalla.categories_presentation.model.CategoryModel;
import classifieds.yalla.data.model.AnalyticsOptFields;
import classifieds.yalla.filter_presentation.model.FilterModel;
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannerModel;
import classifieds.yalla.promo_elements_presentation.model.FeedElementBannersModel;
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoFeedModel;
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelModel;
import classifieds.yalla.promo_elements_presentation.model.FeedElementPromoLabelsModel;

import common.model.Identifiable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Implementations also act as a FeedElementStore, keeping promo feed elements by long id
 * alongside the UI and analytics callbacks.
 */
public interface FeedElementDelegate extends FeedElementStore {
    void attachScope(CoroutineScope coroutineScope);

    void bindFeedElement(FeedElementPromoFeedModel feedElementPromoFeedModel);

    void clearFeedElement();

    /**
     * A raw StateFlow; FeedElementDelegateImpl emits a List<Any> of mapped feed elements, starting
     * from an empty list.
     */
    StateFlow getUiState();

    /**
     * In FeedElementDelegateImpl, str and str2 are the screen and source names, z marks the home
     * feed and i is a position. The scope passed here is the one that later callbacks launch in.
     */
    Object loadFeedElement(CoroutineScope coroutineScope, String str, String str2, FilterModel filterModel, boolean z, int i, Continuation continuation);

    void onAdvertClick(Identifiable identifiable);

    void onAdvertHide(Identifiable identifiable);

    void onAdvertView(Identifiable identifiable);

    void onBannersUpdated(FeedElementPromoLabelsModel feedElementPromoLabelsModel, FeedElementPromoLabelModel feedElementPromoLabelModel);

    void onCategoryClick(Identifiable identifiable, CategoryModel categoryModel);

    /**
     * position is zero-based here, and the implementation reports position + 1.
     */
    void onElementClick(FeedElementBannersModel feedElementBannersModel, FeedElementBannerModel feedElementBannerModel, int position);

    void onElementView(FeedElementBannersModel feedElementBannersModel, FeedElementBannerModel feedElementBannerModel, int i);

    /**
     * Tracks a tap on an ad inside a promo feed; FeedElementDelegateImpl then opens the seller
     * profile for the Parcelable.
     */
    void onFeedElementAction(FeedElementPromoFeedModel feedElementPromoFeedModel, Parcelable parcelable, AnalyticsOptFields analyticsOptFields, int i);

    void onPromoUpdated(FeedElementPromoLabelsModel feedElementPromoLabelsModel, FeedElementPromoLabelModel feedElementPromoLabelModel);

    void trackFeedElement(FeedElementPromoFeedModel feedElementPromoFeedModel, AnalyticsOptFields analyticsOptFields, int i);

    void unbindFeedElement(FeedElementPromoFeedModel feedElementPromoFeedModel);
}
