// Stand-in for CameraX (androidx.camera), which is not served: there is no camera device here, so
// use cases are plain objects that ProcessCameraProvider accepts.
package androidx.camera.core;

public abstract class UseCase {
}
