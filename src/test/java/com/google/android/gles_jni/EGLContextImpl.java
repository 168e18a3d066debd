package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Test-only stand-in for the platform's EGL context (see EGLImpl). */
public class EGLContextImpl extends EGLContext {
    public EGLContextImpl(long handle) {
    }

    /**
     * No GL object is given; anything drawing through getGL gets null.
     */
    public GL getGL() {
        return null;
    }
}
