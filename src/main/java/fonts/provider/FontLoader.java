/*
 * Resolves typefaces for font requests in three modes around a shared 16-entry cache keyed by
 * request identifiers and style. getFontSync checks the cache, queries the provider, turns the
 * status into a result code, then builds and caches the typeface; the other modes load only
 * through it. getFontAsync coalesces requests for the same key through pendingCallbacks under
 * lock, so one load runs on the background executor and every waiting callback gets its result.
 * getFontBlocking loads on the caller's thread or waits on the shared executor with a timeout.
 */
package fonts.provider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Process;

import androidx.collection.SimpleArrayMap;
import androidx.collection.LruCache;

import compat.TypefaceCompat;
import fonts.provider.FontRequestApi.FontArgs;
import fonts.provider.FontRequestApi.FontsContractResult;
import trace.TraceCompat;
import app.pool2.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

abstract class FontLoader {

    /**
     * Sized by entry count, so at most 16 typefaces stay cached and the least recently used one is
     * evicted first.
     */
    static final LruCache typefaceCache = new LruCache(16);
    /**
     * Holds at most one worker thread at background priority, which ends after 10000 ms idle;
     * async loads without their own executor and every timed blocking load share it.
     */
    private static final ExecutorService fontExecutor =
            FontExecutors.createBackgroundExecutor(
                    "fonts-androidx", Process.THREAD_PRIORITY_BACKGROUND, 10000);
    /**
     * Guards pendingCallbacks, which maps a cache key to the ArrayList of Consumers waiting for
     * that key's load.
     */
    static final Object lock = new Object();

    // Guarded by lock.
    static final SimpleArrayMap pendingCallbacks = new SimpleArrayMap();

