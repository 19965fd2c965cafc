package glide.drawable;

import com.bumptech.glide.TransitionOptions;

import decoding.Decoder;

public final class AnimatedRequestOptions extends TransitionOptions {

    public static AnimatedRequestOptions createDefault() {
        // Starts from a decoder built with the default Builder settings.
        return new AnimatedRequestOptions().withDefaultDecoder();
    }

    public AnimatedRequestOptions withDefaultDecoder() {
        return withDecoderBuilder(new Decoder.Builder());
    }

    public AnimatedRequestOptions withDecoderBuilder(Decoder.Builder builder) {
        return withDecoder(builder.build());
    }

    public AnimatedRequestOptions withDecoder(Decoder decoder) {
        return (AnimatedRequestOptions) d(decoder);
    }

    @Override
    public boolean equals(Object other) {
        // Equal only to other AnimatedRequestOptions with equal base settings. hashCode stays the
        // superclass one so the two remain consistent.
        if (other instanceof AnimatedRequestOptions) {
            return super.equals(other);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
