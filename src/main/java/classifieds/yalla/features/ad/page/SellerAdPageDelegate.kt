/*
 * Adds seller-side callbacks to the ad page delegate: image and description editing,
 * sewing-category and hide-phone checkboxes, and tip and promo tracking.
 */
package classifieds.yalla.features.ad.page

interface SellerAdPageDelegate : AdPageDelegate {

    fun onImageEditClick(element: String? = null)

    fun onPostingInSewingCategoryChecked(checked: Boolean)

    fun trackTipView(section: String)

    fun trackTipClick(section: String)

    fun onDescriptionEditEnded()

    fun trackPromoButtonViewed()

    fun onHidePhoneChecked(checked: Boolean)

}
