// Host stand-in.
package org.lwjgl.opengl

/**
 * Every call does nothing, unlike LWJGL, which calls OpenGL.
 */
object GL11 {
    const val GL_BLEND = 3042
    @JvmStatic fun glColor4f(r: Float, g: Float, b: Float, a: Float) {}
    @JvmStatic fun glEnable(cap: Int) {}
    @JvmStatic fun glPushMatrix() {}
    @JvmStatic fun glPopMatrix() {}
    @JvmStatic fun glTranslatef(x: Float, y: Float, z: Float) {}
    @JvmStatic fun glScalef(x: Float, y: Float, z: Float) {}
}
