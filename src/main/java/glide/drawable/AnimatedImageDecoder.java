/*
 * Decodes animated images for Glide through the platform ImageDecoder. Two static factories wrap
 * one AnimatedImageDecoder in a stream or byte-buffer ResourceDecoder; each adapter first checks
 * the header type in handles, then in decode turns its input into an ImageDecoder.Source and calls
 * decodeAnimated. The result is a Resource around an AnimatedImageDrawable, and any other drawable
 * type fails with IOException. Only animated WebP, and from API 31 animated AVIF, pass the header
 * check.
 */
package glide.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import app.resource.HeaderDecodedListener;

import cachekey.Options;
import cachekey.ResourceDecoder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pool.ArrayPool;

import resource.Resource;

import util.BitmapUtils;
import util.ByteBufferUtils;

public final class AnimatedImageDecoder {
    /**
     * Header parsers passed to ImageHeaderParserUtils for each check; the stream check also passes
     * arrayPool.
     */
    private final List parsers;
    private final ArrayPool arrayPool;

    /**
     * Private so callers go through forByteBuffer or forStream, which return the matching adapter
     * rather than this class.
     */
    private AnimatedImageDecoder(List parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    public static ResourceDecoder forByteBuffer(List parsers, ArrayPool byteArrayPool) {
        return new ByteBufferDecoder(new AnimatedImageDecoder(parsers, byteArrayPool));
    }

    public static ResourceDecoder forStream(List parsers, ArrayPool byteArrayPool) {
        return new StreamDecoder(new AnimatedImageDecoder(parsers, byteArrayPool));
    }

    Resource decodeAnimated(ImageDecoder.Source source, int requestWidth, int requestHeight, Options options) throws IOException {
        // The listener gets the requested width, height and options, and ImageDecoder calls it
        // once the image header has been read.
        Drawable androidDrawable =
                ImageDecoder.decodeDrawable(
                        source, new HeaderDecodedListener(requestWidth, requestHeight, options));
        // Any other drawable type is rejected, so callers only ever receive an
        // AnimatedDrawableResource; the message includes the drawable's toString.
        if (!(androidDrawable instanceof AnimatedImageDrawable)) {
            throw new IOException(
                    "Received unexpected drawable type for animated image, failing: " + androidDrawable);
        }
        return new AnimatedDrawableResource((AnimatedImageDrawable) androidDrawable);
    }

    boolean handlesStream(InputStream is) throws IOException {
        // The returned ImageType alone decides the answer; an IOException while reading propagates
        // to the caller.
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.f(parsers, is, arrayPool);
        return isAnimatedType(type);
    }

    boolean handlesByteBuffer(ByteBuffer buffer) throws IOException {
        ImageHeaderParser.ImageType type = ImageHeaderParserUtils.g(parsers, buffer);
        return isAnimatedType(type);
    }

    private boolean isAnimatedType(ImageHeaderParser.ImageType type) {
        // Example: ANIMATED_AVIF gives true on API 31 and false on API 30, ANIMATED_WEBP gives
        // true on every level, and a null type gives false.
        boolean result = type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        if (Build.VERSION.SDK_INT >= 31) {
            result |= type == ImageHeaderParser.ImageType.ANIMATED_AVIF;
        }
        return result;
    }

    /**
     * Holds one AnimatedImageDrawable; get returns that same instance each time rather than a
     * ConstantState copy as DrawableWrapper does.
     */
    private static final class AnimatedDrawableResource implements Resource {
        private final AnimatedImageDrawable drawable;

        AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public int getSize() {
            // Size estimate is width × height × bytes per ARGB_8888 pixel × 2; example: 100 × 50
            // at 4 bytes per pixel gives 40000.
            return drawable.getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * BitmapUtils.getBytesPerPixel(Bitmap.Config.ARGB_8888)
                    * 2;
        }

        @Override
        public void recycle() {
            // Stopping and then clearing callbacks ends playback and detaches listeners, so a
            // recycled resource no longer animates.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }

        @Override
        public Class<Drawable> getResourceClass() {
            // Reported as plain Drawable even though get returns the AnimatedImageDrawable
            // subtype.
            return Drawable.class;
        }

        @Override
        public AnimatedImageDrawable get() {
            return drawable;
        }
    }

    private static final class StreamDecoder implements ResourceDecoder {
        private final AnimatedImageDecoder animatedDecoder;

        StreamDecoder(AnimatedImageDecoder animatedDecoder) {
            this.animatedDecoder = animatedDecoder;
        }

        public boolean canDecode(InputStream source, Options options) throws IOException {
            return animatedDecoder.handlesStream(source);
        }

        public Resource decodeStream(InputStream source, int requestWidth, int requestHeight, Options options) throws IOException {
            // The stream is turned into a buffer with ByteBufferUtils.fromStream before being
            // wrapped as a Source.
            ImageDecoder.Source wrapped = ImageDecoder.createSource(ByteBufferUtils.fromStream(source));
            return animatedDecoder.decodeAnimated(wrapped, requestWidth, requestHeight, options);
        }

        @Override
        public boolean handles(Object o, Options options) throws IOException {
            // The untyped entry points cast, so an input that is not an InputStream throws
            // ClassCastException.
            return canDecode((InputStream) o, options);
        }

        @Override
        public Resource decode(Object o, int w, int h, Options options) throws IOException {
            return decodeStream((InputStream) o, w, h, options);
        }
    }

    private static final class ByteBufferDecoder implements ResourceDecoder {
        private final AnimatedImageDecoder animatedDecoder;

        ByteBufferDecoder(AnimatedImageDecoder delegate) {
            animatedDecoder = delegate;
        }

        public boolean canDecode(ByteBuffer source, Options options) throws IOException {
            return animatedDecoder.handlesByteBuffer(source);
        }

        public Resource decodeByteBuffer(ByteBuffer source, int requestWidth, int requestHeight, Options options) throws IOException {
            // Unlike the stream path, the buffer goes straight to ImageDecoder.createSource.
            ImageDecoder.Source wrapped = ImageDecoder.createSource(source);
            return animatedDecoder.decodeAnimated(wrapped, requestWidth, requestHeight, options);
        }

        @Override
        public boolean handles(Object o, Options options) throws IOException {
            // An input that is not a ByteBuffer throws ClassCastException here.
            return canDecode((ByteBuffer) o, options);
        }

        @Override
        public Resource decode(Object o, int w, int h, Options options) throws IOException {
            return decodeByteBuffer((ByteBuffer) o, w, h, options);
        }
    }
}
