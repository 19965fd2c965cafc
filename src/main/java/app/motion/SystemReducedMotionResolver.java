package app.motion;

import com.airbnb.lottie.utils.Utils;

import android.content.Context;

import com.airbnb.lottie.configurations.reducemotion.ReducedMotionMode;

/**
 * Default {@link ReducedMotionResolver} implementation that reports reduced
 * motion when the system animation scale is zero.
 */
public class SystemReducedMotionResolver implements ReducedMotionResolver {

  @Override
  public ReducedMotionMode getReducedMotionMode(Context context) {
    // A null context cannot be queried, so it falls back to standard motion.
    if (context == null) return ReducedMotionMode.STANDARD_MOTION;
    float scale = Utils.getAnimationScale(context);
    // Only an exact zero counts as reduced; any nonzero scale, however small, keeps standard
    // motion.
    return scale == 0f
        ? ReducedMotionMode.REDUCED_MOTION
        : ReducedMotionMode.STANDARD_MOTION;
  }
}
