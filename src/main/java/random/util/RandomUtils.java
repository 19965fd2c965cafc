/*
 * Draws random numbers from one time-seeded Random that all methods share and that is created on
 * first use. nextIntInRange shifts the result of nextIntUpTo, which picks either a uniform int or
 * one scaled from the clipped Gaussian of nextGaussian2.
 */
package random.util;

import kotlin.Lazy;

import classifieds.yalla.shared.LazyUtilsKt;

import java.util.Random;

public final class RandomUtils {
   private final Lazy randomLazy = LazyUtilsKt.lazyNone(() -> createRandom());

   private final Random random() {
      return (Random)this.randomLazy.getValue();
   }

   private static final Random createRandom() {
      return new Random(System.currentTimeMillis());
   }

   public final double nextScaledDouble(int bound) {
      // The result lies in [0, bound + 1), so for bound 4 it is at least 0 and below 5.
      return this.random().nextDouble() * (double)(bound + 1);
   }

   // Gaussian value divided by three, drawn again until it lies strictly inside (-1, 1)
   public final double nextGaussian2() {
      double value = this.random().nextGaussian() / (double)3;
      boolean fallback = false;
      boolean aboveLower;
      if(value > -1.0D) {
         aboveLower = true;
      } else {
         aboveLower = false;
      }

      boolean inRange = fallback;
      if(aboveLower) {
         inRange = fallback;
         if(value < 1.0D) {
            inRange = true;
         }
      }

      double result = value;
      if(!inRange) {
         // Out-of-range draws retry by recursion; dividing by three puts the limits at three
         // standard deviations, so about 0.3% of draws retry.
         result = this.nextGaussian2();
      }

      return result;
   }

   public final int nextIntInRange(int from, int to, boolean gaussian) {
      // Both ends are inclusive: from 3 to 7 calls nextIntUpTo(4, ...), which yields 0..4, giving
      // 3..7.
      return from + this.nextIntUpTo(to - from, gaussian);
   }

   // Applies the default for the gaussian flag when bit 4 of the mask is set
   public static int nextIntInRangeWithDefaults(RandomUtils utils, int from, int to, boolean gaussian, int mask, Object marker) {
      if((mask & 4) != 0) {
         gaussian = false;
      }

      return utils.nextIntInRange(from, to, gaussian);
   }

   public final int nextIntUpTo(int bound, boolean gaussian) {
      if(gaussian) {
         // The Gaussian magnitude is below 1, so the result truncates into 0..bound and clusters
         // near 0; for bound 4, a draw of 0.5 gives (int)2.5 = 2.
         bound = (int)(Math.abs(this.nextGaussian2()) * (double)(bound + 1));
      } else {
         // bound + 1 must be positive, so a bound of -1 or Integer.MAX_VALUE makes nextInt throw
         // IllegalArgumentException.
         bound = this.random().nextInt(bound + 1);
      }

      return bound;
   }

   public final int nextSign() {
      byte sign;
      // Returns 1 or -1 with equal odds.
      if(this.random().nextBoolean()) {
         sign = 1;
      } else {
         sign = -1;
      }

      return sign;
   }
}
