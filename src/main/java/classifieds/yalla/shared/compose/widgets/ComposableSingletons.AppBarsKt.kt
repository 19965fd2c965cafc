/*
 * Holds three composable lambdas with a RowScope receiver, each built once by
 * composableLambdaInstance around an empty body, so invoking any of them emits nothing. The fields
 * are public mutable statics, and each getter returns the field's current value, so a reassignment
 * is seen by later getter calls.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Cached composable lambdas used by AppBars.kt.
object `ComposableSingletons$AppBarsKt` {
    /**
     * The three lambdas have identical empty bodies and differ only in the integer passed first;
     * tracked is false for all of them.
     */
    @JvmField
    var lambda1: @Composable RowScope.() -> Unit = composableLambdaInstance(
        277428470,
        false,
        @Composable fun RowScope.() {}
    ) as @Composable RowScope.() -> Unit

    @JvmField
    var lambda2: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -219982158,
        false,
        @Composable fun RowScope.() {}
    ) as @Composable RowScope.() -> Unit

    @JvmField
    var lambda3: @Composable RowScope.() -> Unit = composableLambdaInstance(
        -807778953,
        false,
        @Composable fun RowScope.() {}
    ) as @Composable RowScope.() -> Unit

    fun getLambda1(): @Composable RowScope.() -> Unit {
        return lambda1
    }

    fun getLambda2(): @Composable RowScope.() -> Unit {
        return lambda2
    }

    fun getLambda3(): @Composable RowScope.() -> Unit {
        return lambda3
    }
}
