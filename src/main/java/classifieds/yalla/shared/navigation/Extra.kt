/*
 * Marks navigation payloads that must be parcelable, adding no members.
 */
package classifieds.yalla.shared.navigation

import android.os.Parcelable

interface Extra : Parcelable
