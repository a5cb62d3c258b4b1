/*
 * Creates OpenGL framebuffers, or empty containers for them, sized by the tile count given to the
 * constructor. Only a count of 1 issues GL calls: it builds three offscreen framebuffers, each
 * with its own float texture and cleared once, and slot i of framebuffers pairs with slot i of
 * textures. Callers must cast both fields to the type that matches the count.
 */
package app.render;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;
import android.util.SparseIntArray;

import java.util.ArrayList;

/**
 * What framebuffers and textures hold depends on tilesPerLayer. For 1, both are int[3]. For 2,
 * framebuffers is a SparseIntArray and textures an ArrayList. Any other value leaves only an
 * ArrayList, with framebuffers null and mode 0.
 */
public final class FramebufferPool {

    public Object framebuffers;
    public Object textures;
    public int mode;

    /**
     * For a count of 1 this issues GL calls, so it must run on a thread with a current OpenGL ES
     * context.
     */
    public FramebufferPool(int tilesPerLayer) {
        switch (tilesPerLayer) {
            case 1:
                mode = 0;
                this.framebuffers = new int[3];
                this.textures = new int[3];

                // One-element out arrays are reused on each pass; their ids are copied into the
                // pool before the next glGen call overwrites them.
                int[] fbo = new int[1];
                int[] textureId = new int[1];
                for (int i = 0; i < 3; i++) {
                    GLES20.glGenFramebuffers(1, fbo, 0);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
                    GLES20.glGenTextures(1, textureId, 0);
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId[0]);
                    // Allocates 512x512 half-float RGBA storage with no initial data, so its
                    // contents stay undefined until the clear below.
                    GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES30.GL_RGBA16F, 512, 512, 0,
                            GLES20.GL_RGBA, GLES20.GL_FLOAT,
                            null);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
                    GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId[0], 0);
                    // A failed completeness check is only logged; the ids are still stored and the
                    // loop goes on.
                    if (GLES20.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER) != GLES20.GL_FRAMEBUFFER_COMPLETE) {
                        Log.e("test", "glFramebufferTexture2D error");
                    }

                    // Unbinds both objects so that no later GL call acts on this texture or
                    // framebuffer by accident.
                    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

                    ((int[]) framebuffers)[i] = fbo[0];
                    ((int[]) textures)[i] = textureId[0];
                    // Fills each new framebuffer with opaque green (RGBA 0, 1, 0, 1), then binds
                    // the default framebuffer again.
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, ((int[]) framebuffers)[i]);
                    GLES20.glClearColor(0.0f, 1.0f, 0.0f, 1.0f);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                }
                break;
            case 2:
                // Both containers start empty with a capacity of 3, mode becomes 3, and nothing is
                // created on the GPU.
                framebuffers = new SparseIntArray(3);
                textures = new ArrayList<Integer>(3);
                mode = 3;
                break;

            default:
                textures = new ArrayList<Integer>();
        }
    }
}
