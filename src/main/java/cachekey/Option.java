package cachekey;

import java.security.MessageDigest;

import com.bumptech.glide.util.Preconditions;

/**
 * A named option whose key and value can be written into a cache key digest. Equality and hash code
 * depend on the key only.
 *
 * @param <T> The type of the Object this Option contains.
 */
public final class Option<T> {
  private static final CacheKeyUpdater<Object> NO_OP =
      new CacheKeyUpdater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
          // Do nothing.
        }
      };

  private final String key;

  private final T value;

  private final CacheKeyUpdater<T> encoder;

  /**
   * Lazily cached UTF-8 bytes of key. It is volatile so other threads see the filled array. A race
   * only computes the bytes twice.
   */
  private volatile byte[] keyBytes;

  public static <T> Option<T> of(String key, T value,
      CacheKeyUpdater<T> encoder) {
    return new Option<>(key, value, encoder);
  }

  /**
   * No default value, and nothing is written into the digest.
   */
  public static <T> Option<T> ofKey(String key) {
    return new Option<>(key, null, Option.<T>noOpUpdater());
  }

  /**
   * Has a default value, but writes nothing into the digest.
   */
  public static <T> Option<T> withValue(String key, T value) {
    return new Option<>(key, value, Option.<T>noOpUpdater());
  }

  @SuppressWarnings("unchecked")
  private static <T> CacheKeyUpdater<T> noOpUpdater() {
    return (CacheKeyUpdater<T>) NO_OP;
  }

  @SuppressWarnings("unchecked")
  private Option(String key, T value, CacheKeyUpdater<T> cacheKeyUpdater) {
    // key must be non-empty, because equality and hashing depend on it alone.
    this.key = Preconditions.checkNotEmpty(key);
    this.value = value;
    this.encoder = Preconditions.checkNotNull(cacheKeyUpdater);
  }

  public T getValue() {
    return value;
  }

  /**
   * value is cast to T without a check, so a mismatched value only fails inside the encoder.
   */
  public void update(Object value, MessageDigest messageDigest) {
    encoder.update(getKeyBytes(), (T) value, messageDigest);
  }

  private byte[] getKeyBytes() {
    if (keyBytes == null) {
      keyBytes = key.getBytes(Key.CHARSET);
    }
    return keyBytes;
  }

  @Override
  public boolean equals(Object o) {
    // Options with the same key are equal even when their values or encoders differ.
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  /**
   * Writes the bytes of an {@link Option} and its value into a {@link MessageDigest}.
   *
   * @param <T> The type of data contained by the Option.
   */
  public interface CacheKeyUpdater<T> {
    /**
     * @param keyBytes The UTF-8 bytes of the Option's key.
     * @param value The Option value to write into the digest.
     * @param messageDigest the {@link MessageDigest} to populate.
     */
    public void update(byte[] keyBytes, T value, MessageDigest messageDigest);
  }
}
