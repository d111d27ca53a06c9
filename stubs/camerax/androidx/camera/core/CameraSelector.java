// Stand-in for CameraX (androidx.camera), which is not served: there is no camera device here, so
// the selector only stands for the camera that was asked for.
package androidx.camera.core;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
