/*
 * Marker type for the parcelable payloads that result objects carry as extra.
 */
package classifieds.yalla.shared.presentation.model

import android.os.Parcelable

interface Extra : Parcelable
