/*
 * Lists network connection kinds as parcelable singletons, each with a string id; the ids use
 * mixed letter case, so any comparison against them must match case exactly.
 */
package classifieds.yalla.shared.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ConnectionType(val id: String) : Parcelable {

  @Parcelize
  object WiFi : ConnectionType("WIFI")

  @Parcelize
  object Mobile : ConnectionType("Mobile")

  @Parcelize
  object Unknown : ConnectionType("unknown")

  @Parcelize
  object Type2G : ConnectionType("2G")

  @Parcelize
  object Type3G : ConnectionType("3G")

  @Parcelize
  object Type4G : ConnectionType("4G")

  @Parcelize
  object Type5G : ConnectionType("5G")

  companion object
}
