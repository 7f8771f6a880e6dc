/*
 * Records a four-cornered region found in an image, along with the image size, scale factors and
 * origin, and tells whether the region touches the image border.
 */
package app.image;

import org.opencv.core.Point;

public class DetectedQuad {
    public final double width;
    public final double height;
    public final double scaleX;
    public final double scaleY;
    public final double originX;
    public final double originY;
    public final Point topLeft;
    public final Point topRight;
    public final Point bottomRight;
    public final Point bottomLeft;

    /**
     * Parameters arrive as height, width, scaleX, originX, originY, scaleY, then the corners from
     * top-left clockwise; this differs from the field order, so callers must pass height first.
     */
    public DetectedQuad(double height, double width, double scaleX, double originX, double originY, double scaleY, Point topLeft, Point topRight, Point bottomRight, Point bottomLeft) {
        this.height = height;
        this.width = width;
        this.scaleX = scaleX;
        this.originX = originX;
        this.originY = originY;
        this.scaleY = scaleY;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.topLeft = topLeft;
        this.bottomLeft = bottomLeft;
    }

    // True when any corner lies within 50 units of an image border.
    public boolean isNearEdge() {
        boolean isWithinLeftEdge = this.topLeft.x <= 50.0 || this.bottomLeft.x <= 50.0;
        // Right and bottom margins are measured from width and height; with width 1000, a
        // top-right x of 960 counts, since 960 >= 950.
        boolean isWithinRightEdge = this.topRight.x >= this.width - 50.0 || this.bottomRight.x >= this.width - 50.0;
        boolean isWithinTopEdge = this.topLeft.y <= 50.0 || this.topRight.y <= 50.0;
        // A single corner in any 50-unit margin is enough, so a quad touching one border returns
        // true.
        boolean isWithinBottomEdge = this.bottomLeft.y >= this.height - 50.0 || this.bottomRight.y >= this.height - 50.0;

        return isWithinLeftEdge || isWithinRightEdge || isWithinTopEdge || isWithinBottomEdge;
    }
}
