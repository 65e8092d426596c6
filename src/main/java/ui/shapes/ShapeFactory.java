package ui.shapes;

import graphics.CornerShape;
import graphics.ShapeStyle;

/**
 * Creates a shape for a given style and corner radius, optionally inverted.
 */
public interface ShapeFactory {
  
  /**
   * Radius is given in dp; inverted selects the inverted variant of the same style and radius.
   */
  CornerShape createShape(ShapeStyle style, float radiusDp, boolean inverted);
}
