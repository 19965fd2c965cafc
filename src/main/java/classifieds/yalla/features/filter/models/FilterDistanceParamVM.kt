/*
 * Holds a search-radius filter parameter as a list of seek bar steps plus the chosen distance, and
 * moves it between Android components through Parcel. writeToParcel and the nested creator must
 * write and read fields in the same order: the step list goes first with its size in front, and
 * booleans are stored as 1 or 0 ints. Equality and hashing rest on name, kind and the steps only,
 * so the selected distance does not affect them.
 */
package classifieds.yalla.features.filter.models

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.shared.utils.HashUtils
import classifieds.yalla.shared.widgets.seek_bar.SeekBarView

/**
 * Представляет собой VM радиуса поиска.
 *
 * @param name - название параметра
 * @param kind - идентификатор
 * @param progressSteps - шаги SeekBar
 * @param selectedDistance - выбранный шаг
 */
data class FilterDistanceParamVM(
    val name: String,
    val kind: String,
    val progressSteps: List<SeekBarView.ProgressStep>,
    val selectedDistance: Int,
    override val onFeed: Boolean,
    override val isRequired: Boolean = false,
    override val hint: String = name,
    override val isDepends: Boolean = false
) : FilterParamModel {

    /**
     * A selectedDistance of 0 counts as nothing selected; any other value, negative ones included,
     * counts as a choice.
     */
    override fun hasSelectedValue(): Boolean = selectedDistance != 0

    /**
     * The id is the hash of kind widened to Long, so two parameters with the same kind get the
     * same id.
     */
    override fun id(): Long = kind.hashCode().toLong()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeString(kind)
        // The count written here tells createFromParcel how many steps to read back before it
        // reaches selectedDistance.
        writeInt(progressSteps.size)
        for (step in progressSteps) {
            step.writeToParcel(this, flags)
        }
        writeInt(selectedDistance)
        writeInt(if (onFeed) 1 else 0)
        writeInt(if (isRequired) 1 else 0)
        writeString(hint)
        writeInt(if (isDepends) 1 else 0)
    }

    class FilterDistanceParamCreator : Parcelable.Creator<FilterDistanceParamVM> {
        override fun createFromParcel(source: Parcel): FilterDistanceParamVM = with(source) {
            FilterDistanceParamVM(
                readString()!!,
                readString()!!,
                readInt().let { count ->
                    ArrayList<SeekBarView.ProgressStep>(count).apply {
                        for (i in 0 until count) {
                            add(SeekBarView.ProgressStep.CREATOR.createFromParcel(source))
                        }
                    }
                },
                readInt(),
                readInt() != 0,
                readInt() != 0,
                readString()!!,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FilterDistanceParamVM?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != FilterDistanceParamVM::class.java) return false
        other as FilterDistanceParamVM

        // selectedDistance, onFeed, isRequired, hint and isDepends are left out, so copies that
        // differ only in them compare equal, the same as in hashCode.
        if ((name != other.name) || (kind != other.kind) || progressSteps != other.progressSteps) return false

        return true
    }

    override fun hashCode(): Int = HashUtils.hash(name, kind, progressSteps)

    override fun toString(): String {
        return "FilterDistanceParamVM(name=$name, kind=$kind, progressSteps=$progressSteps, selectedDistance=$selectedDistance, onFeed=$onFeed, isRequired=$isRequired, hint=$hint, isDepends=$isDepends)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterDistanceParamVM> = FilterDistanceParamCreator()
    }
}
