// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Values are Integer (type 3), Float (5), Double (6), String (8), CompoundTag (10) or int[] (11). */
public class CompoundTag implements Tag {
    private final Map<String, Object> map = new LinkedHashMap<>();

    private static int type(Object v) {
        return v instanceof Integer ? 3 : v instanceof Float ? 5 : v instanceof Double ? 6 : v instanceof String ? 8
                : v instanceof CompoundTag ? 10 : v instanceof int[] ? 11 : 0;
    }

    public Tag m_128365_(String k, Tag v) { return (Tag) map.put(k, v); }
    public void m_128405_(String k, int v) { map.put(k, v); }
    public void m_128350_(String k, float v) { map.put(k, v); }
    public void putDouble(String k, double v) { map.put(k, v); }
    public void m_128359_(String k, String v) { map.put(k, v); }
    public void m_128385_(String k, int[] v) { map.put(k, v); }
    public void m_128362_(String k, UUID u) {
        long m = u.getMostSignificantBits(), l = u.getLeastSignificantBits();
        m_128385_(k, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }
    public boolean m_128403_(String k) { return map.get(k) instanceof int[] a && a.length == 4; }
    public UUID m_128342_(String k) {
        int[] a = m_128465_(k);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public boolean m_128441_(String k) { return map.containsKey(k); }
    /**
     * The game's contains takes type 99 as any number, but type() has no such case, so 99 never
     * matches here.
     */
    public boolean m_128425_(String k, int type) { return type(map.get(k)) == type; }
    /**
     * Each of these reads only its own boxed type, else 0; the game's getters convert any numeric
     * tag.
     */
    public int m_128451_(String k) { return map.get(k) instanceof Integer i ? i : 0; }
    public float m_128457_(String k) { return map.get(k) instanceof Float f ? f : 0; }
    public double getDouble(String k) { return map.get(k) instanceof Double d ? d : 0; }
    public String m_128461_(String k) { return map.get(k) instanceof String s ? s : ""; }
    public int[] m_128465_(String k) { return map.get(k) instanceof int[] a ? a : new int[0]; }
    public CompoundTag m_128469_(String k) { return map.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }
    public void m_128473_(String k) { map.remove(k); }
    public boolean m_128456_() { return map.isEmpty(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag c = new CompoundTag();
        map.forEach((k, v) -> c.map.put(k, v instanceof CompoundTag t ? t.m_6426_() : v instanceof int[] a ? a.clone() : v));
        return c;
    }
}
