// Stand-in for CameraX (androidx.camera), which is not served: there is no camera device here, so
// taking a picture writes a small placeholder JPEG (one grey colour) to the requested file and then
// calls the callback on the given executor.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Executor;

/**
 * The flash mode is kept and reported, but takePicture ignores it, unlike CameraX, where the mode
 * controls the flash during capture.
 */
public final class ImageCapture extends UseCase {
    public static final int FLASH_MODE_AUTO = 0;
    public static final int FLASH_MODE_ON = 1;
    public static final int FLASH_MODE_OFF = 2;
    public static final int ERROR_FILE_IO = 1;

    private int flashMode;

    private ImageCapture(int flashMode) {
        this.flashMode = flashMode;
    }

    public int getFlashMode() {
        return flashMode;
    }

    public void setFlashMode(int flashMode) {
        this.flashMode = flashMode;
    }

    public void takePicture(OutputFileOptions outputFileOptions, Executor executor, OnImageSavedCallback callback) {
        File file = outputFileOptions.file;
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        // The placeholder is encoded and written on the calling thread before takePicture returns,
        // unlike CameraX, which captures and saves in the background; only the callbacks here go
        // through the executor.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            ImageCaptureException error = new ImageCaptureException(ERROR_FILE_IO, "Failed to write " + file, e);
            executor.execute(() -> callback.onError(error));
            return;
        } finally {
            bitmap.recycle();
        }
        OutputFileResults results = new OutputFileResults(Uri.fromFile(file));
        executor.execute(() -> callback.onImageSaved(results));
    }

    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException exception);
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static class OutputFileResults {
        private final Uri savedUri;

        public OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        private int flashMode = FLASH_MODE_OFF;

        public Builder setFlashMode(int flashMode) {
            this.flashMode = flashMode;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(flashMode);
        }
    }
}
