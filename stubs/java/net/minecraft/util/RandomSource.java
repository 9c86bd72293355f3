// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    double m_188500_();
    int m_188503_(int bound);

    static RandomSource create() {
        Random r = new Random();
        return new RandomSource() {
            public double m_188500_() { return r.nextDouble(); }
            public int m_188503_(int bound) { return r.nextInt(bound); }
        };
    }
}
