// Stand-in for Minecraft's Item (not the real game): only its maximum damage.
package net.minecraft;

public class class_1792 {
    final int maxDamage;

    public class_1792(int maxDamage) {
        this.maxDamage = maxDamage;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }
}
