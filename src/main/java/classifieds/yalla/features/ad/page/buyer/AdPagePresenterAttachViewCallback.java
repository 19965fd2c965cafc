/*
 * Adapts AdPagePresenter to ClickListener: invoke passes the stored presenter and the received
 * object to AdPagePresenter$onAttachView$2.matchesAdReplacedEvent and returns that result
 * unchanged.
 */
package classifieds.yalla.features.ad.page.buyer;

import callbacks.ClickListener;

public final class AdPagePresenterAttachViewCallback implements ClickListener {
    public final AdPagePresenter presenter;

    public AdPagePresenterAttachViewCallback(AdPagePresenter adPagePresenter) {
        this.presenter = adPagePresenter;
    }

    @Override // callbacks.ClickListener
    public final Object invoke(Object obj) {
        AdPagePresenter adPagePresenter = this.presenter;
        return AdPagePresenter$onAttachView$2.matchesAdReplacedEvent(adPagePresenter, obj);
    }
}
