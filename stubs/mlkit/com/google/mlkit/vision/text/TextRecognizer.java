// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served:
// recognition completes at once and finds no text.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

public interface TextRecognizer {
    Task<Text> process(InputImage image);
}
