/*
 * Loads a drawable by resource id, trying the ThemedDrawables path first and falling back to plain
 * Resources loading. A process-wide flag switches the first path off for good after a
 * NoClassDefFoundError. A missing resource also falls through to Resources, while an
 * IllegalStateException falls back to ContextCompat only when the library context belongs to
 * another package.
 */
package glide.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import compat.ResourceDrawables;

import themed.ThemedDrawables;

public abstract class DrawableLoader {
    /**
     * Volatile so a switch-off by one thread is seen by others; nothing sets it back to true.
     */
    private static volatile boolean vectorDrawablesEnabled = true;

    public static Drawable loadDrawableWithTheme(Context context, int id, Resources.Theme theme) {
        // Passes the same context for both roles, so an IllegalStateException here is always
        // rethrown.
        return loadDrawableInternal(context, context, id, theme);
    }

    public static Drawable loadDrawable(Context context, Context libraryContext, int id) {
        // With no theme, the Resources fallback uses libraryContext's own theme.
        return loadDrawableInternal(context, libraryContext, id, null);
    }

    private static Drawable loadDrawableInternal(
            Context context, Context libraryContext, int id, Resources.Theme theme) {
        try {
            if (vectorDrawablesEnabled) {
                return loadAppCompatDrawable(libraryContext, id, theme);
            }
        } catch (NoClassDefFoundError e) {
            // From now on every call goes straight to loadResourcesDrawable.
            vectorDrawablesEnabled = false;
        } catch (IllegalStateException e) {
            // Example: equal package names rethrow; different ones load through ContextCompat with
            // libraryContext, without the theme.
            if (context.getPackageName().equals(libraryContext.getPackageName())) {
                throw e;
            }

            return ContextCompat.getDrawable(libraryContext, id);
        } catch (Resources.NotFoundException e) {
            // Will load using resources.
        }
        // Reached when the flag is off, after NoClassDefFoundError, or after NotFoundException.
        return loadResourcesDrawable(libraryContext, id, theme == null ? libraryContext.getTheme() : theme);
    }

    private static Drawable loadResourcesDrawable(Context context, int id, Resources.Theme theme) {
        return ResourceDrawables.getDrawable(context.getResources(), id, theme);
    }

    private static Drawable loadAppCompatDrawable(Context context, int id, Resources.Theme theme) {
        if (theme != null) {
            // A non-null theme is wrapped around the context so ThemedDrawables loads through a
            // context that carries it.
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, theme);
            contextThemeWrapper.a(theme.getResources().getConfiguration());
            context = contextThemeWrapper;
        }
        return ThemedDrawables.getDrawable(context, id);
    }
}
