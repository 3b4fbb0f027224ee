// Stand-in for Minecraft's PlayerEntity (not the real game): two hands, a raised shield and item cooldowns.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 extends class_1297 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private final class_1796 cooldowns = new class_1796();
    private boolean blocking;

    public class_1657(String name) {
        super(name);
        setStack(class_1268.field_5808, class_1799.EMPTY);
        setStack(class_1268.field_5810, class_1799.EMPTY);
    }

    public class_1799 method_5998(class_1268 hand) {
        return hands.get(hand);
    }

    public void setStack(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    // As in the game, a raised hand blocks only while it holds a shield.
    public boolean method_6039() {
        return blocking && (hands.get(class_1268.field_5808).method_31574(class_1802.field_8255)
                || hands.get(class_1268.field_5810).method_31574(class_1802.field_8255));
    }

    public void setBlocking(boolean blocking) {
        this.blocking = blocking;
    }

    public class_1796 method_7357() {
        return cooldowns;
    }
}
