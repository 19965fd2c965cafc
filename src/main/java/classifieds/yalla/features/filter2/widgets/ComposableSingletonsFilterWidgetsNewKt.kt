/*
 * Holds six shared composable lambdas, each created once with a fixed key and stored as a mutable
 * JVM field of one singleton object, for use as image-loading and content slots. lambda-1 adds a
 * CrossfadePlugin to the ImageComponentBuilder it is given. lambda-2 and lambda-6 handle
 * GlideImageState.Loading by passing a modifier wrapped by ModifiersKt.loadingPlaceholder to
 * BoxKt.a. lambda-3 handles GlideImageState.Failure with the ic_placeholder drawable and the
 * theme's primary text colour. lambda-4 opens its own layout node and emits an image, a spacer and
 * the filter_change_setting_message text inside it, while lambda-5 emits nothing but trace events.
 * Every lambda except lambda-4 checks its change bits before running its body.
 */
package classifieds.yalla.features.filter2.widgets

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.G_2
import androidx.compose.foundation.layout.J_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.shared.compose.ModifiersKt
import com.skydoves.landscapist.animation.crossfade.CrossfadePlugin
import com.skydoves.landscapist.glide.GlideImageState
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance

object ComposableSingletonsFilterWidgetsNewKt {
  @JvmField
  var `lambda-1`: Function3<com.skydoves.landscapist.components.ImageComponentBuilder, Composer, Int, Any?> = composableLambdaInstance(2060189556, false, { it: com.skydoves.landscapist.components.ImageComponentBuilder, composer: Composer, changed: Int ->
    var dirty = changed
    // Bits 1 to 3 hold the state of it. When they are still 0, they get 4 if composer.changed(it) is
    // true, else 2.
    if ((dirty and 14) == 0) {
      dirty = dirty or (if (composer.changed(it)) 4 else 2)
    }
    // The body runs unless the dirty bits under 91 (binary 1011011) equal exactly 18 (binary
    // 10010) and composer.skipping is true. For example, dirty 2 passes through the mask as 2, so the
    // body runs.
    if ((dirty and 91) != 18 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(2060189556, dirty, -1, "classifieds.yalla.features.filter2.widgets.ComposableSingletons\$FilterWidgetsNewKt.lambda-1.<anonymous> (FilterWidgetsNew.kt:147)")
      }
      // A new CrossfadePlugin is created on each run that is not skipped and is added to the
      // builder passed in as it.
      it.add(CrossfadePlugin())
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  })

