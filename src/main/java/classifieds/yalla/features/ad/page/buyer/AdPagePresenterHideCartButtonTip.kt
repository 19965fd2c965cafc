/*
 * Records in adPageStorage that one of two cart popups should no longer be shown, picked by
 * withDescription.
 */
package classifieds.yalla.features.ad.page.buyer

internal suspend fun AdPagePresenter.hideCartButtonTipBlock(withDescription: Boolean) {
    if (withDescription) adPageStorage.dontShowCartPolandWithIdentityPopup()
    else adPageStorage.dontShowCartPolandPopup()
}
