/*
 * Provides four shared composable lambdas. Three of them call objects whose invoke() emits
 * nothing, and one shows snackbars for the state it is handed.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared, untracked composable lambda instances keyed by their Compose group keys
object ComposableSingletonsScaffoldKt {

    val scaffoldLambda1: (Composer, Int) -> Any? =
        composableLambdaInstance(614497450, false, @Composable { ComposableSingletonsScaffoldKt1.invoke() })

    val scaffoldLambda2: (Composer, Int) -> Any? =
        composableLambdaInstance(380986810, false, @Composable { ComposableSingletonsScaffoldKt2.invoke() })

    /**
     * Unlike the others, this lambda takes a leading argument, typed Any? by the three-argument
     * shape. It expects a SnackbarHostState there and passes it to
     * ComposableSingletonsScaffoldKt3.invokeContent.
     */
    val scaffoldLambda3: (Any?, Composer, Int) -> Any? =
        composableLambdaInstance(
            -1614666617,
            false,
            @Composable { it: SnackbarHostState -> ComposableSingletonsScaffoldKt3.invokeContent(it) }
        )

    val scaffoldLambda4: (Composer, Int) -> Any? =
        composableLambdaInstance(603765658, false, @Composable { ComposableSingletonsScaffoldKt4.invoke() })
}
