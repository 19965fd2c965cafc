/*
 * Names the kinds of block a modal form can hold, one singleton per kind, each carrying the string
 * id used in the block's "kind" field. fromId turns such a string back into its singleton. The
 * singletons are Parcelable, so a kind can be written to a Parcel. Each kind is an object, so a
 * comparison such as blockKind == BlockKind.Slider in the rating widget matches one shared
 * instance.
 */
package classifieds.yalla.features.modals.models.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The kind of a modal block, as sent in the block's "kind" field. */
sealed class BlockKind(val id: String) : Parcelable {

    companion object {
        /**
         * Matches the id exactly, case included. "Paragraph" or an unlisted kind such as "video"
         * throws IllegalArgumentException with the id in its message, so a new kind needs both a
         * new object below and a branch in this when.
         */
        fun fromId(id: String): BlockKind {
            return when (id) {
                Paragraph.id -> Paragraph
                Dropdown.id -> Dropdown
                Input.id -> Input
                Divider.id -> Divider
                Label.id -> Label
                Link.id -> Link
                Button.id -> Button
                HorizontalButtons.id -> HorizontalButtons
                Slider.id -> Slider
                Icon.id -> Icon
                Image.id -> Image
                Caption.id -> Caption
                Map.id -> Map
                Title.id -> Title
                Phone.id -> Phone
                ApiSearch.id -> ApiSearch
                Location.id -> Location
                Action.id -> Action
                TermsCheckbox.id -> TermsCheckbox
                Step.id -> Step
                DatePicker.id -> DatePicker
                else -> throw IllegalArgumentException("Unknown kind $id")
            }
        }
    }

    @Parcelize
    object Paragraph : BlockKind("paragraph")

    @Parcelize
    object Dropdown : BlockKind("dropdown")

    @Parcelize
    object Input : BlockKind("input")

    @Parcelize
    object Divider : BlockKind("divider")

    @Parcelize
    object Label : BlockKind("label")

    @Parcelize
    object Link : BlockKind("link")

    @Parcelize
    object Button : BlockKind("button")

    @Parcelize
    object HorizontalButtons : BlockKind("horizontal_buttons")

    @Parcelize
    object Slider : BlockKind("slider")

    @Parcelize
    object Icon : BlockKind("icon")

    @Parcelize
    object Image : BlockKind("image")

    @Parcelize
    object Caption : BlockKind("caption")

    @Parcelize
    object Map : BlockKind("map")

    @Parcelize
    object Title : BlockKind("title")

    @Parcelize
    object Phone : BlockKind("phone")

    @Parcelize
    object ApiSearch : BlockKind("api_search")

    @Parcelize
    object Location : BlockKind("location")

    @Parcelize
    object Action : BlockKind("action")

    @Parcelize
    object TermsCheckbox : BlockKind("terms_checkbox")

    @Parcelize
    object Step : BlockKind("step")

    @Parcelize
    object DatePicker : BlockKind("date_picker")
}
