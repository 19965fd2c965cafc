/*
 * Mixes an integer into an object's hash by multiplying the hash of the integer's decimal text by
 * host.hashCode().
 */
package app.hash

object HashUtil {
    @JvmStatic
    fun combineHash(value: Int, host: Any): Int {
        return value.toString().hashCode() * host.hashCode()
    }
}
