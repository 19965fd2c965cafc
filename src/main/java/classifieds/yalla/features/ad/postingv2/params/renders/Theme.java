/*
 * Int constants for dark and light themes; SOURCE retention drops the annotation after
 * compilation.
 */
package classifieds.yalla.features.ad.postingv2.params.renders;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Theme {
  int DARK = 1;
  int LIGHT = 2;
}
