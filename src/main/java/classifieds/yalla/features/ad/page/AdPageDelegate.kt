/*
 * Callbacks that an ad page's views invoke for user actions such as map, call, share, image and
 * city selection; only onStartAdViewCampaignClicked has a default body, which does nothing, so
 * implementers may leave it out.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.my.edit.models.MyAdPageLocationVm

import com.google.android.gms.maps.model.LatLng

interface AdPageDelegate {

  fun onMapClick(location: LatLng)

  fun onCallClicked(phone: String?)

  fun onPageElementShareClicked()

  fun copyAdIdToClipboard()

  fun onFreePushUpClick(isFreePushUp: Boolean)

  fun onImageClick(position: Int)

  fun onUserClicked()

  fun onShareClick()

  fun onSelectCityClick(param: MyAdPageLocationVm)

  fun onAllBusinessProfileAdsClicked()

  fun onStartAdViewCampaignClicked() = Unit
}
