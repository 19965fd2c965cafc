/*
 * Abstract MvpController that passes a presenter and args to its superclass and gives subclasses
 * two composable helpers. Header shows a bold 26 sp text, and LoadingUI shows the shared progress
 * lambda from ComposableSingletons inside an animated visibility driven by visible. Both follow
 * the same sequence: work out change flags, either draw or take the else branch, then register a
 * restart lambda that calls the helper again with the same argument.
 */
package classifieds.yalla.features.settings.location

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.animation.EnterExitTransitionKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.conductor.Presenter

import com.bluelinelabs.conductor.ControllerArgs
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight



abstract class SelectValueController<P : Presenter<V>, V>(presenter: P, args: ControllerArgs) :
    MvpController<P>(presenter, args) {


    protected fun Header(text: String, composer: Composer, changed: Int) {
        val composer = composer.g(176081807)
        // Change flags for the argument, computed only when the caller did not supply them
        val i = if ((changed and 14) == 0) (if (composer.N(text)) 4 else 2) or changed else changed

        // Trace with changed 0: a true check gives i 4, and (4 and 11) xor 2 is 2, so the text is
        // drawn; a false check gives i 2, (2 and 11) xor 2 is 0, and drawing then depends on
        // composer.h().
        if ((i and 11) xor 2 != 0 || !composer.h()) {
            TextKt.c(
                text,
                PaddingKt.m(
                    Modifier.e,
                    16.dp,
                    12.dp,
                    24.dp,
                    0.0f,
                    8,
                    null
                ),
                0L,
                26.sp,
                null,
                FontWeight.Bold,
                null,
                0L,
                null,
                null, 0L,
                0,
                false,
                0,
                null,
                null,
                composer,
                i and 14 or 199728, 0,
                65492
            )
        } else {
            composer.F()
        }

        val endRestartGroup = composer.j()
        if (endRestartGroup != null) {
            // The restart lambda passes changed or 1; with changed 0 that is 1, and 1 and 14 is 0,
            // so the next run recomputes the argument flags.
            endRestartGroup.a { composer2: Composer, _: Int ->
                Header(text, composer2, changed or 1)
            }
        }
    }

    protected fun LoadingUI(visible: Boolean, composer: Composer, changed: Int) {

        val composer = composer.g(-114140734)
        // Change flags for the argument, computed only when the caller did not supply them
        val i = if ((changed and 14) == 0) (if (composer.a(visible)) 4 else 2) or changed else changed

        // Same flag test as in Header, applied to visible.
        if ((i and 11) xor 2 != 0 || !composer.h()) {
            // Content is ComposableSingletons.lambda, so the progress node is built only inside
            // this animated visibility; the two EnterExitTransitionKt results are the third and
            // fourth arguments.
            AnimatedVisibilityKt.c(
                visible,
                null,
                EnterExitTransitionKt.t(null, 0f, 3, null),
                EnterExitTransitionKt.v(null, 0f, 3, null),
                null,
                ComposableSingletons.lambda,
                composer,
                i and 14 or 200064,
                18
            )
        } else {
            composer.F()
        }

        val endRestartGroup = composer.j()
        if (endRestartGroup != null) {
            // Reruns with the same visible value.
            endRestartGroup.a { composer2: Composer, _: Int ->
                LoadingUI(visible, composer2, changed or 1)
            }
        }
    }


}
