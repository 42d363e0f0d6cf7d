/*
 * Callback contract by which a frame producer hands raw preview frames and manually captured
 * frames, with size and index, to a consumer.
 */
package capture.ui;

public interface FrameListener {
	void handlePreviewFrame(final byte[] frameData, final int previewWidth, final int previewHeight, final int stride, final int result, final int frameIndex);
	void handleManuallyCapturedFrame(final byte[] frameData, final int previewWidth, final int previewHeight, final int result, final int frameIndex);
}
