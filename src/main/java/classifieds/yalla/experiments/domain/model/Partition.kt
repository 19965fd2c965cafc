/*
 * Defines five partitions, each with a string tag. Because component1 returns the tag, a partition
 * can be destructured straight to it.
 */
package classifieds.yalla.experiments.domain.model

enum class Partition(
    val tag: String,
) {
    ONE("partition-1"),
    TWO("partition-2"),
    THREE("partition-3"),
    FOUR("partition-4"),
    FIVE("partition-5");

    operator fun component1(): String = tag

    companion object {

        val partitions: List<Partition>
            get() = Partition.values().toList()
    }
}
