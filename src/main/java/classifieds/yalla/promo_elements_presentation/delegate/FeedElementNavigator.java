package classifieds.yalla.promo_elements_presentation.delegate;

import classifieds.yalla.filter_presentation.model.FilterModel;

public interface FeedElementNavigator {
    void openFilter(FilterModel filterModel, String str, String str2, Class cls);

    /**
     * Takes a FeedElementDelegateListener, which declares no callbacks of its own.
     */
    void setListener(FeedElementDelegateListener feedElementDelegateListener);
}
