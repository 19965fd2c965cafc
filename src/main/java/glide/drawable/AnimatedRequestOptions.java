/*
 * Glide transition options for drawables that apply a DrawableCrossFadeFactory cross-fade; each
 * factory method chains down to transition, so the default builds its factory from a fresh
 * DrawableCrossFadeFactory.Builder. Equality and hashing come from TransitionOptions, but only
 * another AnimatedRequestOptions can compare equal.
 */
package glide.drawable;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public final class AnimatedRequestOptions extends TransitionOptions<AnimatedRequestOptions, Drawable> {

    /**
     * A cross-fade with the default settings, the same as createDefault.
     */
    public static AnimatedRequestOptions withCrossFade() {
        return createDefault();
    }

    public static AnimatedRequestOptions createDefault() {
        // The chain runs createDefault, withDefaultDecoder, withDecoderBuilder, withDecoder,
        // transition, each step returning the same options object.
        return new AnimatedRequestOptions().withDefaultDecoder();
    }

    public AnimatedRequestOptions withDefaultDecoder() {
        return withDecoderBuilder(new DrawableCrossFadeFactory.Builder());
    }

    public AnimatedRequestOptions withDecoderBuilder(DrawableCrossFadeFactory.Builder builder) {
        return withDecoder(builder.build());
    }

    public AnimatedRequestOptions withDecoder(DrawableCrossFadeFactory decoder) {
        return transition(decoder);
    }

    @Override
    public boolean equals(Object other) {
        // The type check keeps options of another TransitionOptions subclass from comparing equal
        // even with a matching transition.
        if (other instanceof AnimatedRequestOptions) {
            return super.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Follows super so it stays consistent with equals.
        return super.hashCode();
    }
}
