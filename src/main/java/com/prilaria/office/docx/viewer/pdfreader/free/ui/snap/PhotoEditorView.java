/*
 * Stacks three children in a RelativeLayout: an EditorImageView holding the source picture, a
 * GLRenderer surface that draws a filtered copy of it, and a BrushDrawingView for strokes. The GL
 * and brush layers start hidden, and their layout rules pin them to the image's top and bottom so
 * they match its height. The setFilterEffect overloads show the GL layer, pass it the image's
 * current bitmap and request one frame.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.snap;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import photoeditor.BrushDrawingView;
import photoeditor.EditorImageView;
import photoeditor.FilterEffect;
import photoeditor.GLRenderer;
import photoeditor.EditorBitmapUpdater;
import photoeditor.FilterType;
import photoeditor.GlImageRenderer;

import app.attrs.AttrIds;

/**
 * Editor view: the source image with a GL filter layer and a brush drawing layer on top of it.
 */
public class PhotoEditorView extends RelativeLayout {
    public final EditorImageView sourceImage;
    public final BrushDrawingView brushDrawingView;
    public final GLRenderer glView;


    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sourceImage = new EditorImageView(getContext());
        // IDs 1, 2 and 3 let the ALIGN_TOP and ALIGN_BOTTOM rules below use this image as their
        // anchor.
        sourceImage.setId(1);
        sourceImage.setAdjustViewBounds(true);
        LayoutParams imgSrcParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imgSrcParam.addRule(CENTER_IN_PARENT, TRUE);

        if (attrs != null) {
            // Index 0 of photoSrcAttrs is read as a drawable, and the array is recycled before the
            // drawable is applied.
            TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.photoSrcAttrs);
            Drawable background = a.getDrawable(0);
            a.recycle();
            if (background != null) {
                sourceImage.setImageDrawable(background);
            }
        }
        brushDrawingView = new BrushDrawingView(getContext());
        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(2);
        LayoutParams layoutParamsDrawing = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParamsDrawing.addRule(CENTER_IN_PARENT, TRUE);
        layoutParamsDrawing.addRule(ALIGN_TOP, 1);
        layoutParamsDrawing.addRule(ALIGN_BOTTOM, 1);

        // The GL view is built in a local and stored in the final field only once its renderer
        // state is set. It serves as its own renderer, and GLSurfaceView requires
        // setEGLContextClientVersion(2) to be called before setRenderer.
        GLRenderer glView = new GLRenderer(getContext());
        glView.textureIds = new int[2];
        glView.imageRenderer = new GlImageRenderer();
        glView.initialized = false;
        glView.saveRequested = false;
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(glView);
        // A frame is drawn only after requestRender.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glView.currentFilter = FilterType.NONE;
        glView.requestRender();
        this.glView = glView;
        this.glView.setId(3);
        this.glView.setVisibility(View.GONE);
        LayoutParams glRLParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        glRLParam.addRule(CENTER_IN_PARENT, TRUE);
        glRLParam.addRule(ALIGN_TOP, 1);
        glRLParam.addRule(ALIGN_BOTTOM, 1);

        sourceImage.bitmapUpdater = new EditorBitmapUpdater(this);
        // Later children draw above earlier ones, so the brush layer sits over the GL layer, which
        // sits over the image.
        addView(sourceImage, imgSrcParam);
        addView(this.glView, glRLParam);
        addView(brushDrawingView, layoutParamsDrawing);
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    public ImageView getSource() {
        return sourceImage;
    }

    /**
     * This overload leaves currentFilter unchanged, so the frame uses the filter set last. The
     * bitmap is read again from the image on each call.
     */
    public void setFilterEffect(FilterEffect filterEffect) {
        glView.setVisibility(VISIBLE);
        Bitmap bitmap = sourceImage.getBitmap();
        glView.sourceBitmap = bitmap;
        glView.initialized = false;
        this.glView.requestRender();
    }

    /**
     * Works like the other overload but also stores filterType before the frame is requested.
     */
    public void setFilterEffect(FilterType filterType) {
        glView.setVisibility(VISIBLE);
        Bitmap bitmap = sourceImage.getBitmap();
        glView.sourceBitmap = bitmap;
        glView.initialized = false;
        glView.currentFilter = filterType;
        glView.requestRender();
    }
}