    /**
     * Joins each request's identifier and the style with "-", separating requests with ";". For
     * example, identifiers a and b with style 1 give "a-1;b-1". Request order matters, so the same
     * requests in another order produce another key and another cache entry.
     */
    private static String buildCacheKey(List request, int style) {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < request.size(); ++i) {
            sb.append(((FontRequest)request.get(i)).getIdentifier());
            sb.append("-");
            sb.append(style);
            // Not appending after the last element
            if (i < request.size() - 1) {
                sb.append(";");
            }
        }
        return sb.toString();
    }

    /**
     * Converts a query result into a result code; 0 means every font was retrieved.
     */
    private static int getResultCode(FontsContractResult result) {
        // Status 1 maps to -2 and any other nonzero status to -3. With status 0, a missing or
        // empty first font array gives 1; otherwise the first font whose variation is nonzero
        // decides, with a negative value giving -3 and a positive one returned unchanged. For
        // example, variations 0, 4, -1 give 4. Only the first family is checked.
        if (result.getStatusCode() != 0) {
            if (result.getStatusCode() != 1) {
                return -3;
            }
            return -2;
        }
        FontArgs[] fonts = result.getFontArray();
        if (fonts == null || fonts.length == 0) {
            // Unexpected response from a font provider.
            return 1;
        }
        int resultCode = 0;
        for (FontArgs font : fonts) {
            final int resultCodeFromFont = font.getVariation();
            if (resultCodeFromFont != 0) {
                // Failures are negative.
                if (resultCodeFromFont < 0) {
                    return -3;
                }
                return resultCodeFromFont;
            }
        }
        return resultCode;
    }

    static TypefaceResult getFontSync(String cacheKey, final Context context,
                                      List request, int style) {
        TraceCompat.beginSection("getFontSync");
        try {
            // Check the cache first, since we always keep the cache up to date.
            Typeface typeface = (Typeface) typefaceCache.get(cacheKey);
            if (typeface != null) {
                return new TypefaceResult(typeface);
            }
            FontsContractResult result;
            try {
                // A missing provider package maps to -1.
                result = FontQueryClient.query(context, request, /* cancellationSignal= */ null);
            } catch (PackageManager.NameNotFoundException e) {
                return new TypefaceResult(-1);
            }
            int resultCode = getResultCode(result);
            if (resultCode != 0) {
                return new TypefaceResult(resultCode);
            }
            // Several families are only combined from API 29; on older releases, or with a single
            // family, only the first family's array is used.
            if (result.hasMultipleFonts() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // We can create Typeface with multiple variation settings from API29.
                typeface = TypefaceCompat.createFromFontInfoList(
                        context,
                        /* cancellationSignal= */ null,
                        result.getFontList(),
                        style);
            } else {
                typeface = TypefaceCompat.createFromFontInfo(
                        context,
                        /*cancellationSignal=*/ null,
                        result.getFontArray(),
                        style);
            }

            // Only a non-null typeface is cached, so a failed build returns -3 and the next
            // request for the same key tries again.
            if (typeface != null) {
                typefaceCache.put(cacheKey, typeface);
                return new TypefaceResult(typeface);
            }
            return new TypefaceResult(-3);
        } finally {
            TraceCompat.endSection();
        }
    }

    /**
     * Returns the typeface only on a cache hit, after reporting it to callback. Otherwise it
     * returns null and the result reaches callback later, from the reply posted to the main
     * handler.
     */
    static Typeface getFontAsync(final Context context, final List request,
                                 final int style, final Executor executor,
                                 final HandlerCallbackWrapper callback) {
        final String id = buildCacheKey(request, style);
        Typeface typeface = (Typeface) typefaceCache.get(id);
        if ( typeface != null) {
            callback.reportResult(new TypefaceResult(typeface));
            return typeface;
        }

        final Consumer replyConsumer = new Consumer() {
            @Override
            public void accept(Object result) {
                // A null result, which CallbackRunnable passes when the Callable throws, is
                // reported as -3.
                TypefaceResult typefaceResult = (TypefaceResult) result;
                if (typefaceResult == null) {
                    typefaceResult = new TypefaceResult(-3);
                }
                callback.reportResult(typefaceResult);
            }
        };

        // The lookup and the registration happen together under lock: the first caller for a key
        // creates the list and goes on to start the load, while later callers only append. For
        // example, two calls for key k before the load ends run getFontSync once, and both
        // consumers receive the same result.
        synchronized (lock) {
            ArrayList<Consumer> callbacks = (ArrayList<Consumer>) pendingCallbacks.get(id);
            // Already requested, the callback will be called when request is completed.
            if (callbacks != null) {
                callbacks.add(replyConsumer);
                return null;
            }
            callbacks = new ArrayList<>();
            callbacks.add(replyConsumer);
            pendingCallbacks.put(id, callbacks);
        }

        final Callable<TypefaceResult> fontLoadingCallable = new Callable<TypefaceResult>() {
            @Override
            public TypefaceResult call() {
                try {
                    return getFontSync(id, context, request, style);
                } catch (Throwable t) {
                    // Any failure is reported as a load error so that callers do not wait forever.
                    return new TypefaceResult(-3);
                }
            }
        };

        // Runs on the main handler. The list is taken and removed under lock, then the consumers
        // are called outside it, so a consumer that asks for the same key again starts a new
        // request instead of joining the finished list.
        final Consumer reply =
                new Consumer() {
                    @Override
                    public void accept(Object typefaceResult) {
                        final ArrayList<Consumer> replies;
                        synchronized (lock) {
                            replies = (ArrayList<Consumer>) pendingCallbacks.get(id);
                            if (replies == null) return;
                            pendingCallbacks.remove(id);
                        }
                        for (int i = 0; i < replies.size(); ++i) {
                            replies.get(i).accept(typefaceResult);
                        }
                    }
                };
        // A null executor selects the shared fontExecutor.
        FontExecutors.executeWithCallback(
                executor == null ? fontExecutor : executor, fontLoadingCallable, reply);
        return null;
    }

    static Typeface getFontBlocking(final Context context, final FontRequest request,
                                    final HandlerCallbackWrapper callback, final int style, final int timeout) {
        final String id = buildCacheKey(CacheKeyRequests.listOf(request),
                style);

        Typeface typeface = (Typeface) typefaceCache.get(id);
        if ( typeface != null) {
            callback.reportResult(new TypefaceResult(typeface));
            return typeface;
        }

        // -1 means no timeout: the font is loaded on the calling thread.
        if (timeout == -1) {
            // The callback is reported before returning, and the returned typeface is null
            // whenever resultCode is nonzero.
            TypefaceResult typefaceResult = getFontSync(id, context,
                    SyncRequests.listOf(request), style);
            callback.reportResult(typefaceResult);
            return typefaceResult.typeface;
        }

        final Callable<TypefaceResult> fontLoadingCallable = new Callable<TypefaceResult>() {
            @Override
            public TypefaceResult call() {
                return getFontSync(id, context, TaskRequests.listOf(request), style);
            }
        };

        // Otherwise the load runs on fontExecutor while this thread waits up to timeout ms.
        // Because that executor has one thread, queued async loads count against the wait.
        try {
            TypefaceResult typefaceResult =
                    FontExecutors.runWithTimeout(fontExecutor, fontLoadingCallable,
                            timeout);
            callback.reportResult(typefaceResult);
            return typefaceResult.typeface;
        } catch (InterruptedException e) {
            // Timed out or interrupted.
            callback.reportResult(new TypefaceResult(-3));
            return null;
        }
    }

    /**
     * Holds either a typeface with resultCode 0 or a null typeface with the given code; isSuccess
     * looks only at the code.
     */
    static final class TypefaceResult {
        final Typeface typeface;

        final int resultCode;

        TypefaceResult(int resultCode) {
            typeface = null;
            this.resultCode = resultCode;
        }

        TypefaceResult(Typeface typeface) {
            this.typeface = typeface;
            this.resultCode = 0;
        }

        boolean isSuccess() {
            return this.resultCode == 0;
        }
    }
}
