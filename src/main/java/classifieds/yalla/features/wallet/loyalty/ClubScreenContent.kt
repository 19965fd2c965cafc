/*
 * Builds the loyalty club screen as a Compose function taking a Composer and changed flags. It
 * remembers one scroll state, sets the system bar colors, then lays out a Scaffold whose content
 * holds the animated club body and a top app bar. That single scrollState is passed to
 * ClubBodyContent and also drives each color choice, which flips between two values once
 * scrollState.n() is above zero. The object returned by TopAppBarDefaults.INSTANCE.f is shared by
 * the Scaffold's nestedScroll modifier and by AppTopBar. The club UI state is collected from
 * controller.viewModel.uiState inside the Scaffold content.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldKt
import androidx.compose.material3.AppBarKt
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import com.lalafo.R
import classifieds.yalla.shared.compose.widgets.AnimatiosKt
import classifieds.yalla.shared.compose.widgets.AppBarsKt

 /**
  * The controller is the only input: it supplies the view model for UI state and the back action,
  * and it is handed on to the body and title composables.
  */
 class ClubScreenContent(
    private val controller: ClubController
): Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // When the changed flags report nothing new and the composer is skipping, the whole screen
        // keeps its previous composition instead of running again.
        if ((p2 and 0xB) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(557383400, p2, -1, "classifieds.yalla.features.wallet.loyalty.ClubController.onCreateView.<anonymous>.<anonymous> (ClubController.kt:99)")
            }
            // Remembered across recompositions and starting at 0. The same state is read for the
            // colors below and passed to the body.
            val scrollState = ScrollKt.rememberScrollState(0, p1, 0, 1)
            // Background for the system bars is the theme color from getColors().n() once
            // scrollState.n() is above zero, otherwise Color.Companion.d(). For example, it is d()
            // at 0 and the theme color at 1.
            val background: Long = p1.startReplaceableGroup(664037433).let {
                if (scrollState.n() > 0) {
                    MaterialTheme.INSTANCE.getColors(p1, MaterialTheme.`$stable`).n()
                } else {
                    Color.Companion.d()
                }
            }
            // Must pair with the startReplaceableGroup above, or the composer's groups become
            // unbalanced.
            p1.endReplaceableGroup()
            // Applies the scroll-dependent background together with the themed translucent white
            // scrim color.
            AppBarsKt.SystemBarsColors(background, ColorResources_androidKt.colorResource(R.color.themed_translucent_white_scrim, p1, 0), p1, 0)
            // Built from a remembered top app bar state. Its a() feeds the Scaffold's nestedScroll
            // modifier, and the object itself is passed to AppTopBar.
            val topAppBarColors =
                TopAppBarDefaults.INSTANCE.f(AppBarKt.rememberTopAppBarState(0.0f, 0.0f, 0.0f, p1, 0, 7), null, p1, TopAppBarDefaults.`$stable` shl 6, 2)
            // The Scaffold background uses the same theme color that the system bars switch to
            // after scrolling. The content lambda receives the Scaffold's padding as it.
            ScaffoldKt.Scaffold(
                NestedScrollModifierKt.nestedScroll(Modifier.Companion, topAppBarColors.a(), null, 2, null),
                null, null, null, null, null, 0, false, null, false, null, 0.0f,
                0, 0,0, MaterialTheme.INSTANCE.getColors(p1, MaterialTheme.`$stable`).n(), 0,
                composableLambda(p1, 877553574, true, fun(it: PaddingValues, composer: Composer, changedFlags: Int) {
                    var changed = changedFlags
                    // If the caller has not already settled whether the padding changed, it is
                    // compared now and recorded in the flags so that the skip check below can use
                    // it.
                    if ((changed and 0xE) == 0) {
                        changed = changed or (if (composer.changed(it)) 4 else 2)
                    }
                    // Runs the content unless nothing changed and the composer is skipping. In
                    // that case skipToGroupEnd keeps the prior output.
                    if ((changed and 0x5B) != 18 || !composer.skipping) {
                        if (isTraceInProgress()) {
                            traceEventStart(877553574, changed, -1, "classifieds.yalla.features.wallet.loyalty.ClubController.onCreateView.<anonymous>.<anonymous>.<anonymous> (ClubController.kt:114)")
                        }
                        // Collects the view model's uiState flow as Compose state. The State
                        // object is handed to the body rather than read here.
                        val clubUiState = SnapshotStateKt.collectAsState(controller.viewModel.uiState, null, composer, 8, 1)
                        // The body appears through AnimatedAppearance. Its modifier combines
                        // WindowInsetsPadding_androidKt.b with PaddingKt.m using the Scaffold
                        // padding's a() value.
                        AnimatiosKt.AnimatedAppearance(PaddingKt.m(WindowInsetsPadding_androidKt.b(Modifier.Companion), 0.0f, 0.0f, 0.0f, it.a(), 7, null), null, null, true, composableLambda(composer, 1709056860, true, fun(composer: Composer, changed: Int) {
                            ClubBodyContent(controller, scrollState, clubUiState)
                        }), composer, 27648, 6)
                        // Title color is the steel resource once scrollState.n() is above zero,
                        // otherwise Color.Companion.f(). Because the scroll state is read here,
                        // the bar recolors as the body scrolls away from its start.
                        val primaryTextColor =
                            composer.startReplaceableGroup(2048376759).let {
                                if (scrollState.n() > 0) {
                                    ColorResources_androidKt.colorResource(R.color.steel, composer, 0)
                                } else {
                                    Color.Companion.f()
                                }
                            }
                        composer.endReplaceableGroup()
                        // Follows the same rule as the title color but uses primary_text. It is
                        // passed to AppTopBar as the content color.
                        val primaryContentColor =
                            composer.startReplaceableGroup(2048381214).let {
                                if (scrollState.n() > 0) {
                                    ColorResources_androidKt.colorResource(R.color.primary_text, composer, 0)
                                } else {
                                    Color.Companion.f()
                                }
                            }
                        composer.endReplaceableGroup()
                        // Built from Color.Companion.d() and the theme's getColors().n(), the same
                        // two colors the system bars switch between.
                        val barColors = TopAppBarDefaults.INSTANCE.b(Color.Companion.d(), MaterialTheme.INSTANCE.getColors(composer, MaterialTheme.`$stable`).n(), 0, 0, 0, composer, TopAppBarDefaults.`$stable` shl 15 or 6, 28)
                        // Receives a back action wrapping the view model, the loyalty_club_program
                        // string, and ClubTitleContent drawn with the scroll-dependent text color.
                        AppBarsKt.AppTopBar(
                            null,
                            false, null,
                            primaryTextColor,
                            0,
                            primaryContentColor,
                            ClubBackAction(controller.viewModel),
                            StringResources_androidKt.stringResource(R.string.loyalty_club_program, composer, 0),
                            false,
                            composableLambda(composer, 1541226961, true, fun(composer: Composer, changed: Int) {
                                ClubTitleContent(controller, primaryTextColor)
                            }),
                            null, barColors,
                            topAppBarColors,
                            composer,
                            805306368, 0,
                            1303)
                        if (isTraceInProgress()) {
                            traceEventEnd()
                        }
                    } else {
                        composer.skipToGroupEnd()
                    }
                }),
                p1, 0, 12582912, 98302)
            // Closes the trace section opened at the start of invoke, only when tracing is active.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
