/*
 * Lists what the internal web screen must do on request: load a URL with extra headers, reload, go
 * back, and show or hide progress.
 */
package classifieds.yalla.features.home.banners.web.presentation;

import classifieds.yalla.shared.conductor.ViewMarker;

import java.util.Map;

public interface InternalWebView extends ViewMarker {
    void hideLoading();

    boolean goBack();

    void hideProgress();

    void loadUrl(String url, Map<String, String> headers);

    void reloadPage();

    void showProgress();
}
