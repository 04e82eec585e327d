/*
 * Wraps a java.util.Random and draws integers from a half-open range.
 */
package random;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    public RandomSource(Random random) {
        this.random = random;
    }

    public Random getRandom() {
        return random;
    }

    /** A value from from (inclusive) to until (exclusive). */
    public int nextInRange(int from, int until) {
        // until must exceed from, or nextInt throws IllegalArgumentException. For example, from 3
        // and until 7 give nextInt(4), so results run from 3 to 6. A span wider than
        // Integer.MAX_VALUE overflows to a negative bound and also throws.
        return from + random.nextInt(until - from);
    }
}
