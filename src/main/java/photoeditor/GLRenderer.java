/*
 * A GLSurfaceView that acts as its own renderer. onSurfaceCreated compiles the shaders into
 * imageRenderer and generates the textures; onDrawFrame uploads sourceBitmap into textureIds[0]
 * when needed and draws it on every frame. imageRenderer and textureIds must be assigned before
 * the surface is created, because onSurfaceCreated uses both at once. Surface creation and size
 * changes both clear initialized, so the next frame rebuilds the texture and its coordinates.
 */
package photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.opengl.GlUtils;

/**
 * The editor's filter layer: draws sourceBitmap as a texture, fitted to the view. The texture is
 * (re)loaded whenever initialized is false. A save asked for through saveRequested hands
 * pendingSaveParams' saver the image after the next frame.
 */
public class GLRenderer extends GLSurfaceView implements GLSurfaceView.Renderer {
   /**
    * Passes each vertex position through unchanged and hands its texture coordinate to the
    * fragment shader.
    */
   private static final String VERTEX_SHADER = "attribute vec4 a_position;\n"
           + "attribute vec2 a_texcoord;\nvarying vec2 v_texcoord;\n"
           + "void main() {\n  gl_Position = a_position;\n  v_texcoord = a_texcoord;\n}\n";
   /**
    * Samples the texture as it is; this shader applies no colour change.
    */
   private static final String FRAGMENT_SHADER = "precision mediump float;\n"
           + "uniform sampler2D tex_sampler;\nvarying vec2 v_texcoord;\n"
           + "void main() {\n  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n}\n";

   /**
    * Its length sets how many texture names are generated, but only index 0 is uploaded and drawn.
    */
   public int[] textureIds;
   public GlImageRenderer imageRenderer;
   /**
    * Setting sourceBitmap alone does not reload the texture; the new bitmap is picked up only on a
    * frame where this is false.
    */
   public boolean initialized;
   /**
    * Set together with pendingSaveParams to ask for a save; the frame that serves the request
    * clears it.
    */
   public boolean saveRequested;
   public FilterType currentFilter;
   public Bitmap sourceBitmap;
   public SaveParams pendingSaveParams;

   public GLRenderer(Context context) {
      super(context);
   }

   @Override
   public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      GlImageRenderer renderer = imageRenderer;
      renderer.program = GlUtils.createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
      renderer.positionAttr = GLES20.glGetAttribLocation(renderer.program, "a_position");
      renderer.texCoordAttr = GLES20.glGetAttribLocation(renderer.program, "a_texcoord");
      renderer.textureUniform = GLES20.glGetUniformLocation(renderer.program, "tex_sampler");
      renderer.vertexBuffer = floatBuffer(GlImageRenderer.VERTEX_COORDS);
      renderer.textureBuffer = floatBuffer(GlImageRenderer.TEXTURE_COORDS);
      GLES20.glGenTextures(textureIds.length, textureIds, 0);
      // A newly created surface comes with a new GL context, so any texture uploaded before it is
      // gone.
      initialized = false;
   }

   @Override
   public void onSurfaceChanged(GL10 gl, int width, int height) {
      imageRenderer.viewWidth = width;
      imageRenderer.viewHeight = height;
      // Marked for reload so the texture coordinates are worked out again for the new view size.
      initialized = false;
   }

   @Override
   public void onDrawFrame(GL10 gl) {
      // With no bitmap yet, the upload waits, but drawTexture still runs every frame.
      if (!initialized && sourceBitmap != null) {
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
         // Only level 0 is uploaded, which LINEAR filtering can use without mipmaps.
         GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, sourceBitmap, 0);
         GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
         GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
         // GLES 2.0 requires clamp-to-edge wrapping for textures whose sides are not powers of
         // two.
         GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
         GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
         imageRenderer.imageWidth = sourceBitmap.getWidth();
         imageRenderer.imageHeight = sourceBitmap.getHeight();
         imageRenderer.adjustTextureCoords();
         initialized = true;
      }
      imageRenderer.drawTexture(textureIds[0]);
      if (saveRequested && pendingSaveParams != null) {
         // Cleared before posting, so a later frame does not post the same save again.
         saveRequested = false;
         final SaveParams params = pendingSaveParams;
         // The saver receives sourceBitmap itself, not pixels read back from the drawn surface.
         final Bitmap bitmap = sourceBitmap;
         // The saver starts its task from the main thread.
         post(new Runnable() {
            @Override
            public void run() {
               params.saver.saveBitmap(bitmap);
            }
         });
      }
   }

   private static FloatBuffer floatBuffer(float[] values) {
      // Four bytes per float, in direct memory and the device's byte order, which is the form GL
      // reads vertex data from.
      FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      buffer.put(values).position(0);
      return buffer;
   }
}
