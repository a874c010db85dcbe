/*
 * Gives a Compose shape whose outline is always the one path passed in, wrapped as a generic
 * outline.
 */
package app.binding2;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class PathShape implements Shape {

	public final Path path;

	public PathShape(Path path) {
		super();
		this.path = path;
	}

	/**
	 * Size, layout direction and density are all ignored, so the path is never scaled to the
	 * shape's size.
	 */
	@Override
	public final Outline a(long size, LayoutDirection layoutDirection, Density density) {
		return new Outline.Generic(this.path);
	}
}
