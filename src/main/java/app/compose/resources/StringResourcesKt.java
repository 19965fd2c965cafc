/*
 * Looks up a string resource during composition, getting the resources through getResources2 so
 * the lookup follows configuration changes; an unknown id makes the platform lookup throw.
 */
package app.compose.resources;

import android.content.res.Resources;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class StringResourcesKt {
  public static final String stringResource(int id, Composer composer, int i) {
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
        1223887937, i, -1, 
        "androidx.compose.ui.res.stringResource (StringResources.android.kt:32)"
      );
    }
    Resources resources = ResourcesKt.getResources2(composer, 0);
    String string = resources.getString(id);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }
    return string;
  }
}
