/*
 * Draws a texture with OpenGL ES 2.0 onto the default framebuffer as a quad scaled to keep the
 * image's aspect ratio. adjustTextureCoords rewrites the vertex buffer from the image and view
 * sizes. drawTexture binds the program, both coordinate buffers and the given texture on unit 0,
 * then draws four vertices as a triangle strip. The program, attribute and uniform locations,
 * buffers and sizes must be set before either call.
 */
package photoeditor;

import android.opengl.GLES20;

import app.opengl.GlUtils;

import java.nio.Buffer;
import java.nio.FloatBuffer;

public final class GlImageRenderer {
   /**
    * Corners run bottom-left, bottom-right, top-left, top-right, the order a triangle strip needs
    * for two triangles.
    */
   public static final float[] VERTEX_COORDS = new float[]{-1.0F, -1.0F, 1.0F, -1.0F, -1.0F, 1.0F, 1.0F, 1.0F};
   /**
    * The v value is 1 at the bottom vertices and 0 at the top, so the texture is flipped
    * vertically on the quad.
    */
   public static final float[] TEXTURE_COORDS = new float[]{0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F};

   public FloatBuffer vertexBuffer;

   public FloatBuffer textureBuffer;

   public int program;

   public int positionAttr;

   public int texCoordAttr;

   public int textureUniform;

   public int imageWidth;

   public int imageHeight;

   public int viewWidth;

   public int viewHeight;


   // Fits the quad to the view while keeping the image's aspect ratio
   public final void adjustTextureCoords() {
      FloatBuffer buffer = this.vertexBuffer;
      if (buffer != null) {
         // Heights must be non-zero, because a zero height makes these ratios Infinity or NaN.
         float imageRatio = (float)this.imageWidth / (float)this.imageHeight;
         float viewRatio = (float)this.viewWidth / (float)this.viewHeight;
         float l;
         float r;
         float b;
         float t;
         // Take an image of 500x500 (ratio 1) in a view of 1000x500 (ratio 2). The ratio quotient
         // is 2, so x spans -0.5 to 0.5 and bars appear at the sides. A 1000x500 image in a
         // 500x500 view gives 0.5, so y spans -0.5 to 0.5 instead.
         if (viewRatio / imageRatio > 1.0F) {
            float scale = viewRatio / imageRatio;
            l = -1.0F / scale;
            r = 1.0F / scale;
            t = 1.0F;
            b = -1.0F;
         } else {
            float ratio = viewRatio / imageRatio;
            b = -ratio;
            t = ratio;
            l = -1.0F;
            r = 1.0F;
         }

         // The order matches VERTEX_COORDS. The position is reset to 0 after the put so GL reads
         // from the start and the next put overwrites the same slots.
         float[] tc = new float[]{l, b, r, b, l, t, r, t};

         ((Buffer)buffer.put(tc)).position(0);
      }

   }


   public final void drawTexture(int texId) {
      // Binding framebuffer 0 sends the output to the window surface rather than an offscreen
      // target.
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GLES20.glUseProgram(this.program);
      GlUtils.checkGlError("glUseProgram");
      GLES20.glViewport(0, 0, this.viewWidth, this.viewHeight);
      GlUtils.checkGlError("glViewport");

      GLES20.glDisable(GLES20.GL_BLEND);

      GLES20.glVertexAttribPointer(this.positionAttr, 2, GLES20.GL_FLOAT, false, 0, this.vertexBuffer);

      GLES20.glEnableVertexAttribArray(this.positionAttr);

      GLES20.glVertexAttribPointer(this.texCoordAttr, 2, GLES20.GL_FLOAT, false, 0, this.textureBuffer);

      GLES20.glEnableVertexAttribArray(this.texCoordAttr);
      GlUtils.checkGlError("vertex attribute setup");

      GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
      GlUtils.checkGlError("glActiveTexture");

      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
      GlUtils.checkGlError("glBindTexture");

      // The sampler is pointed at unit 0, matching glActiveTexture above.
      GLES20.glUniform1i(this.textureUniform, 0);

      GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);

      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

      GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
   }
}
