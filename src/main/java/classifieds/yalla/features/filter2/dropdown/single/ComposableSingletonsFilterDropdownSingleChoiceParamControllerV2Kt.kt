/*
 * Holds one shared composable lambda that is created once with key 1801975692, stored as a mutable
 * JVM field of a singleton object, and takes no parameters besides the composer and change bits.
 * When it is not skipped, it passes the ic_close painter to IconKt.a with a null second argument
 * and wraps that call in trace start and end events.
 */
package classifieds.yalla.features.filter2.dropdown.single

import androidx.compose.material.IconKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import com.lalafo.R.drawable as DrawableRes
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

object ComposableSingletonsFilterDropdownSingleChoiceParamControllerV2Kt {
  @JvmField
  var `lambda-1`: Function2<Composer, Int, Any?> = composableLambdaInstance(1801975692, false) { composer: Composer, changed: Int ->
    // Skip when the composer reports nothing changed
    if ((changed and 11) == 2 && composer.skipping) {
      // This is reached only when changed masked with 11 is exactly 2 and the composer is
      // skipping; for example, changed 3 masks to 3, so the body runs instead.
      composer.skipToGroupEnd()
    } else {
      // 1801975692 is the same key given to ComposableLambdaKt.composableLambdaInstance above; keep both in step so the trace call names
      // this lambda.
      if (isTraceInProgress()) {
        traceEventStart(1801975692, changed, -1, "classifieds.yalla.features.filter2.dropdown.single.ComposableSingletons\$FilterDropdownSingleChoiceParamControllerV2Kt.lambda-1.<anonymous> (FilterDropdownSingleChoiceParamControllerV2.kt:93)")
      }
      IconKt.a(painterResource(DrawableRes.ic_close), null, null, 0L, composer, 56, 12)
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    }
  }
}
