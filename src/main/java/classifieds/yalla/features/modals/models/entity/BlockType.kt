/*
 * Defines a closed set of block kinds, each a parcelable singleton holding a string id. fromId
 * turns an id string back into its singleton and throws for any other string. Adding a new kind
 * needs a new branch in fromId as well, because a when over strings is not checked for
 * completeness.
 */
package classifieds.yalla.features.modals.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class BlockType(val id: String) : Parcelable {

    companion object {
        /**
         * Matching is exact and case-sensitive, so "numbers" gives Numbers, but "Numbers" or an
         * empty string reaches the else branch and throws IllegalArgumentException.
         */
        fun fromId(id: String): BlockType {
            return when (id) {
                Numbers.id -> Numbers
                Text.id -> Text
                TextArea.id -> TextArea
                Integer.id -> Integer
                Email.id -> Email
                Mobile.id -> Mobile
                DateTime.id -> DateTime
                Date.id -> Date
                Time.id -> Time
                // Inside this class, List and Integer name the nested objects and not the Kotlin
                // or Java types of the same names.
                List.id -> List
                Chips.id -> Chips
                ClosedList.id -> ClosedList
                Smile.id -> Smile
                Number5.id -> Number5
                Number10.id -> Number10
                StringType.id -> StringType
                Stars.id -> Stars
                else -> throw IllegalArgumentException("Unknown type $id")
            }
        }
    }

    @Parcelize
    object Numbers : BlockType("numbers")

    @Parcelize
    object Text : BlockType("text")

    @Parcelize
    object TextArea : BlockType("textarea")

    @Parcelize
    object Integer : BlockType("integer")

    @Parcelize
    object Email : BlockType("email")

    @Parcelize
    object Mobile : BlockType("mobile")

    @Parcelize
    object DateTime : BlockType("date_time")

    @Parcelize
    object Date : BlockType("date")

    @Parcelize
    object Time : BlockType("time")

    @Parcelize
    object List : BlockType("list")

    @Parcelize
    object Chips : BlockType("chips")

    @Parcelize
    object ClosedList : BlockType("closed_list")

    @Parcelize
    object Smile : BlockType("smile")

    @Parcelize
    object Number5 : BlockType("number_5")

    @Parcelize
    object Number10 : BlockType("number_10")

    @Parcelize
    object StringType : BlockType("string")

    @Parcelize
    object Stars : BlockType("stars")

}
