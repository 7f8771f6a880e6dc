/*
 * Holds a contour in floating-point points together with an array of its corner points, returned
 * as one value.
 */
package app.image;

import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;

public class ContourResult {
    public final MatOfPoint2f contour;
    public final Point[] corners;

    public ContourResult(MatOfPoint2f contour, Point[] corners) {
        this.contour = contour;
        this.corners = corners;
    }
}
