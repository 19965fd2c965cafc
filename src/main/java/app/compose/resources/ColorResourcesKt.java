/*
 * Reads a color resource inside composition, taking the context from the local context composition
 * value and converting the platform color to a Compose color.
 */
package app.compose.resources;

import android.content.Context;
import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ColorResourcesKt {
  public static final long colorResource(int id, Composer composer, int i) {
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
        -1777644873, i, -1, 
        "androidx.compose.ui.res.colorResource (ColorResources.android.kt:36)"
      );
    }
    Context context = composer.consume(
      AndroidCompositionLocals_androidKt.getLocalContext()
    );
    // On API 23 and above the theme-aware resolver is used; older versions use the lookup that
    // takes no theme.
    long color = Build.VERSION.SDK_INT >= 23 ? 
      ColorResourceResolver.instance.resolveColor(context, id) : 
      ColorKt.Color(context.getResources().getColor(id));
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return color;
  }
}
