/*
 * Comparator for sorting OpenCV contours by the area that Imgproc.contourArea computes.
 */
package app.image;

import java.util.Comparator;

import org.opencv.core.MatOfPoint;
import org.opencv.imgproc.Imgproc;

// Orders contours by descending area.
public class ContourAreaComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        MatOfPoint matOfPoint = (MatOfPoint) obj;
        // The areas are compared in swapped order: for areas 500 and 200 this returns -1, putting
        // the larger contour first.
        return Double.valueOf(Imgproc.contourArea((MatOfPoint) obj2)).compareTo(Double.valueOf(Imgproc.contourArea(matOfPoint)));
    }
}
