/*
 * Contract with two calls: attach takes a coroutine scope, and trackEvent takes a scope, an event
 * name, a FilterModel and two extra strings.
 */
package classifieds.yalla.rating.delegate;

import classifieds.yalla.filter_presentation.model.FilterModel;

import kotlinx.coroutines.CoroutineScope;

public interface RateUsManagerDelegate {
    void attach(CoroutineScope coroutineScope);

    void trackEvent(CoroutineScope coroutineScope, String eventName, FilterModel filterModel, String firstExtra, String secondExtra);
}
