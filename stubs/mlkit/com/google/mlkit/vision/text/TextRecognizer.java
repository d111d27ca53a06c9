// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served:
// recognition completes at once and finds no text; closing holds nothing to release.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public interface TextRecognizer extends Closeable {
    Task<Text> process(InputImage image);

    @Override
    default void close() {
    }
}
