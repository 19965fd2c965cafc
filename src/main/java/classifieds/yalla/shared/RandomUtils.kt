package classifieds.yalla.shared

import java.util.UUID
import kotlin.random.Random

/** Random ids for list items built on the client, which have no server id. */
object RandomUtils {

    @JvmStatic
    fun randomUuidHashCode(): Long = UUID.randomUUID().hashCode().toLong()

    @JvmStatic
    fun generateId(): Long = randomUuidHashCode()

    /** The value behind a random UUID, e.g. for a one-time nonce. */
    @JvmStatic
    fun prependRandomSalt(value: String): String = UUID.randomUUID().toString() + value

    /** From [from] inclusive to [until] exclusive. */
    @JvmStatic
    fun nextInt(from: Int, until: Int): Int = Random.nextInt(from, until)
}

fun randomUuidHashCode(): Long = RandomUtils.randomUuidHashCode()
