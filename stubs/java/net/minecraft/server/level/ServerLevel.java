// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel() { super(false); }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double xDist, double yDist, double zDist, double speed) {
        // Returns count; the game returns players reached.
        log.add("particles " + type + " x" + count);
        return count;
    }
}
