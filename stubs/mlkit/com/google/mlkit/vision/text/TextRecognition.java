// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served:
// the client completes each recognition at once with no text found.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.util.Collections;

public class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return image -> Tasks.forResult(new Text(Collections.emptyList()));
    }
}
