/*
 * Conductor controller argument wrapping one ApiSearchParamVM, parcelled entirely through that
 * model's own write method and CREATOR.
 */
package classifieds.yalla.features.cart.checkout.search_param

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.modals.models.ApiSearchParamVM
import com.bluelinelabs.conductor.ControllerArgs

data class SearchParamBundle(val param: ApiSearchParamVM) : ControllerArgs {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Writes nothing of its own, so the creator must read exactly what ApiSearchParamVM writes.
    param.writeToParcel(dest, flags)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SearchParamBundle> = SearchParamBundleCreator()
  }

  class SearchParamBundleCreator : Parcelable.Creator<SearchParamBundle> {
    /**
     * Mirrors writeToParcel: the parcel holds only the param's data.
     */
    override fun createFromParcel(parcel: Parcel): SearchParamBundle
        = SearchParamBundle(ApiSearchParamVM.CREATOR.createFromParcel(parcel))

    override fun newArray(size: Int): Array<SearchParamBundle?>
        = arrayOfNulls(size)
  }
}
