// Stand-in for Minecraft's RandomSource: seedable random numbers (the legacy LCG, as java.util.Random).
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    static RandomSource create() {
        return create(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            public float m_188501_() {
                return r.nextFloat();
            }

            public int m_188503_(int bound) {
                return r.nextInt(bound);
            }

            public long m_188505_() {
                return r.nextLong();
            }
        };
    }

    float m_188501_();

    int m_188503_(int bound);

    long m_188505_();

    default int m_216332_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }
}
