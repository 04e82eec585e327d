/*
 * Keeps one process-wide RandomSource over an unseeded java.util.Random, created when the class
 * first loads.
 */
package random;

import java.util.Random;

public final class RandomHolder {
    public static final RandomSource DEFAULT = new RandomSource(new Random());
}
