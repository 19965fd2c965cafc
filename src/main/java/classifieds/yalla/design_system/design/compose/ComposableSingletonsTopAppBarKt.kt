/*
 * Holds seventeen top app bar composable lambdas as single, reusable field instances, so callers
 * pass the same lambda object on every composition instead of allocating a new one. Each field
 * pairs a fixed integer key with a block that forwards to the invoke of a matching numbered
 * object.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambda singletons used by the top app bar.
internal object ComposableSingletonsTopAppBarKt {

    @JvmField val lambda1 = composableLambdaInstance(-2139558311, false, @Composable { ComposableSingletonsTopAppBarKt1.invoke() })

    @JvmField val lambda2 = composableLambdaInstance(1294433375, false, @Composable { ComposableSingletonsTopAppBarKt2.invoke() })

    @JvmField val lambda3 = composableLambdaInstance(1701559740, false, @Composable { ComposableSingletonsTopAppBarKt3.invoke() })

    @JvmField val lambda4 = composableLambdaInstance(409697568, false, @Composable { ComposableSingletonsTopAppBarKt4.invoke() })

    @JvmField val lambda5 = composableLambdaInstance(1414273687, false, @Composable { ComposableSingletonsTopAppBarKt5.invoke() })

    @JvmField val lambda6 = composableLambdaInstance(-11457344, false, @Composable { ComposableSingletonsTopAppBarKt6.invoke() })

    @JvmField val lambda7 = composableLambdaInstance(268678415, false, @Composable { ComposableSingletonsTopAppBarKt7.invoke() })

    @JvmField val lambda8 = composableLambdaInstance(-1734576247, false, @Composable { ComposableSingletonsTopAppBarKt8.invoke() })

    @JvmField val lambda9 = composableLambdaInstance(-239091494, false, @Composable { ComposableSingletonsTopAppBarKt9.invoke() })

    /**
     * Unlike the others, this block receives a RowScope and hands it on to its invoke, so it fits
     * a slot that supplies a RowScope.
     */
    @JvmField val lambda10 = composableLambdaInstance(-771524186, false, @Composable { scope: RowScope -> ComposableSingletonsTopAppBarKt10.invoke(scope) })

    @JvmField val lambda11 = composableLambdaInstance(219475077, false, @Composable { ComposableSingletonsTopAppBarKt11.invoke() })

    @JvmField val lambda12 = composableLambdaInstance(-1429959800, false, @Composable { ComposableSingletonsTopAppBarKt12.invoke() })

    @JvmField val lambda13 = composableLambdaInstance(-86159452, false, @Composable { ComposableSingletonsTopAppBarKt13.invoke() })

    @JvmField val lambda14 = composableLambdaInstance(-330848435, false, @Composable { ComposableSingletonsTopAppBarKt14.invoke() })

    @JvmField val lambda15 = composableLambdaInstance(1987501525, false, @Composable { ComposableSingletonsTopAppBarKt15.invoke() })

    @JvmField val lambda16 = composableLambdaInstance(2061427739, false, @Composable { ComposableSingletonsTopAppBarKt16.invoke() })

    @JvmField val lambda17 = composableLambdaInstance(1416932522, false, @Composable { ComposableSingletonsTopAppBarKt17.invoke() })
}