  /**
   * Both parameters are ignored, and skipping depends only on changed masked with 641 being
   * exactly 128: changed 128 can skip, while 129 masks to 129 and always runs the body.
   */
  @JvmField
  var `lambda-2`: Function4<BoxScope, GlideImageState.Loading, Composer, Int, Any?> = composableLambdaInstance(1125291376, false, { _: BoxScope, _: GlideImageState.Loading, composer: Composer, changed: Int ->
    if ((changed and 641) != 128 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(1125291376, changed, -1, "classifieds.yalla.features.filter2.widgets.ComposableSingletons\$FilterWidgetsNewKt.lambda-2.<anonymous> (FilterWidgetsNew.kt:161)")
      }
      // lambda-6 repeats this same modifier chain, so any change to the loading content has to be
      // made in both lambdas.
      BoxKt.a(ModifiersKt.loadingPlaceholder(SizeKt.f(androidx.compose.ui.Modifier.a, 0.0f, 1, null), 0, null, 3, null), composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  })

  /**
   * This lambda uses the same 641/128 skip rule as lambda-2 and ignores its BoxScope and Failure
   * arguments.
   */
  @JvmField
  var `lambda-3`: Function4<BoxScope, GlideImageState.Failure, Composer, Int, Any?> = composableLambdaInstance(-423143232, false, { _: BoxScope, _: GlideImageState.Failure, composer: Composer, changed: Int ->
    if ((changed and 641) != 128 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-423143232, changed, -1, "classifieds.yalla.features.filter2.widgets.ComposableSingletons\$FilterWidgetsNewKt.lambda-3.<anonymous> (FilterWidgetsNew.kt:153)")
      }
      val modifier = PaddingKt.i(androidx.compose.ui.Modifier.a, AppDimens.allPadding())
      // The tint is read from AppTheme.colors on every run that is not skipped, so it follows the
      // current theme rather than a fixed value.
      IconKt.a(M.f_2.d(DrawableRes.ic_placeholder, composer, 0), null, modifier, AppTheme.colors(composer, AppTheme.stable).text().getPrimary(), composer, 56, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  })

  /**
   * There is no skip check in this lambda, so every call emits its node again and reads its
   * resources and theme values again.
   */
  @JvmField
  var `lambda-4`: Function3<androidx.compose.animation.f_2, Composer, Int, Any?> = composableLambdaInstance(664504674, false, { _: androidx.compose.animation.f_2, composer: Composer, changed: Int ->
    if (isTraceInProgress()) {
      traceEventStart(664504674, changed, -1, "classifieds.yalla.features.filter2.widgets.ComposableSingletons\$FilterWidgetsNewKt.lambda-4.<anonymous> (FilterWidgetsNew.kt:248)")
    }
    val modifierCompanion = androidx.compose.ui.Modifier.a
    val fillWidth = SizeKt.h(modifierCompanion, 0.0f, 1, null)
    val modifier = PaddingKt.m(fillWidth, AppDimens.getHorizontalPadding(), AppDimens.getVerticalPadding(), AppDimens.getHorizontalPadding(), 0.0f, 8, null)
    // Three replaceable groups (693286680, -1323940314, 2058660585) and one reusable node are
    // opened from here on and closed at the end; an early return between them would leave the
    // composer's groups unbalanced.
    composer.startReplaceableGroup(693286680)
    val alignment = androidx.compose.ui.b_2.a
    val measurePolicy = G_2.a(Arrangement.a.g(), alignment.l(), composer, 0)
    composer.startReplaceableGroup(-1323940314)
    val currentCompositeKeyHash = androidx.compose.runtime.f_2.a(composer, 0)
    val currentCompositionLocalMap = composer.currentCompositionLocalMap
    val composeUiNode = ComposeUiNode.k
    val factory = composeUiNode.a()
    val materializer = LayoutKt.materializerOf(modifier)
    // Emit the row's layout node and apply its measure policy and locals
    if (composer.applier !is androidx.compose.runtime.Applier) {
      androidx.compose.runtime.f_2.c()
    }
    composer.startReusableNode()
    // A node is created from factory only while the composer is inserting; on later compositions,
    // useNode takes the existing node instead.
    if (composer.inserting) {
      composer.createNode(factory)
    } else {
      composer.useNode()
    }
    val updater = Updater.a(composer)
    Updater.c(updater, measurePolicy, composeUiNode.c())
    Updater.c(updater, currentCompositionLocalMap, composeUiNode.e())
    val setCompositeKeyHash = composeUiNode.b()
    // The key hash is handed to updater.r and updater.v only when updater.f() is true or
    // updater.A() differs from currentCompositeKeyHash; with an equal hash and f() false, neither
    // call is made.
    if (updater.f() || updater.A() != currentCompositeKeyHash) {
      updater.r(currentCompositeKeyHash)
      updater.v(currentCompositeKeyHash, setCompositeKeyHash)
    }
    // The materializer runs after the measure policy and local map are handed to the updater and
    // before any child content is emitted.
    materializer.invoke(SkippableUpdater.a(SkippableUpdater.b(composer)), composer, 0)
    composer.startReplaceableGroup(2058660585)
    val row = J_2.a
    ImageKt.Image(M.f_2.d(DrawableRes.ic_updated_search, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124)
    // The value passed to SizeKt.o is getVerticalPadding(), which is the same value the outer
    // modifier uses in its second padding position.
    SpacerKt.a(SizeKt.o(modifierCompanion, AppDimens.getVerticalPadding()), composer, 0)
    // The text gets its own modifier built from row.b and alignment.i(), separate from the outer
    // padded modifier.
    val textModifier = row.b(modifierCompanion, alignment.i())
    val message = e4.a_2.a(StringRes.filter_change_setting_message, composer, 0)
    val style = AppTheme.typography(composer, AppTheme.stable).getSubtitle()
    TextKt.b(message, textModifier, AppTheme.colors(composer, AppTheme.stable).text().getSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65528)
    // The closing order is group 2058660585, then the node, then groups -1323940314 and 693286680,
    // which is the reverse of the order they were opened.
    composer.endReplaceableGroup()
    composer.endNode()
    composer.endReplaceableGroup()
    composer.endReplaceableGroup()
    if (isTraceInProgress()) {
      traceEventEnd()
    }
  })

  /**
   * When this lambda is not skipped, it only opens and closes a trace event keyed 1230806634 and
   * emits no content.
   */
  @JvmField
  var `lambda-5`: Function2<Composer, Int, Any?> = composableLambdaInstance(1230806634, false, { composer: Composer, changed: Int ->
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1230806634, changed, -1, "classifieds.yalla.features.filter2.widgets.ComposableSingletons\$FilterWidgetsNewKt.lambda-5.<anonymous> (FilterWidgetsNew.kt:543)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  })

  /**
   * This lambda repeats lambda-2's loading content under a different key, so the two are separate
   * instances that make identical calls.
   */
  @JvmField
  var `lambda-6`: Function4<BoxScope, GlideImageState.Loading, Composer, Int, Any?> = composableLambdaInstance(-961949800, false, { _: BoxScope, _: GlideImageState.Loading, composer: Composer, changed: Int ->
    if ((changed and 641) != 128 || !composer.skipping) {
      if (isTraceInProgress()) {
        traceEventStart(-961949800, changed, -1, "classifieds.yalla.features.filter2.widgets.ComposableSingletons\$FilterWidgetsNewKt.lambda-6.<anonymous> (FilterWidgetsNew.kt:789)")
      }
      BoxKt.a(ModifiersKt.loadingPlaceholder(SizeKt.f(androidx.compose.ui.Modifier.a, 0.0f, 1, null), 0, null, 3, null), composer, 0)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      composer.skipToGroupEnd()
    }
  })
}
