/*
 * Copies a texture-backed video frame into a texture owned by the helper by drawing it into an
 * offscreen RGBA framebuffer, then wraps that texture in a new RGB frame. renderToTexture sizes
 * the framebuffer to the frame and draws with an identity matrix. The returned frame keeps the
 * source's transform matrix, I420 handler and YUV converter. The drawer and framebuffer are shared
 * by all calls, so every returned frame points at the same texture and the next call overwrites
 * it. All methods issue GL calls, so they must run on the thread that holds the EGL context.
 */
package org.webrtc;

import android.opengl.GLES20;

/**
 * Copies the texture of a video frame into an RGB texture owned by this helper, using an
 * offscreen framebuffer.
 *
 * 1. Create with create().
 * 2. For every frame, call textureCloneHelper.renderToTexture(videoFrame). The incoming frame is
 *    released and a new frame backed by the copied texture is returned.
 * 3. Release.
 */
public class TextureCloneHelper {
    private static final String TAG = "TextureCloneHelper";
    private RendererCommon.GlDrawer mLocalDrawer;
    /**
     * Identity matrix, so the draw copies texels without flipping or cropping; the source's own
     * transform is passed on to the output buffer instead.
     */
    private float[] finalGlMatrix = new float[]{
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1
    };
    // Framebuffer for offscreen rendering.
    private GlTextureFrameBuffer mTextureFramebuffer;
    /**
     * Every callback is empty, so retaining or releasing the returned buffer never frees the
     * texture; it stays with the framebuffer until release().
     */
    private TextureBufferImpl.RefCountMonitor copyRefCountMonitor = new TextureBufferImpl.RefCountMonitor() {
        public void onRetain(TextureBufferImpl textureBuffer) {
        }

        public void onRelease(TextureBufferImpl textureBuffer) {
        }

        public void onDestroy(TextureBufferImpl textureBuffer) {
        }
    };

    private TextureCloneHelper() {
        Logging.d(TAG, "Creating TextureCloneHelper.");
        mLocalDrawer = new GlRectDrawer();
        mTextureFramebuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
    }

    /**
     * Frees the drawer's and framebuffer's GL objects; call it on the GL thread after the last
     * renderToTexture.
     */
    public void release() {
        Logging.d(TAG, "Release TextureCloneHelper.");
        if (mLocalDrawer != null) {
            mLocalDrawer.release();
            mLocalDrawer = null;
        }

        if (mTextureFramebuffer != null) {
            mTextureFramebuffer.release();
        }
    }

    public VideoFrame renderToTexture(VideoFrame frame) {
        // Sizes the target to the frame. For example, a 1280x720 frame gives a 1280x720 texture,
        // and the viewport passed below covers all of it from (0,0).
        mTextureFramebuffer.setSize(frame.getBuffer().getWidth(), frame.getBuffer().getHeight());

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mTextureFramebuffer.getFrameBufferId());

        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mTextureFramebuffer.getTextureId(), 0);

        GLES20.glClearColor(0 /* red */, 0 /* green */, 0 /* blue */, 0 /* alpha */);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GlUtil.checkNoGLES2Error("SurfaceTextureSplitter.renderToTexture");

        // The buffer must be a TextureBuffer, and below also a TextureBufferImpl, or the casts
        // throw; OES and RGB are the only types drawn, and any other type throws.
        switch (((VideoFrame.TextureBuffer) frame.getBuffer()).getType()) {
            case OES:
                mLocalDrawer.drawOes(((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId(),
                        finalGlMatrix, frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), 0 /* viewportX */,
                        0 /* viewportY */, frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
                break;
            case RGB:
                mLocalDrawer.drawRgb(((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId(),
                        finalGlMatrix, frame.getBuffer().getWidth(), frame.getBuffer().getHeight(), 0 /* viewportX */,
                        0 /* viewportY */, frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
                break;
            default:
                throw new RuntimeException("Unknown texture type.");
        }

        // Restores the default framebuffer so later GL drawing on this thread does not land in the
        // copy texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkNoGLES2Error("EglRenderer.cloneFrameThread");

        // Tagged RGB even when the source was OES, because the copy lives in the framebuffer's 2D
        // RGBA texture.
        TextureBufferImpl buffer = new TextureBufferImpl(frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                VideoFrame.TextureBuffer.Type.RGB, getDstId(),
                ((VideoFrame.TextureBuffer) frame.getBuffer()).getTransformMatrix(),
                ((TextureBufferImpl) frame.getBuffer()).getToI420Handler(),
                ((TextureBufferImpl) frame.getBuffer()).getYuvConverter(), copyRefCountMonitor);
        VideoFrame outFrame = new VideoFrame(buffer, frame.getRotation(), frame.getTimestampNs());

        // The input is released here, so callers must not touch it afterwards; the caller owns the
        // returned frame.
        frame.release();
        return outFrame;
    }

    public static TextureCloneHelper create() {
        return new TextureCloneHelper();
    }

    private int getDstId() {
        return mTextureFramebuffer.getTextureId();
    }
}
