/*
 * Holds two shared composable lambdas for image loading. One gives an ImagePluginComponent a
 * Loading placeholder painted from the avatar drawable resource. The other calls
 * ProgressIndicatorKt.b with a Modifier passed through SizeKt.p and PaddingKt.i. Each lambda is
 * created once when the object initialises, under the same key its body passes to traceEventStart,
 * so every caller shares the same instance. Each body first decides from its changed bits whether
 * it may skip, then renders between trace calls.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.glide.GlideImageState
import app.resources2.DrawableIds

object ProfileWidgetSingletons {
    /**
     * The false argument is passed as the tracked flag of composableLambdaInstance.
     */
    val avatarImageLambda: (ImagePluginComponent, Composer, Int) -> Any? =
        composableLambdaInstance(402198315, false, AvatarImage)
    val loadingIndicatorLambda: (BoxScope, GlideImageState.Loading, Composer, Int) -> Any? =
        composableLambdaInstance(-119230042, false, LoadingIndicator)

    object AvatarImage : (ImagePluginComponent, Composer, Int) -> Unit {
        override fun invoke(component: ImagePluginComponent, composer: Composer, changed: Int) {
            renderAvatar(component, composer, changed)
        }

        private fun renderAvatar(component: ImagePluginComponent, composer: Composer, changed: Int) {
            var dirty = changed
            // The component is compared only when the caller left bits 2 and 4 clear, adding 4 if
            // it changed and 2 if not.
            if ((dirty and 6) == 0) {
                dirty = dirty or if (composer.changed(component)) 4 else 2
            }
            // Changed 16 with an unchanged component gives 18 and may skip, while a changed
            // component gives 20, masks to 16, and renders.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        402198315, dirty, -1,
                        "classifieds.yalla.features.profile.my.business.edit.widgets.ComposableSingletons\$EditProfileWidgetsKt.lambda-1.<anonymous> (EditProfileWidgets.kt:68)"
                    )
                }
                with(component) {
                    // painterResource is called with the composer, so the avatar painter is looked
                    // up within composition rather than held by the object.
                    c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Loading(painterResource(DrawableIds.ic_profile_avatar, composer, 0)))
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    object LoadingIndicator : (BoxScope, GlideImageState.Loading, Composer, Int) -> Unit {
        override fun invoke(boxScope: BoxScope, state: GlideImageState.Loading, composer: Composer, changed: Int) {
            renderLoadingIndicator(boxScope, state, composer, changed)
        }

        private fun renderLoadingIndicator(
            boxScope: BoxScope,
            state: GlideImageState.Loading,
            composer: Composer,
            changed: Int,
        ) {
            // Neither boxScope nor state is compared. For example, changed 128 masks to 128 and
            // may skip, while 129 masks to 129 and renders.
            if ((changed and 0x81) == 128 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -119230042, changed, -1,
                        "classifieds.yalla.features.profile.my.business.edit.widgets.ComposableSingletons\$EditProfileWidgetsKt.lambda-2.<anonymous> (EditProfileWidgets.kt:71)"
                    )
                }
                // The modifier starts from Modifier, goes through SizeKt.p with 64.dp, then
                // through PaddingKt.i with 12.dp, and the remaining arguments are fixed literals.
                ProgressIndicatorKt.b(
                    PaddingKt.i(
                        SizeKt.p(Modifier, 64.dp),
                        12.dp
                    ),
                    0L, 0.0f, 0L, 0, composer, 6, 30
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
