/*
 * Singleton listener taking a Boolean; invoking it performs no work.
 */
package classifieds.yalla.features.filter2.widgets

internal object FilterFromToNoopListener : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
