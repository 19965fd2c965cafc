package classifieds.yalla.shared

import android.util.SparseArray

/**
 * Utility class that allows to use [SparseArray] in for loop without
 * [java.util.ConcurrentModificationException]
 *
 * This class uses index for iteration instead of values copy
 */
class SparseArrayValues<T>(private val sparseArray: SparseArray<T>) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return SparseArrayIterator(sparseArray)
    }

    private data class SparseArrayIterator<T>(private val sparseArray: SparseArray<T>) : Iterator<T> {

        private var currentIndex = -1

        override fun hasNext(): Boolean {
            // -1 means nothing read yet, so both branches reduce to currentIndex + 1 < size, with
            // the size read again on each call.
            return if (currentIndex == -1) sparseArray.size() > 0 else currentIndex + 1 < sparseArray.size()
        }

        override fun next(): T {
            // Reads by position, so the walk follows the array as it stands at each step.
            currentIndex++
            return sparseArray.valueAt(currentIndex)
        }
    }

}
