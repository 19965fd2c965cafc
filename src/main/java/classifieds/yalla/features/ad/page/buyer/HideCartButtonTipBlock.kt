/*
 * Records in ad page storage not to show a cart popup again; the flag chooses the identity variant
 * or the plain one.
 */
package classifieds.yalla.features.ad.page.buyer

internal class HideCartButtonTipBlock(
    private val withDescription: Boolean,
    private val presenter: AdPagePresenter
) {

    suspend operator fun invoke(){
        when(withDescription){
            true -> presenter.adPageStorage.dontShowCartPolandWithIdentityPopup()
            false -> presenter.adPageStorage.dontShowCartPolandPopup()
        }
    }

}
