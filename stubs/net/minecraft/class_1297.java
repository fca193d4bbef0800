// Stand-in for Minecraft's Entity: a named thing of some entity type.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private final String name;

    public class_1297(class_1299<?> type, String name) {
        this.type = type;
        this.name = name;
    }

    public class_2561 method_5476() {
        return class_2561.method_43470(name);
    }

    public class_1299<?> method_5864() {
        return type;
    }
}
