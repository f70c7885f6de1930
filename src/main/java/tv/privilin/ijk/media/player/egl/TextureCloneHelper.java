/*
 * Copies a texture-backed video frame into an RGBA texture that the helper owns by drawing it
 * through an off-screen framebuffer. The drawer and framebuffer are kept between calls, and each
 * call to renderToTexture resizes the same framebuffer and draws into it again. The returned frame
 * wraps that texture as an RGB buffer and keeps the source's rotation, timestamp and transform
 * matrix. Obtain an instance with create, call renderToTexture with a current GL context, and call
 * release when finished.
 */
package tv.privilin.ijk.media.player.egl;

import android.opengl.GLES20;

public class TextureCloneHelper {

    private static final String TAG = "TextureCloneHelper";

    /**
     * Identity matrix passed to the drawer, so the source is sampled without its own transform;
     * that transform is carried on the clone instead.
     */
    private float[] finalGlMatrix = new float[] {
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f };

    private RendererCommon.GlDrawer mLocalDrawer;
    private GlTextureFrameBuffer mTextureFramebuffer;


    /**
     * Given to every cloned buffer; none of its callbacks takes any action.
     */
    private TextureBufferImpl.RefCountMonitor copyRefCountMonitor = new TextureBufferImpl.RefCountMonitor() {
        @Override
        public void onRetain(TextureBufferImpl textureBuffer) {

        }

        @Override
        public void onRelease(TextureBufferImpl textureBuffer) {

        }

        @Override
        public void onDestroy(TextureBufferImpl textureBuffer) {

        }
    };


    private TextureCloneHelper(RendererCommon.GlDrawer drawer) {
        this.mLocalDrawer = drawer;
        // Allocates an RGBA colour target, which is why the clone is labelled as an RGB texture.
        mTextureFramebuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
    }

    /**
     * Frees only the framebuffer; the drawer passed to create is not released here.
     */
    public void release() {
        if (mTextureFramebuffer != null) {
            mTextureFramebuffer.release();
        }
    }

    public VideoFrame renderToTexture(VideoFrame frame) {
        // Sized from the unrotated buffer size; the draw below uses the same size.
        mTextureFramebuffer.setSize(frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
        // Binds the off-screen target and clears it to transparent black before drawing.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mTextureFramebuffer.getFrameBufferId());
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, mTextureFramebuffer.getTextureId(), 0);
        GLES20.glClearColor(0 /* red */, 0 /* green */, 0 /* blue */, 0 /* alpha */);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GlUtil.checkNoGLES2Error("SurfaceTextureSplitter.renderToTexture");


        // Draw. Do not swap.
        VideoFrame.TextureBuffer.Type bufferType = ((VideoFrame.TextureBuffer) frame.getBuffer()).getType();
        // The buffer must be a TextureBuffer, or the cast fails; any type other than OES or RGB
        // throws.
        switch (bufferType) {
            case OES:
                // The viewport starts at 0,0 and matches the buffer size, so a 1280x720 source
                // fills the whole 1280x720 target.
                mLocalDrawer.drawOes(((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId(),
                        finalGlMatrix,
                        frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                        0, 0,
                        frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
                break;
            case RGB:
                mLocalDrawer.drawRgb(((VideoFrame.TextureBuffer) frame.getBuffer()).getTextureId(),
                        finalGlMatrix,
                        frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                        0, 0,
                        frame.getBuffer().getWidth(), frame.getBuffer().getHeight());
                break;
            default:
                throw new RuntimeException("Unknown texture type.");
        }
        // Restores the default framebuffer so later drawing does not land in the clone.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GlUtil.checkNoGLES2Error("EglRenderer.cloneFrameThread");
        TextureBufferImpl textureBuffer = new TextureBufferImpl(
                frame.getBuffer().getWidth(), frame.getBuffer().getHeight(),
                VideoFrame.TextureBuffer.Type.RGB, getDstId(),
                ((VideoFrame.TextureBuffer) frame.getBuffer()).getTransformMatrix(),
                copyRefCountMonitor);

        VideoFrame mClonedVideoFrame = new VideoFrame(textureBuffer, frame.getRotation(),
                frame.getTimestampNs());
        // The input frame is consumed here; callers must not use it after this call.
        frame.release();
        return mClonedVideoFrame;
    }

    public static TextureCloneHelper create(RendererCommon.GlDrawer drawer) {
        return new TextureCloneHelper(drawer);
    }

    private int getDstId() {
        return mTextureFramebuffer.getTextureId();
    }
}
