/*
 * Declares the actions a delegate takes on ads in a list, most of them taking one AdModel, plus
 * setup, paging, reload and reset calls. A nested static helper fills in default string arguments
 * for onCreateAdActions, then calls it on the delegate it is given.
 */
package classifieds.yalla.ads_presentation.delegate;

import classifieds.yalla.ads_presentation.model.AdModel;
import classifieds.yalla.filter_presentation.model.FilterModel;

import kotlinx.coroutines.CoroutineScope;

public interface AdActionsDelegate extends AdDelegate {

    public static abstract class AdActionsDefaults {
        // Fills in the default arguments whose bits are set in the mask.
        public static void onCreateAdActions$default(AdActionsDelegate adActionsDelegate, CoroutineScope scope, String pageType, FilterModel filterModel, int count, String listingSource, String screenName, String typeList, int mask, Object marker) {
            // A non-null marker means a super call with default arguments, which this helper
            // rejects instead of forwarding.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCreateAdActions");
            }
            // For example, mask 48 sends listingSource "" and screenName "listing" but keeps the
            // given typeList.
            adActionsDelegate.onCreateAdActions(scope, pageType, filterModel, count, (mask & 16) != 0 ? "" : listingSource, (mask & 32) != 0 ? "listing" : screenName, (mask & 64) != 0 ? "feed" : typeList);
        }
    }

    void applyJob(AdModel adModel);

    void clickOnSellFaster(AdModel adModel);

    void clickOptionsClick(AdModel adModel);

    void onAdCall(AdModel adModel);

    void onAdChat(AdModel adModel);

    void onAdFavoriteClick(AdModel adModel);

    void onAdFlagChanged(boolean flag, AdModel adModel);

    void onAdReport(AdModel adModel);

    void onAdSelected(AdModel adModel);

    void onAdShare(AdModel adModel);

    void onAdViewed(AdModel adModel);

    /**
     * Only the last three strings have defaults, supplied through
     * AdActionsDefaults.onCreateAdActions$default. Scope, pageType, filterModel and count are
     * always passed as given, so mask bits below 16 change nothing.
     */
    void onCreateAdActions(CoroutineScope scope, String pageType, FilterModel filterModel, int count, String listingSource, String screenName, String typeList);

    void reload();

    void reset();

    void setPagingData2(CoroutineScope scope);
}
