package cachekey;

import com.bumptech.glide.load.EncodeStrategy;

/** A {@link ResourceEncoder} that also reports the {@link EncodeStrategy} to use. */
public interface StrategyEncoder<T> extends ResourceEncoder<T> {
  /**
   * Returns the {@link EncodeStrategy} to use for the given options.
   *
   * @param options The options to apply when encoding.
   */
  EncodeStrategy getEncodeStrategy(Options options);
}
