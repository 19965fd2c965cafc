/*
 * Carries the arguments for opening an ad page and flattens them into a Parcel so the controller
 * can be rebuilt later. writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order, because a Parcel stores no field names and each read consumes exactly what the
 * matching write produced.
 */
package classifieds.yalla.features.ad.page

import android.os.Parcel
import android.os.Parcelable

import classifieds.yalla.data.model.AnalyticsTrackingInfo
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.splash.link.AdLink
import classifieds.yalla.filter_presentation.model.FilterModel

import com.bluelinelabs.conductor.ControllerArgs

data class AdPageBundle(
  val ad: AdModel,
  val deepLink: AdLink? = null,
  val fromScreen: String? = null,
  val filter: FilterModel? = null,
  val feed: String? = null,
  val feedId: String? = null,
  val similarSortType: String? = null,
  val openFromSimilar: Boolean = false,
  val trackingInfos: List<AnalyticsTrackingInfo>? = null,
  val withButtons: Boolean = true,
  val openFromNotOpenButton: Boolean = false,
) : ControllerArgs {

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // The ad is written without a class header, so the reader must call AdModel.CREATOR directly
    // instead of readParcelable.
    ad.writeToParcel(dest, flags)
    dest.writeParcelable(deepLink, flags)
    dest.writeString(fromScreen)
    dest.writeParcelable(filter, flags)
    dest.writeString(feed)
    dest.writeString(feedId)
    dest.writeString(similarSortType)
    dest.writeInt(if (openFromSimilar) 1 else 0)
    // A presence flag comes first so null and an empty list stay distinct: null writes 0, an empty
    // list writes 1 then 0, and two items write 1, 2 and then both items.
    if (trackingInfos == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeInt(trackingInfos.size)
      trackingInfos.forEach { dest.writeParcelable(it, flags) }
    }
    dest.writeInt(if (withButtons) 1 else 0)
    dest.writeInt(if (openFromNotOpenButton) 1 else 0)
  }

  override fun describeContents() = 0

  companion object {

    @JvmField
    val CREATOR = object : Parcelable.Creator<AdPageBundle> {

      override fun createFromParcel(parcel: Parcel): AdPageBundle {
        val ad = AdModel.CREATOR.createFromParcel(parcel)
        val deepLink = parcel.readParcelable<AdLink>(AdPageBundle::class.java.classLoader)
        val fromScreen = parcel.readString()
        val filter = parcel.readParcelable<FilterModel>(AdPageBundle::class.java.classLoader)
        val feed = parcel.readString()
        val feedId = parcel.readString()
        val similarSortType = parcel.readString()
        // Any nonzero int reads as true, matching the 1 written for true.
        val openFromSimilar = parcel.readInt() != 0
        val trackingInfos = if (parcel.readInt() == 0) {
          null
        } else {
          val length = parcel.readInt()
          val list = mutableListOf<AnalyticsTrackingInfo>()
          // The list's elements are non-null when written, so a null read here throws
          // NullPointerException instead of entering the list.
          repeat(length) { list += parcel.readParcelable<AnalyticsTrackingInfo>(AdPageBundle::class.java.classLoader)!! }
          list
        }
        val withButtons = parcel.readInt() != 0
        val openFromNotOpenButton = parcel.readInt() != 0

        return AdPageBundle(
          ad,
          deepLink,
          fromScreen,
          filter,
          feed,
          feedId,
          similarSortType,
          openFromSimilar,
          trackingInfos,
          withButtons,
          openFromNotOpenButton,
        )
      }

      override fun newArray(size: Int): Array<AdPageBundle?> = arrayOfNulls(size)
    }
  }
}
