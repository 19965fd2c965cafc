/*
 * Five partitions, each carrying a tag string. component1 returns the tag, and asList lists all
 * constants in declaration order.
 */
package classifieds.yalla.features.experiments.entity

enum class Partition(val tag: String) {
    ONE("partition-1"),
    TWO("partition-2"),
    THREE("partition-3"),
    FOUR("partition-4"),
    FIVE("partition-5");

    operator fun component1(): String = tag

    companion object {
        fun asList() = Partition.values().asList()
    }
}
