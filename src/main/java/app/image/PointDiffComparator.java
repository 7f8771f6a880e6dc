/*
 * Orders points by ascending y - x: (10,2) with -8 sorts before (2,10) with 8.
 */
package app.image;

import java.util.Comparator;

import org.opencv.core.Point;

public class PointDiffComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        Point point = (Point) obj;
        Point point2 = (Point) obj2;
        return Double.valueOf(point.y - point.x).compareTo(Double.valueOf(point2.y - point2.x));
    }
}
