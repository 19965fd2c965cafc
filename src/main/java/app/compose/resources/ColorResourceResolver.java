/*
 * Resolves a color resource against the context's current theme and packs the resulting ARGB int
 * into a Compose color value.
 */
package app.compose.resources;

import android.content.Context;

import androidx.compose.ui.graphics.ColorKt;

final class ColorResourceResolver {
  public static final ColorResourceResolver instance = 
    new ColorResourceResolver();
  
  private ColorResourceResolver() {}
  
  public final long resolveColor(Context context, int i) {
    return ColorKt.Color(context.getResources().getColor(i, 
      context.getTheme()));
  }
}
