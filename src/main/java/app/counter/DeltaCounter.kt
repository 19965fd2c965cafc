/*
 * A mutable integer count, shifted by add() or overwritten by setCount().
 */
package app.counter

data class DeltaCounter(private var count: Int = 0) {

    fun getCount(): Int {
        return count
    }

    fun add(i: Int) {
        count += i
    }

    fun setCount(count: Int) {
        this.count = count
    }
}
