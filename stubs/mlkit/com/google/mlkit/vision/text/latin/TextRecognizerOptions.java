// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served:
// the options for Latin script, which change nothing here.
package com.google.mlkit.vision.text.latin;

public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
