package classifieds.yalla.features.filter2.location

import M.f_2
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.b_2
import androidx.compose.runtime.j_2
import classifieds.yalla.design_system.design.compose.AppTheme
import e4.a_2
import com.lalafo.R.drawable as DrawableRes
import com.lalafo.R.string as StringRes

object ComposableSingletonsFilterChooseLocationControllerV2Kt {
  @JvmField
  var `lambda-1`: Function2<h_2, Int, Any?> = b_2.c(-1622107757, false, { composer: h_2, changed: Int ->
    if ((changed and 11) == 2 && composer.i()) {
      // Reached only when changed and 11 equals 2: 11 is binary 1011, so bit 1 must be set and
      // bits 0 and 3 clear.
      composer.I()
    } else {
      if (j_2.G()) {
        j_2.S(-1622107757, changed, -1, "classifieds.yalla.features.filter2.location.ComposableSingletons\$FilterChooseLocationControllerV2Kt.lambda-1.<anonymous> (FilterChooseLocationControllerV2.kt:105)")
      }
      // Mask 65534 (0xFFFE) leaves bit 16 clear, so the body style passed here is used. Lambda-3
      // below passes 131070 (0x1FFFE), which also sets bit 16, so its null style falls back to the
      // default.
      TextKt.b(a_2.a(StringRes.filter, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTheme.typography(composer, AppTheme.stable).getBody(), composer, 0, 0, 65534)
      if (j_2.G()) {
        j_2.R()
      }
    }
  })

  @JvmField
  var `lambda-2`: Function2<h_2, Int, Any?> = b_2.c(546440214, false, { composer: h_2, changed: Int ->
    if ((changed and 11) == 2 && composer.i()) {
      composer.I()
    } else {
      if (j_2.G()) {
        // 546440214 repeats the key given to b_2.c; the two must match for this lambda's trace.
        j_2.S(546440214, changed, -1, "classifieds.yalla.features.filter2.location.ComposableSingletons\$FilterChooseLocationControllerV2Kt.lambda-2.<anonymous> (FilterChooseLocationControllerV2.kt:112)")
      }
      IconKt.a(f_2.d(DrawableRes.ic_back_arrow, composer, 0), null, null, 0L, composer, 56, 12)
      if (j_2.G()) {
        j_2.R()
      }
    }
  })

  @JvmField
  var `lambda-3`: Function2<h_2, Int, Any?> = b_2.c(1815738993, false, { composer: h_2, changed: Int ->
    if ((changed and 11) == 2 && composer.i()) {
      composer.I()
    } else {
      if (j_2.G()) {
        j_2.S(1815738993, changed, -1, "classifieds.yalla.features.filter2.location.ComposableSingletons\$FilterChooseLocationControllerV2Kt.lambda-3.<anonymous> (FilterChooseLocationControllerV2.kt:288)")
      }
      TextKt.b(a_2.a(StringRes.all_apply, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
      if (j_2.G()) {
        j_2.R()
      }
    }
  })
}
