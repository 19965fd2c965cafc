package app.motion;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 * Abstraction over the reduced-motion preference check.
 */
public interface ReducedMotionResolver {

  /** Resolves the reduced-motion mode for the given context. */
  ReducedMotionMode getReducedMotionMode(Context context);
}
