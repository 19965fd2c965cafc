package cachekey;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

/**
 * Turns a source of type T into a Resource at a requested size. Both methods may throw IOException
 * while reading the source.
 */
public interface ResourceDecoder<T> {
  /**
   * Returns {@code true} if this decoder can attempt to decode the given source.
   *
   * @param source The data to be decoded.
   * @param options The options to apply when decoding.
   * @throws IOException
   */
  boolean handles(T source, Options options) throws IOException;

  /**
   * Decodes the given source at the requested dimensions.
   *
   * @param source The data to be decoded.
   * @param width The requested width.
   * @param height The requested height.
   * @param options The options to apply when decoding.
   * @throws IOException
   */
  Resource decode(
      T source, int width, int height, Options options) throws IOException;
}
