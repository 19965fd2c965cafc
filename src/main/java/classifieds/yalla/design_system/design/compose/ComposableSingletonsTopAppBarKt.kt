package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda singletons used by the top app bar.
internal object ComposableSingletonsTopAppBarKt {

    /**
     * The first argument is the key for this lambda's group in the composition, so each must stay
     * unique and unchanged. With false, the instance does not track recompose scopes.
     */
    @JvmField val lambda1 = composableLambdaInstance(-2139558311, false, ComposableSingletonsTopAppBarKt1)

    @JvmField val lambda2 = composableLambdaInstance(1294433375, false, ComposableSingletonsTopAppBarKt2)

    @JvmField val lambda3 = composableLambdaInstance(1701559740, false, ComposableSingletonsTopAppBarKt3)

    @JvmField val lambda4 = composableLambdaInstance(409697568, false, ComposableSingletonsTopAppBarKt4)

    @JvmField val lambda5 = composableLambdaInstance(1414273687, false, ComposableSingletonsTopAppBarKt5)

    @JvmField val lambda6 = composableLambdaInstance(-11457344, false, ComposableSingletonsTopAppBarKt6)

    @JvmField val lambda7 = composableLambdaInstance(268678415, false, ComposableSingletonsTopAppBarKt7)

    @JvmField val lambda8 = composableLambdaInstance(-1734576247, false, ComposableSingletonsTopAppBarKt8)

    @JvmField val lambda9 = composableLambdaInstance(-239091494, false, ComposableSingletonsTopAppBarKt9)

    @JvmField val lambda10 = composableLambdaInstance(-771524186, false, ComposableSingletonsTopAppBarKt10)

    @JvmField val lambda11 = composableLambdaInstance(219475077, false, ComposableSingletonsTopAppBarKt11)

    @JvmField val lambda12 = composableLambdaInstance(-1429959800, false, ComposableSingletonsTopAppBarKt12)

    @JvmField val lambda13 = composableLambdaInstance(-86159452, false, ComposableSingletonsTopAppBarKt13)

    @JvmField val lambda14 = composableLambdaInstance(-330848435, false, ComposableSingletonsTopAppBarKt14)

    @JvmField val lambda15 = composableLambdaInstance(1987501525, false, ComposableSingletonsTopAppBarKt15)

    @JvmField val lambda16 = composableLambdaInstance(2061427739, false, ComposableSingletonsTopAppBarKt16)

    @JvmField val lambda17 = composableLambdaInstance(1416932522, false, ComposableSingletonsTopAppBarKt17)
}
