/*
 * Holds three shared composable lambdas, each created once with its own fixed key and stored as a
 * mutable JVM field of one singleton object. lambda-1 passes the filter string and the theme's
 * body typography to TextKt.b. lambda-2 passes the ic_back_arrow painter to IconKt.a. lambda-3
 * passes the all_apply string to TextKt.b and gives null in the style position. Each lambda
 * follows the same path: it skips its group when the change bits allow it, and otherwise it wraps
 * its single call in trace events that reuse the lambda's key.
 */
package classifieds.yalla.features.filter2.location

import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ComposableSingletonsFilterChooseLocationControllerV2Kt {
  @JvmField
  var `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(-1622107757, false, { composer: Composer, changed: Int ->
    if ((changed and 11) == 2 && composer.skipping) {
      // Skipping needs both changed masked with 11 equal to 2 and composer.skipping to be true;
      // any other masked value, such as 3, runs the body.
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(-1622107757, changed, -1, "classifieds.yalla.features.filter2.location.ComposableSingletons\$FilterChooseLocationControllerV2Kt.lambda-1.<anonymous> (FilterChooseLocationControllerV2.kt:105)")
      }
      // The final 65534 and lambda-3's 131070 differ only by 65536 (bit 16), which lines up with
      // the seventeenth argument: it is a real typography style here and null in lambda-3.
      TextKt.b(stringResource(StringRes.filter), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography(composer, AppTheme.stable).getBody(), composer, 0, 0, 65534)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  })

  @JvmField
  var `lambda-2`: Function2<Composer, Int, Any?> = composableLambdaInstance(546440214, false, { composer: Composer, changed: Int ->
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        // 546440214 repeats the key given to ComposableLambdaKt.composableLambdaInstance; the two must match for this lambda's trace.
        traceEventStart(546440214, changed, -1, "classifieds.yalla.features.filter2.location.ComposableSingletons\$FilterChooseLocationControllerV2Kt.lambda-2.<anonymous> (FilterChooseLocationControllerV2.kt:112)")
      }
      // The painter is resolved through painterResource on each run of the body, so it is looked
      // up again whenever the lambda is not skipped.
      IconKt.a(painterResource(DrawableRes.ic_back_arrow), null, null, 0L, composer, 56, 12)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  })

  @JvmField
  var `lambda-3`: Function2<Composer, Int, Any?> = composableLambdaInstance(1815738993, false, { composer: Composer, changed: Int ->
    if ((changed and 11) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(1815738993, changed, -1, "classifieds.yalla.features.filter2.location.ComposableSingletons\$FilterChooseLocationControllerV2Kt.lambda-3.<anonymous> (FilterChooseLocationControllerV2.kt:288)")
      }
      // The style argument here is null, and that matches the extra bit 16 set in 131070 compared
      // with lambda-1's 65534.
      TextKt.b(stringResource(StringRes.all_apply), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  })
}
