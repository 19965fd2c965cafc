/*
 * Holds a header and three content texts, as CharSequence so styled text fits.
 */
package switchtopoland

data class SwitchToPoland1UIState(
    val header: CharSequence,
    val content1: CharSequence,
    val content2: CharSequence,
    val content3: CharSequence,
)
