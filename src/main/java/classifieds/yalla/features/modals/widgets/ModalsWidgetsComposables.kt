/*
 * Holds six composable lambda instances as singletons. Five of them build a loading placeholder
 * plugin from R.drawable.ic_photo_placeholder and pass it to the image builder's c member. The
 * sixth calls BoxKt.a with a Modifier made by SizeKt.p from 90.dp. Each object is wrapped by
 * composableLambdaInstance under a fixed key. Every invoke follows the same order: it derives a
 * dirty bit set, skips to the group end when allowed, and otherwise brackets its work with trace
 * events while tracing is on.
 */
package classifieds.yalla.features.modals.widgets

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.skydoves.landscapist.components.ImageComponentBuilder
import com.lalafo.R
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.painterResource

object ModalsWidgetsComposables {
    /**
     * The key passed here is also the first argument to traceEventStart inside
     * FirstPhotoPlaceholderLambda, so the two should change together.
     */
    val firstPhotoPlaceholder: Function3<ImageComponentBuilder, Composer, Int, Any?> =
        composableLambdaInstance(1077173291, false, FirstPhotoPlaceholderLambda)

    /**
     * This has the same shape as firstPhotoPlaceholder. The five placeholder fields differ only in
     * key and wrapped object.
     */
    val secondPhotoPlaceholder: Function3<ImageComponentBuilder, Composer, Int, Any?> =
        composableLambdaInstance(-2015080052, false, SecondPhotoPlaceholderLambda)

    val thirdPhotoPlaceholder: Function3<ImageComponentBuilder, Composer, Int, Any?> =
        composableLambdaInstance(1836568641, false, ThirdPhotoPlaceholderLambda)

    val fourthPhotoPlaceholder: Function3<ImageComponentBuilder, Composer, Int, Any?> =
        composableLambdaInstance(2084356416, false, FourthPhotoPlaceholderLambda)

    val fifthPhotoPlaceholder: Function3<ImageComponentBuilder, Composer, Int, Any?> =
        composableLambdaInstance(1028487751, false, FifthPhotoPlaceholderLambda)

    /**
     * Typed with LazyItemScope as its first parameter, unlike the placeholders, which take an
     * ImageComponentBuilder.
     */
    val bottomSpacer: Function3<LazyItemScope, Composer, Int, Any?> =
        composableLambdaInstance(-1768582455, false, BottomSpacerLambda)

    /**
     * Only the image component is compared. Unless the caller already set 2 or 4 in changed,
     * composer.changed adds 4 when it differs from the last call and 2 when it does not.
     */
    internal object FirstPhotoPlaceholderLambda : (ImageComponentBuilder, Composer, Int) -> Unit {
        override fun invoke(imageComponent: ImageComponentBuilder, composer: Composer, changed: Int) {
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.changed(imageComponent)) 4 else 2)
            }
            // Skipping needs 16 and 2 set and 1 clear. With changed 0 and an unchanged component,
            // dirty is 2, and 2 and 0x13 is 2, so the lambda runs. With changed 16, dirty becomes
            // 18, and the lambda skips when the composer allows it.
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1077173291, dirty, -1,
                        "classifieds.yalla.features.modals.widgets.ComposableSingletons\$ModalsWidgetsKt.lambda-1.<anonymous> (ModalsWidgets.kt:143)"
                    )
                }
                // painterResource is read on every run that is not skipped, and all five objects
                // use the same drawable.
                imageComponent.c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Loading(painterResource(R.drawable.ic_photo_placeholder)))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * This matches FirstPhotoPlaceholderLambda except for its key and trace label.
     */
    internal object SecondPhotoPlaceholderLambda : (ImageComponentBuilder, Composer, Int) -> Unit {
        override fun invoke(imageComponent: ImageComponentBuilder, composer: Composer, changed: Int) {
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.changed(imageComponent)) 4 else 2)
            }
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2015080052, dirty, -1,
                        "classifieds.yalla.features.modals.widgets.ComposableSingletons\$ModalsWidgetsKt.lambda-2.<anonymous> (ModalsWidgets.kt:177)"
                    )
                }
                imageComponent.c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Loading(painterResource(R.drawable.ic_photo_placeholder)))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * This matches FirstPhotoPlaceholderLambda except for its key and trace label.
     */
    internal object ThirdPhotoPlaceholderLambda : (ImageComponentBuilder, Composer, Int) -> Unit {
        override fun invoke(imageComponent: ImageComponentBuilder, composer: Composer, changed: Int) {
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.changed(imageComponent)) 4 else 2)
            }
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1836568641, dirty, -1,
                        "classifieds.yalla.features.modals.widgets.ComposableSingletons\$ModalsWidgetsKt.lambda-3.<anonymous> (ModalsWidgets.kt:190)"
                    )
                }
                imageComponent.c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Loading(painterResource(R.drawable.ic_photo_placeholder)))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * This matches FirstPhotoPlaceholderLambda except for its key and trace label.
     */
    internal object FourthPhotoPlaceholderLambda : (ImageComponentBuilder, Composer, Int) -> Unit {
        override fun invoke(imageComponent: ImageComponentBuilder, composer: Composer, changed: Int) {
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.changed(imageComponent)) 4 else 2)
            }
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2084356416, dirty, -1,
                        "classifieds.yalla.features.modals.widgets.ComposableSingletons\$ModalsWidgetsKt.lambda-4.<anonymous> (ModalsWidgets.kt:208)"
                    )
                }
                imageComponent.c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Loading(painterResource(R.drawable.ic_photo_placeholder)))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * This matches FirstPhotoPlaceholderLambda except for its key and trace label.
     */
    internal object FifthPhotoPlaceholderLambda : (ImageComponentBuilder, Composer, Int) -> Unit {
        override fun invoke(imageComponent: ImageComponentBuilder, composer: Composer, changed: Int) {
            var dirty = changed
            if ((dirty and 6) == 0) {
                dirty = dirty or (if (composer.changed(imageComponent)) 4 else 2)
            }
            if ((dirty and 0x13) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1028487751, dirty, -1,
                        "classifieds.yalla.features.modals.widgets.ComposableSingletons\$ModalsWidgetsKt.lambda-5.<anonymous> (ModalsWidgets.kt:835)"
                    )
                }
                imageComponent.c(com.skydoves.landscapist.placeholder.placeholder.PlaceholderPlugin.Loading(painterResource(R.drawable.ic_photo_placeholder)))
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }

    /**
     * itemScope is never compared, so only the caller's changed decides whether it skips.
     */
    internal object BottomSpacerLambda : (LazyItemScope, Composer, Int) -> Unit {
        override fun invoke(itemScope: LazyItemScope, composer: Composer, changed: Int) {
            // Skips only when 16 is set and 1 is clear. With changed 16 it skips if
            // composer.skipping is true, while changed 0 or 17 always runs.
            if ((changed and 0x11) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1768582455, changed, -1,
                        "classifieds.yalla.features.modals.widgets.ComposableSingletons\$ModalsWidgetsKt.lambda-6.<anonymous> (ModalsWidgets.kt:1037)"
                    )
                }
                // The Modifier is built from the constant 90.dp, so every run passes BoxKt.a the
                // same arguments, with 6 as its changed value.
                BoxKt.a(SizeKt.p(Modifier, 90.dp), composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
    }
}
