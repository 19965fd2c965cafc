/*
 * Holds a map of Option to value that serves as a cache key. updateDigest writes each entry
 * through its Option's updater in map index order, and equals and hashCode compare the maps. get
 * falls back to the Option's own value when no entry is set. set and remove change the map in
 * place and return this for chaining.
 */
package cachekey;

import java.security.MessageDigest;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  private final androidx.collection.ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  private static <T> void updateOption(Option<T> option, Object value,
      MessageDigest messageDigest) {
    option.update(value, messageDigest);
  }


  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      updateOption(key, value, messageDigest);
    }
  }


  @SuppressWarnings("unchecked")
  public <T> T get(Option<T> option) {
    // containsKey is checked rather than a null result, so an explicitly stored null overrides the
    // Option's value.
    return values.containsKey(option) ? (T) values.get(option) : option.getValue();
  }

  public void putAll(Options other) {
    values.putAll((androidx.collection.SimpleArrayMap<Option<?>, Object>) other.values);
  }

  public Options remove(Option<?> option) {
    values.remove(option);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  public <T> Options set(Option<T> option, T value) {
    values.put(option, value);
    return this;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
