package app.random;

import kotlin.random.Random;
import kotlin.random.RandomKt;

/**
 * Every draw goes to the subclass's java.util.Random, so seeding and thread behaviour follow that
 * delegate.
 */
public abstract class AbstractJavaRandom extends Random {
    public abstract java.util.Random getDelegate();

    // Keeps only the requested number of upper bits of a full random int
    @Override
    public int nextBits(int bitCount) {
        return RandomKt.takeUpperBits(getDelegate().nextInt(), bitCount);
    }

    @Override
    public int nextInt() {
        return getDelegate().nextInt();
    }

    @Override
    public int nextInt(int until) {
        // until must be positive, or java.util.Random throws IllegalArgumentException.
        return getDelegate().nextInt(until);
    }
}
