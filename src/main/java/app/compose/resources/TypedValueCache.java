/*
 * Caches resolved TypedValue objects per resource id, guarding the map with the instance lock so
 * lookups and clearing can run from several threads.
 */
package app.compose.resources;

import kotlin.Unit;

import android.content.res.Resources;
import android.util.TypedValue;

import androidx.collection.MutableIntObjectMap;

public final class TypedValueCache {
  private final MutableIntObjectMap cache;
  
  public TypedValueCache() {
    this.cache = new MutableIntObjectMap();
  }
  
  public final void clear() {
    synchronized (this) {
      this.cache.clear();
      Unit unit = Unit.INSTANCE;
    }
  }
  
  public final TypedValue getTypedValue(Resources resources, int i) {
    TypedValue typedValue;
    synchronized (this) {
      typedValue = (TypedValue) this.cache.get(i);
      // On a miss the value is resolved with references followed and stored; later calls for that
      // id return the same object.
      if (typedValue == null) {
        typedValue = new TypedValue();
        resources.getValue(i, typedValue, true);
        this.cache.set(i, typedValue);
      }
    }
    return typedValue;
  }
}
