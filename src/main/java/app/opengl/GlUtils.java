/*
 * OpenGL ES 2.0 helpers that compile a vertex and a fragment shader, link them, and turn a failed
 * status into an exception with GL's log. They must run on a thread with a current GL context.
 */
package app.opengl;

import android.opengl.GLES20;

/** Small OpenGL ES 2.0 helpers of the editor's filter layer. */
public final class GlUtils {

    private GlUtils() {
    }

    /** Throws when the last GL call named by op left an error. */
    public static void checkGlError(String op) {
        // glGetError reports one error flag and clears it, so a check right after the call ties
        // the error to that call.
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            throw new RuntimeException(op + ": glError " + error);
        }
    }

    /** Compiles both shaders and links them into a program. */
    public static int createProgram(String vertexSource, String fragmentSource) {
        // The returned handle is used with glUseProgram; a failed link throws instead of returning
        // it.
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource));
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource));
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new RuntimeException("glLinkProgram: " + GLES20.glGetProgramInfoLog(program));
        }
        return program;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        // A compile status of 0 means failure; the exception carries the info log.
        if (status[0] == 0) {
            throw new RuntimeException("glCompileShader: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }
}
