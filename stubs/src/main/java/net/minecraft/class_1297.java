// Stand-in for Minecraft's Entity (not the real game): a name, an id and a position.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_2561 name;
    private final UUID uuid;
    public double x;
    public double y;
    public double z;

    public class_1297(String name) {
        this.name = class_2561.method_43470(name);
        this.uuid = UUID.nameUUIDFromBytes(name.getBytes());
    }

    public class_2561 method_5477() {
        return name;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }
}
