// Stand-in for CameraX (androidx.camera), which is not served: there is no camera device here, so
// binding use cases gives this handle, which offers nothing.
package androidx.camera.core;

/**
 * CameraX's Camera has getCameraControl and getCameraInfo; this declares neither.
 */
public interface Camera {
}
