package classifieds.yalla.rating.delegate;

import classifieds.yalla.filter_presentation.model.FilterModel;

import kotlinx.coroutines.N_2;

public interface RateUsManagerDelegate {
    void attach(N_2 coroutineScope);

    /**
     * Both extras are Strings, so the compiler cannot catch them being swapped.
     */
    void trackEvent(N_2 coroutineScope, String eventName, FilterModel filterModel, String firstExtra, String secondExtra);
}
