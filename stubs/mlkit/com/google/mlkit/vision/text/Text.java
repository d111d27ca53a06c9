// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served:
// the recognised text, which here never has any blocks.
package com.google.mlkit.vision.text;

import java.util.List;

public class Text {
    private final List<TextBlock> textBlocks;

    Text(List<TextBlock> textBlocks) {
        this.textBlocks = textBlocks;
    }

    public List<TextBlock> getTextBlocks() {
        return textBlocks;
    }

    public static class TextBlock {
        private TextBlock() {
        }
    }
}
