/*
 * Parcelable button styles, each a singleton tied to a string id, so a style can be restored from
 * that id with fromId or passed between components as a Parcelable.
 */
package classifieds.yalla.shared.compose.widgets

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ButtonStyle(val id: String) : Parcelable {

    companion object {
        /**
         * Matches the id exactly against each object's id: "primary-blue" returns PrimaryBlue. An
         * unknown id, including a differently cased one, throws IllegalArgumentException. A new
         * style needs its own branch here, or fromId will reject its id.
         */
        fun fromId(id: String) = when (id) {
            PrimaryWhite.id -> PrimaryWhite
            PrimaryGreen.id -> PrimaryGreen
            PrimaryRed.id -> PrimaryRed
            PrimaryBlue.id -> PrimaryBlue
            SecondaryWhite.id -> SecondaryWhite
            SecondaryGreen.id -> SecondaryGreen
            SecondaryRed.id -> SecondaryRed
            SecondaryBlue.id -> SecondaryBlue
            Link.id -> Link
            else -> throw IllegalArgumentException("Unknown type")
        }
    }

    @Parcelize
    object PrimaryWhite : ButtonStyle("primary-white") {
    }

    @Parcelize
    object PrimaryGreen : ButtonStyle("primary-green") {
    }

    @Parcelize
    object PrimaryRed : ButtonStyle("primary-red") {
    }

    @Parcelize
    object PrimaryBlue : ButtonStyle("primary-blue") {
    }

    @Parcelize
    object SecondaryWhite : ButtonStyle("secondary-white") {
    }

    @Parcelize
    object SecondaryGreen : ButtonStyle("secondary-green") {
    }

    @Parcelize
    object SecondaryRed : ButtonStyle("secondary-red") {
    }

    @Parcelize
    object SecondaryBlue : ButtonStyle("secondary-blue") {
    }

    @Parcelize
    object Link : ButtonStyle("link") {
    }

}
