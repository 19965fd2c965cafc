/*
 * Resolves a Typeface for each FontData: it loads the base font once per family and then derives
 * the requested bold or italic variant. getTypeface is the public entry point. It checks a cache
 * keyed by family and style, falls back to loadTypeface for the family's base font, and then runs
 * applyStyle. The asset manager comes from the host View's context, which is taken once at
 * construction. The font extension only affects families that have not been loaded yet.
 */
package app.lottie.fonts;

import animation.model.FontData;
import animation.model.MutablePair;

import com.airbnb.lottie.utils.Logger;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class FontManager {
    private String fontExtension = ".ttf";
    /**
     * Reused as the lookup key for every getTypeface call, so each call overwrites its family and
     * style before the cache is read.
     */
    private final MutablePair fontKey = new MutablePair();
    private final Map typefaceCache = new HashMap();
    private final Map typefaceByFamily = new HashMap();
    private final AssetManager assets;

    public FontManager(Drawable.Callback callback, com.airbnb.lottie.FontAssetDelegate lottieDrawable) {
        // The asset manager is only available when the callback is a View. Otherwise a warning is
        // logged and assets stays null.
        if (!(callback instanceof View)) {
            Logger.warning("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }

    // Typeface style: 1 bold, 2 italic, 3 bold italic
    private Typeface applyStyle(Typeface typeface, String style) {
        // Matching is by substring, so a style such as "SemiBold Italic" resolves to 3, and a
        // style with neither word resolves to 0.
        boolean isItalic = style.contains("Italic");
        boolean isBold = style.contains("Bold");
        int i = 0;
        if (style.contains("Bold") && isItalic) {
            i = 3;
        } else if (isItalic) {
            i = 2;
        } else if (isBold) {
            i = 1;
        }
        // Returns the same instance when it already has the wanted style, which avoids creating a
        // new derived Typeface.
        return typeface.getStyle() == i ? typeface : Typeface.create(typeface, i);
    }

    private Typeface loadTypeface(FontData fontData) {
        String family = fontData.getFamily();
        // The family cache is checked first, so a family loaded once is reused for every style of
        // that family.
        Typeface typeface = (Typeface) this.typefaceByFamily.get(family);
        if (typeface != null) {
            return typeface;
        }
        fontData.getName();
        fontData.getStyle();
        // A typeface already attached to the FontData is returned as is and is never stored in
        // typefaceByFamily.
        if (fontData.getTypeface() != null) {
            return fontData.getTypeface();
        }
        // With family "Roboto" and the default extension, this loads "fonts/Roboto.ttf" from the
        // app assets.
        Typeface created = Typeface.createFromAsset(this.assets, "fonts/" + family + this.fontExtension);
        this.typefaceByFamily.put(family, created);
        return created;
    }

    public Typeface getTypeface(FontData fontData) {
        this.fontKey.setValues(fontData.getFamily(), fontData.getStyle());
        Typeface typeface = (Typeface) this.typefaceCache.get(this.fontKey);
        if (typeface != null) {
            return typeface;
        }
        Typeface styled = applyStyle(loadTypeface(fontData), fontData.getStyle());
        this.typefaceCache.put(this.fontKey, styled);
        return styled;
    }

    /**
     * Families already in typefaceByFamily keep their loaded font, so set the extension before the
     * first getTypeface call.
     */
    public void setFontExtension(String extension) {
        this.fontExtension = extension;
    }

    public void setLottieDrawable(com.airbnb.lottie.FontAssetDelegate lottieDrawable) {
    }
}
