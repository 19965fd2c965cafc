/*
 * Wraps a CartViewModel receiver as a no-argument callback; invoking it casts the receiver to
 * CartViewModel and calls loadCartAdsFromModel.
 */
package classifieds.yalla.features.cart

import kotlin.jvm.internal.FunctionReferenceImpl

internal class CartViewModelCartButtonClick2(receiver: Any?) :
    FunctionReferenceImpl(0, receiver, CartViewModel::class.java, "loadCartAds", "loadCartAds()V", 0),
    () -> Unit {
    override fun invoke() {
        (this.receiver as CartViewModel).loadCartAdsFromModel()
    }
}
