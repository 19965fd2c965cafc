/*
 * Declares a member-less marker interface whose implementers must also be Android Parcelable.
 */
package classifieds.yalla.shared.navigation.bundles

import android.os.Parcelable

interface Extra : Parcelable
