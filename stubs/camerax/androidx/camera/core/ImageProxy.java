// Stand-in for CameraX (androidx.camera), which is not served: there is no camera device here, so
// no frame is ever handed out; the type is what analyzers take.
package androidx.camera.core;

/**
 * CameraX's ImageProxy also gives size, format and planes; this declares only close.
 */
public interface ImageProxy extends AutoCloseable {
    @Override
    void close();
}
