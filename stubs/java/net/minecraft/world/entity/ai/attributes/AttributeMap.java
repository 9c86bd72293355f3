// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, Double> values = new HashMap<>();

    public boolean m_22171_(Attribute a) { return values.containsKey(a); }
    /**
     * A missing attribute gives 0 here, whereas Minecraft throws.
     */
    public double getValue(Attribute a) { return values.getOrDefault(a, 0.0); }
    public void setBaseValue(Attribute a, double v) { values.put(a, v); }
}
