package classifieds.yalla.features.home.banners.web.presentation;

import classifieds.yalla.shared.conductor.ViewMarker;

import java.util.Map;

public interface InternalWebView extends ViewMarker {
    void hideLoading();

    boolean goBack();

    void hideProgress();

    /**
     * Headers arrive as a raw Map, so key and value types are unchecked.
     */
    void loadUrl2(String url, Map headers);

    void reloadPage();

    void showProgress();
}
