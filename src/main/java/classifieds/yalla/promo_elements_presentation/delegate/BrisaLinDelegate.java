package classifieds.yalla.promo_elements_presentation.delegate;

import android.os.Parcelable;

import classifieds.yalla.categories_presentation.model.CategoryModel;
import classifieds.yalla.data.model.AnalyticsOptFields;
import classifieds.yalla.filter_presentation.model.FilterModel;
import classifieds.yalla.promo_elements_presentation.model.BrisaLinBannerModel;
import classifieds.yalla.promo_elements_presentation.model.BrisaLinBannersModel;
import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoFeedModel;
import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoLabelModel;
import classifieds.yalla.promo_elements_presentation.model.BrisaLinPromoLabelsModel;

import common.model.Identifiable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Implementations also act as a BrisaLinStore, keeping promo feed elements by long id
 * alongside the UI and analytics callbacks.
 */
public interface BrisaLinDelegate extends BrisaLinStore {
    void attachScope(CoroutineScope coroutineScope);

    void bindFeedElement(BrisaLinPromoFeedModel brisaLinPromoFeedModel);

    void clearBrisaLin();

    /**
     * A StateFlow always holds a current value, so collectors receive the latest UI state at once.
     */
    StateFlow getUiState();

    /**
     * Suspend call seen from Java. A scope is passed here explicitly, even though attachScope also
     * takes one.
     */
    Object loadBrisaLin(CoroutineScope coroutineScope, String str, String str2, FilterModel filterModel, boolean z, int i, Continuation continuation);

    void onAdvertClick(Identifiable identifiable);

    void onAdvertHide(Identifiable identifiable);

    void onAdvertView(Identifiable identifiable);

    void onBannersUpdated(BrisaLinPromoLabelsModel brisaLinPromoLabelsModel, BrisaLinPromoLabelModel brisaLinPromoLabelModel);

    void onCategoryClick(Identifiable identifiable, CategoryModel categoryModel);

    void onElementClick(BrisaLinBannersModel brisaLinBannersModel, BrisaLinBannerModel brisaLinBannerModel, int position);

    void onElementView(BrisaLinBannersModel brisaLinBannersModel, BrisaLinBannerModel brisaLinBannerModel, int i);

    void onFeedElementAction(BrisaLinPromoFeedModel brisaLinPromoFeedModel, Parcelable parcelable, AnalyticsOptFields analyticsOptFields, int i);

    void onPromoUpdated(BrisaLinPromoLabelsModel brisaLinPromoLabelsModel, BrisaLinPromoLabelModel brisaLinPromoLabelModel);

    void trackFeedElement(BrisaLinPromoFeedModel brisaLinPromoFeedModel, AnalyticsOptFields analyticsOptFields, int i);

    /**
     * Counterpart of bindFeedElement for the same model.
     */
    void unbindFeedElement(BrisaLinPromoFeedModel brisaLinPromoFeedModel);
}
