// Stand-in for Minecraft's MutableText: text that takes a formatting.
package net.minecraft;

public final class class_5250 extends class_2561 {
    private class_124 formatting;

    class_5250(String text) {
        super(text);
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    // The client's part: the colour the text is drawn in, or null.
    public class_124 formatting() {
        return formatting;
    }
}
