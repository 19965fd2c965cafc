package classifieds.yalla.features.filter2.dropdown.single

import M.f_2
import androidx.compose.material.IconKt
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import com.lalafo.R.drawable as DrawableRes

object ComposableSingletonsFilterDropdownSingleChoiceParamControllerV2Kt {
  @JvmField
  var `lambda-1`: Function2<h_2, Int, Any?> = b_2.c(1801975692, false) { composer: h_2, changed: Int ->
    // Skip when the composer reports nothing changed
    if ((changed and 11) == 2 && composer.i()) {
      composer.I()
    } else {
      // 1801975692 is the same key given to b_2.c above; keep both in step so the trace call names
      // this lambda.
      if (j_2.G()) {
        j_2.S(1801975692, changed, -1, "classifieds.yalla.features.filter2.dropdown.single.ComposableSingletons\$FilterDropdownSingleChoiceParamControllerV2Kt.lambda-1.<anonymous> (FilterDropdownSingleChoiceParamControllerV2.kt:93)")
      }
      IconKt.a(f_2.d(DrawableRes.ic_close, composer, 0), null, null, 0L, composer, 56, 12)
      if (j_2.G()) {
        j_2.R()
      }
    }
  }
}
