package app.random;

import kotlin.random.Random;

/**
 * Every draw goes to the subclass's java.util.Random, so seeding and thread behaviour follow that
 * delegate.
 */
public abstract class AbstractJavaRandom extends Random {
    public abstract java.util.Random getDelegate();

    // Keeps only the requested number of upper bits of a full random int
    @Override
    public int b(int bitCount) {
        return RandomUtils.takeUpperBits(getDelegate().nextInt(), bitCount);
    }

    @Override
    public int c() {
        return getDelegate().nextInt();
    }

    @Override
    public int d(int until) {
        // until must be positive, or java.util.Random throws IllegalArgumentException.
        return getDelegate().nextInt(until);
    }
}
