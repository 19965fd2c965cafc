/*
 * Creates a Kotlin Random from a seed; equal seeds give identical sequences.
 */
package app.random

import kotlin.random.Random

object RandomFactory {

    fun create(seed: Long): Random = Random(seed)
}
