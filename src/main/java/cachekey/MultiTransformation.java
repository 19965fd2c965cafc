/*
 * Chains several Transformations into one. transform feeds each result into the next in list
 * order, and updateDigest writes every member's digest in that same order, so the combined cache
 * key and equality depend on both the members and their order. Intermediate resources are recycled
 * as the chain proceeds, but the caller's input and the final output are not.
 */
package cachekey;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import com.bumptech.glide.load.engine.Resource;

public class MultiTransformation<T> implements Transformation<T> {

  private final Collection<? extends Transformation<T>> transformations;

  @SafeVarargs
  public MultiTransformation(Transformation<T>... transformations) {
    // Zero transformations are rejected here, so every instance has at least one member.
    if(transformations.length == 0) {
      throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
    }
    // Arrays.asList keeps the argument order, which fixes both the transform order and the digest
    // order.
    this.transformations = Arrays.asList( transformations);
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (Transformation<T> transformation : transformations) {
      transformation.updateDigest(messageDigest);
    }
  }

  @Override
  public Resource transform(Context context, Resource toTransform,
      int outWidth, int outHeight) {
    Resource previous = toTransform;

    for (Transformation<T> transformation : transformations) {
      Resource transformed = transformation.transform(context, previous, outWidth,
          outHeight);
      // Intermediate results that are neither the input nor the new output are released.
      if (previous != null && !previous.equals(toTransform) && !previous.equals(transformed)) {
        previous.recycle();
      }
      // Example with A then B: A's output becomes B's input, and once B returns a different
      // resource, A's output is recycled on the next step.
      previous = transformed;
    }

    return previous;
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof MultiTransformation) {
      MultiTransformation<?> other = (MultiTransformation<?>) o;
      return transformations.equals(other.transformations);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return transformations.hashCode();
  }
}
