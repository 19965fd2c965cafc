/*
 * Boolean callback that ignores its argument, for slots needing no reaction.
 */
package classifieds.yalla.shared.compose.widgets

object NoOpBooleanConsumer : Function1<Boolean, Unit> {
    override fun invoke(visible: Boolean) = Unit
}
