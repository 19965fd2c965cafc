/*
 * Holds a distance filter made of its radius steps and the selected distance, and passes it
 * through a Parcel. writeToParcel writes the step count and then each step. DistanceParamCreator
 * reads the count, rebuilds the list with List(size), and reads the remaining fields in the same
 * order. Because hint defaults to name, it is still written explicitly.
 */
package classifieds.yalla.filter_presentation.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.presentation_base.model.FilterParamModel

data class FilterDistanceParamModel(
    val name: String,
    val kind: String,
    val progressSteps: List<FilterRadiusProgressStepModel>,
    val selectedDistance: Int,
    override val onFeed: Boolean,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean = false
) : FilterParamModel, Parcelable {

    override fun addToQuery(map: HashMap<String, String>) {
        super.addToQuery(map)
    }

    override fun hasSelectedValue(): Boolean {
        // A distance of 0 is treated as no selection, so a real 0 cannot be told apart from unset.
        return selectedDistance != 0
    }

    override fun id(): Long = kind.hashCode().toLong()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(kind)
        // The size goes before the elements so the reader knows how many steps to read. An empty
        // list writes 0 and reads back as empty.
        dest.writeInt(progressSteps.size)
        progressSteps.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(selectedDistance)
        dest.writeInt(if (onFeed) 1 else 0)
        dest.writeInt(if (isRequired) 1 else 0)
        // Writing hint keeps a value that differs from name, instead of letting it fall back to
        // name on restore.
        dest.writeString(hint)
        dest.writeInt(if (isDepends) 1 else 0)
    }

    class DistanceParamCreator : Parcelable.Creator<FilterDistanceParamModel> {
        override fun createFromParcel(parcel: Parcel): FilterDistanceParamModel {
            return FilterDistanceParamModel(
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) {
                    // Each step reads its own fields from the shared parcel position, so the steps
                    // are taken in sequence before selectedDistance.
                    FilterRadiusProgressStepModel.CREATOR.createFromParcel(
                        parcel
                    )
                },
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FilterDistanceParamModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDistanceParamModel> = DistanceParamCreator()
    }
}
