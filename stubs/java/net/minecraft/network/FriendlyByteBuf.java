// Stand-in for Minecraft 1.20.1 / Forge 47.
package net.minecraft.network;

import io.netty.buffer.UnpooledByteBufAllocator;
import io.netty.buffer.UnpooledHeapByteBuf;
import java.util.UUID;

public class FriendlyByteBuf extends UnpooledHeapByteBuf {
    public FriendlyByteBuf() { super(UnpooledByteBufAllocator.DEFAULT, 256, Integer.MAX_VALUE); }

    public FriendlyByteBuf m_130130_(int v) {
        while ((v & ~0x7F) != 0) {
            writeByte(v & 0x7F | 0x80);
            v >>>= 7;
        }
        writeByte(v);
        return this;
    }
    /**
     * No length cap here, unlike the game, which throws once a VarInt runs past five bytes.
     */
    public int m_130242_() {
        int v = 0, shift = 0;
        byte b;
        do {
            b = readByte();
            v |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return v;
    }
    public FriendlyByteBuf m_130077_(UUID u) {
        writeLong(u.getMostSignificantBits());
        writeLong(u.getLeastSignificantBits());
        return this;
    }
    public UUID m_130259_() { return new UUID(readLong(), readLong()); }
}
