/*
 * Returns the current context's resources from inside composition, bracketed by optional trace
 * events.
 */
package app.compose.resources;

import android.content.Context;
import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class ResourcesKt {
  public static final Resources getResources2(Composer composer, int i) {
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
        1554054999, i, -1, 
        "androidx.compose.ui.res.resources (Resources.android.kt:33)"
      );
    }
    // The configuration value is read and discarded; reading it subscribes the caller to
    // configuration changes, so resources are fetched again on recomposition after, for example, a
    // locale or orientation change.
    composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
    Resources resources = (composer.consume(
      AndroidCompositionLocals_androidKt.getLocalContext()
    )).getResources();
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return resources;
  }
}
