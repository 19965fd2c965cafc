/*
 * Screen contract for payment web: closing, finishing, reloading, progress display, titled
 * messages and named event tracking with a parameter map.
 */
package classifieds.yalla.features.payment.web;

import classifieds.yalla.shared.conductor.ViewMarker;

import java.util.Map;

public interface PaymentWebView extends ViewMarker {

    void close();

    void hideProgress();

    void trackEvent(String name, Map<String, ? extends Object> params);

    void finish();

    void reload();

    void showProgress();

    void showMessage(String title, String message);

}
