/*
 * Holds one composable lambda, created once when the object initializes, which LoadingUI in
 * SelectValueController passes as the content of its animated visibility, so every call reuses the
 * same instance. The lambda builds a single layout node from a modifier, an alignment and a
 * measure policy. It then hands the node four values through Updater, runs the modifier's
 * materialized content and emits a progress indicator inside it.
 */
package classifieds.yalla.features.settings.location

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletons {

    // Content of LoadingUI's AnimatedVisibility: a Box holding a progress indicator
    @Suppress("UNCHECKED_CAST")
    val lambda: (AnimatedVisibilityScope, Composer, Int) -> Unit = composableLambdaInstance(
        -985533010,
        false,
        { _: AnimatedVisibilityScope, composer: Composer, _: Int ->
            val modifier = SizeKt.l(Modifier.e, 0.0f, 1, null)
            val alignment = Alignment.a.c()
            composer.x(-1990474327)
            val measurePolicy = BoxKt.i(alignment, false, composer, 6)
            composer.x(1376089394)
            val density = composer.m(CompositionLocalsKt.e())
            val layoutDirection = composer.m(CompositionLocalsKt.j())
            val viewConfiguration = composer.m(CompositionLocalsKt.n())
            val companion = ComposeUiNode.f
            val factory = companion.a()
            val content = LayoutKt.materializerOf(modifier)
            // Branches on whether composer.i() returns an Applier; ComposablesKt.c() runs only
            // when it does not.
            if (composer.i() !is Applier<*>) {
                ComposablesKt.c()
            }
            composer.C()
            // factory, taken from ComposeUiNode's companion, is used only on the composer.f()
            // branch; otherwise composer.p() runs.
            if (composer.f()) {
                composer.n(factory)
            } else {
                composer.p()
            }
            composer.D()
            // Each of the four values is passed with a different member of ComposeUiNode's
            // companion, in the fixed order measure policy, density, layout direction, view
            // configuration.
            val updater = Updater.a(composer)
            Updater.c(updater, measurePolicy, companion.d())
            Updater.c(updater, density, companion.b())
            Updater.c(updater, layoutDirection, companion.c())
            Updater.c(updater, viewConfiguration, companion.f())
            composer.c()
            // The materialized modifier content runs after the node setup and before the
            // indicator, with 0 as its last argument.
            content.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
            composer.x(2058660585)
            composer.x(-1253629305)
            val boxScope = BoxScopeInstance.a
            ProgressIndicatorKt.a(null, 0L, 0.0f, composer, 0, 7)
            // These four M calls equal in number the four keyed x calls made before and after the
            // node setup.
            composer.M()
            composer.M()
            composer.r()
            composer.M()
            composer.M()
        }
    ) as (AnimatedVisibilityScope, Composer, Int) -> Unit
}
