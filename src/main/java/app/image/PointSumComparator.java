/*
 * Orders points by ascending x + y: (1,2) with sum 3 sorts before (5,5) with sum 10.
 */
package app.image;

import java.util.Comparator;

import org.opencv.core.Point;

public class PointSumComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        Point point = (Point) obj;
        Point point2 = (Point) obj2;
        return Double.valueOf(point.y + point.x).compareTo(Double.valueOf(point2.y + point2.x));
    }
}
