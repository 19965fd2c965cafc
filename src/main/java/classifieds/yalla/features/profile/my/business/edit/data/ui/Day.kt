/*
 * Models the seven week days as parcelable subclasses, each fixing a day number from 1 for Monday
 * to 7 for Sunday and passing its given text up as name.
 */
package classifieds.yalla.features.profile.my.business.edit.data.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class Day(
    val day: Int,
    val name: String
) : Parcelable {

    /**
     * Only text is a constructor property, so parceling stores text and rebuilds day from the
     * subclass.
     */
    @Parcelize
    class Monday(val text: String) : Day(
        1,
        text
    )

    @Parcelize
    class Tuesday(val text: String) : Day(
        2,
        text
    )

    @Parcelize
    class Wednesday(val text: String) : Day(
        3,
        text
    )

    @Parcelize
    class Thursday(val text: String) : Day(
        4,
        text
    )

    @Parcelize
    class Friday(val text: String) : Day(
        5,
        text
    )

    @Parcelize
    class Saturday(val text: String) : Day(
        6,
        text
    )

    @Parcelize
    class Sunday(val text: String) : Day(
        7,
        text
    )
}
