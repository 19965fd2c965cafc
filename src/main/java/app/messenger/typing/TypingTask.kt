/*
 * A delayed action whose order is set only by its time, so a PriorityBlockingQueue keeps the
 * earliest task at its head.
 */
package app.messenger.typing

class TypingTask(private val id: String, val time: Long, val task: () -> Unit) :
    Comparable<TypingTask> {

    fun compareTime(other: TypingTask): Int {
        return compareValues(this.time, other.time)
    }

    override fun compareTo(other: TypingTask): Int {
        return compareTime(other)
    }

    /**
     * Equality and hash use only id and ignore time and task, so two tasks with one id are equal
     * even when their times differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as TypingTask
        if (id != that.id) return false
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "TypingTask(id=" + id + ", time=" + time + ", task=" + task + ")"
    }
}
