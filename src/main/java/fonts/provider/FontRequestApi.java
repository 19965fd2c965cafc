/*
 * Public entry point for loading fonts from a font provider. requestFont wraps the caller's
 * FontRequestCallback in a HandlerCallbackWrapper that delivers through the given Handler, then
 * sends one request to FontLoader's blocking path or a list of requests to its async path.
 * queryFamily and buildTypeface expose the query and build steps for a single request.
 * FontsContractResult carries a status code with one font array per family, and FontArgs describes
 * one font file.
 */
package fonts.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;

import compat.TypefaceCompat;
import util.Preconditions;

import java.util.Collections;
import java.util.List;

public abstract class FontRequestApi {


    /**
     * Builds a Typeface from the given fonts.
     */
    public static Typeface buildTypeface(Context context,
                                         CancellationSignal cancellationSignal, FontArgs[] fonts) {
        // Always builds with style 0 from a single font array.
        return TypefaceCompat.createFromFontInfo(context, cancellationSignal, fonts,
                /* style */ 0);
    }

    /**
     * Queries the fonts for the given request.
     */
    public static FontsContractResult queryFamily(Context context,
                                                  CancellationSignal cancellationSignal,
                                                  FontRequest request
    ) throws PackageManager.NameNotFoundException {

        // The request is wrapped in a one-element list because FontQueryClient.query takes a list
        // of requests.
        return FontQueryClient.query(context, ObjectListUtil.wrapInList(request),
                cancellationSignal);
    }

    public abstract static class FontRequestCallback {

        public abstract void onTypefaceRetrieved(Typeface font);

        public abstract void onTypefaceRequestFailed(int reason);
    }

    /**
     * Returns a typeface only when it is known at once, that is, on a cache hit or when a blocking
     * fetch has finished; otherwise it returns null and the outcome is delivered to callback.
     */
    public static Typeface requestFont(final Context context,
                                       final List request, int style,
                                       final boolean isBlockingFetch,
                                       final int timeout, final Handler handler,
                                       final FontRequestCallback callback) {
        final HandlerCallbackWrapper wrapper = new HandlerCallbackWrapper(
                callback, FontExecutors.createHandlerExecutor(handler));

        if (isBlockingFetch) {
            // Blocking fetches take exactly one request, and an empty list fails at request.get(0)
            // with IndexOutOfBoundsException.
            if (request.size() > 1) {
                throw new IllegalArgumentException("Fallbacks with blocking fetches are not "
                        + "supported for performance reasons");
            }
            return FontLoader.getFontBlocking(context, (FontRequest) request.get(0),
                    wrapper, style, timeout);
        } else {
            // A null executor makes FontLoader use its shared background thread.
            return FontLoader.getFontAsync(context, request,
                    style, /* executor */ null, wrapper);
        }
    }

    public static class FontsContractResult {
        private final List fonts;
        private final int statusCode;

        /**
         * Wraps the array as a single family, so hasMultipleFonts is false for results built this
         * way.
         */
        public FontsContractResult(int statusCode, FontArgs[] fonts) {
            this.statusCode = statusCode;
            this.fonts = Collections.singletonList(fonts);
        }

        /**
         * Resolves to the List constructor below, which takes one font array per family.
         */
        static FontsContractResult ofList(int statusCode, List fonts) {
            return new FontsContractResult(statusCode, fonts);
        }

        static FontsContractResult ofArray(int statusCode, FontArgs[] fonts) {
            return new FontsContractResult(statusCode, fonts);
        }

        /**
         * Returns the fonts of the first family.
         */
        public FontArgs[] getFontArray() {
            // Casts the first element, so a result built from an empty list throws
            // IndexOutOfBoundsException.
            return (FontArgs[])fonts.get(0);
        }

        /**
         * Returns the font arrays of all families.
         */
        public List getFontList() {
            return fonts;
        }

        /**
         * Returns a status code of the font fetch query.
         */
        public int getStatusCode() {
            return statusCode;
        }

        /**
         * True only for two or more families, which only the List constructor can produce.
         */
        boolean hasMultipleFonts() {
            return fonts.size() > 1;
        }

        FontsContractResult(int statusCode, List fonts) {
            this.statusCode = statusCode;
            this.fonts = fonts;
        }
    }

    /**
     * Immutable description of one font file, whose constructor passes uri through
     * Preconditions.checkNotNull. FontLoader reads variation as the font's result code: 0 means
     * loaded, a negative value is a failure, and a positive value is passed back to the caller.
     */
    public static class FontArgs {
        private final Uri uri;
        private final int weight;
        private final int ttcIndex;
        private final boolean italic;
        private final int variation;

        /**
         * Constructs a font file.
         */
        public FontArgs(Uri uri, int weight, int ttcIndex, boolean italic,
                        int variation) {
            this.uri = (Uri) Preconditions.checkNotNull(uri);
            this.weight = weight;
            this.ttcIndex = ttcIndex;
            this.italic = italic;
            this.variation = variation;
        }

        static FontArgs create(
                Uri uri,
                int weight,
                int ttcIndex,
                boolean italic,
                int variation) {
            return new FontArgs(uri, weight, ttcIndex, italic, variation);
        }

        public int getVariation() {
            return variation;
        }

        public int getWeight() {
            return weight;
        }

        public int getTtcIndex() {
            return ttcIndex;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean isItalic() {
            return italic;
        }
    }
}
