// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition), which is not served:
// an image to recognise text in; a file image must open, as with the library.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class InputImage {

    private InputImage() {
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        // The bitmap and rotation are dropped; ML Kit keeps them.
        return new InputImage();
    }

    public static InputImage fromFilePath(Context context, Uri imageUri) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(imageUri);
        if (in == null) throw new IOException("Cannot open " + imageUri);
        in.close();
        return new InputImage();
    }
}
