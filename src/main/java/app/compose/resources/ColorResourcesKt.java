package app.compose.resources;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.B0_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ColorResourcesKt {
  public static final long colorResource(int id, Composer composer, int i) {
    // Trace start and end are guarded by the same check, so they always come in pairs.
    if (ComposerKt.H()) {
      ComposerKt.Q(
        -1777644873, i, -1, 
        "androidx.compose.ui.res.colorResource (ColorResources.android.kt:36)"
      );
    }
    Context context = (Context) composer.n(
      AndroidCompositionLocals_androidKt.g()
    );
    // The themed getColor exists only from API 23, so older releases fall back to the overload
    // that takes no theme.
    long color = Build.VERSION.SDK_INT >= 23 ? 
      ColorResourceResolver.instance.resolveColor(context, id) : 
      B0_2.b(context.getResources().getColor(id));
    if (ComposerKt.H()) {
      ComposerKt.P();
    }
    return color;
  }
}
