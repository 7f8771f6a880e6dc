package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import app.model.CropBounds;
import app.model.Page;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfPoint;
import org.opencv.core.MatOfPoint2f;
import org.opencv.core.Point;
import org.opencv.core.Size;
import org.opencv.imgproc.Imgproc;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Edge detection, perspective crop, loading and filters for page pictures. Corner arrays hold 8
 * values normalised to the picture, x0..x3 then y0..y3, in the order top-left, top-right,
 * bottom-right, bottom-left (MarkerView's layout). OpenCV's native library must be loaded
 * (MainActivity does it).
 */
public class BitmapLoader {

    /** Longest side the edge detection works on. */
    private static final int DETECT_SIZE = 500;

    /** EXIF orientation of the picture at uri, in clockwise degrees (0, 90, 180 or 270). */
    public static int getRotationDegrees(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /** The whole picture. */
    public static float[] getDefaultCorners(Bitmap bitmap, int rotation) {
        return CropBounds.UNIT_CORNERS.clone();
    }

    /**
     * Finds the document's quadrilateral: grey, blur, edges, the largest contours first, the first
     * that approximates to four points. The corners are returned in the frame turned by rotation
     * degrees; the whole picture when nothing is found.
     */
    public static float[] detectCorners(Bitmap bitmap, int rotation) {
        double scale = Math.min(1.0, (double) DETECT_SIZE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Mat grey = toGreyMat(bitmap);
        Mat small = new Mat();
        Imgproc.resize(grey, small, new Size(Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale))));
        Imgproc.GaussianBlur(small, small, new Size(5, 5), 0);
        Mat edges = new Mat();
        Imgproc.Canny(small, edges, 50, 150);
        Imgproc.dilate(edges, edges, Imgproc.getStructuringElement(Imgproc.MORPH_RECT, new Size(3, 3)));
        List<MatOfPoint> contours = new ArrayList<>();
        Imgproc.findContours(edges, contours, new Mat(), Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE);
        Collections.sort(contours, new ContourAreaComparator());
        ContourResult found = null;
        double minArea = small.width() * small.height() * 0.05;
        for (int i = 0; i < Math.min(5, contours.size()) && found == null; i++) {
            if (Imgproc.contourArea(contours.get(i)) < minArea) {
                break;
            }
            MatOfPoint2f contour = new MatOfPoint2f(contours.get(i).toArray());
            MatOfPoint2f approx = new MatOfPoint2f();
            Imgproc.approxPolyDP(contour, approx, 0.02 * Imgproc.arcLength(contour, true), true);
            if (approx.total() == 4 && Imgproc.isContourConvex(new MatOfPoint(approx.toArray()))) {
                found = new ContourResult(approx, approx.toArray());
            }
        }
        if (found == null) {
            return getDefaultCorners(bitmap, rotation);
        }
        // Back to the picture's pixels, then turned into the rotated frame.
        boolean swap = rotation % 180 != 0;
        double width = swap ? bitmap.getHeight() : bitmap.getWidth();
        double height = swap ? bitmap.getWidth() : bitmap.getHeight();
        Point[] corners = new Point[4];
        for (int i = 0; i < 4; i++) {
            corners[i] = rotatePoint(found.corners[i].x / scale, found.corners[i].y / scale, bitmap.getWidth(), bitmap.getHeight(), rotation);
        }
        DetectedQuad quad = orderCorners(corners, width, height, scale);
        return new float[]{
                (float) (quad.topLeft.x / width), (float) (quad.topRight.x / width), (float) (quad.bottomRight.x / width), (float) (quad.bottomLeft.x / width),
                (float) (quad.topLeft.y / height), (float) (quad.topRight.y / height), (float) (quad.bottomRight.y / height), (float) (quad.bottomLeft.y / height)};
    }

    /**
     * Perspective crop of the bounds' quad from its picture turned by bounds.rotation degrees. The
     * page holds the crop as original, the turned picture as thumbnail (where a later crop starts
     * from), rotation 0 and the corners used.
     */
    public static Page cropToPage(CropBounds bounds) {
        if (bounds.bitmap == null || !ImageUtils.isValidPoints(bounds.corners)) {
            throw new IllegalArgumentException("Nothing to crop");
        }
        Bitmap source = bounds.rotation % 360 == 0 ? bounds.bitmap : ImageUtils.rotateBitmap(bounds.bitmap, bounds.rotation);
        int w = source.getWidth();
        int h = source.getHeight();
        float[] c = bounds.corners;
        Point tl = new Point(c[0] * w, c[4] * h);
        Point tr = new Point(c[1] * w, c[5] * h);
        Point br = new Point(c[2] * w, c[6] * h);
        Point bl = new Point(c[3] * w, c[7] * h);
        int outWidth = (int) Math.round(Math.max(distance(tl, tr), distance(bl, br)));
        int outHeight = (int) Math.round(Math.max(distance(tl, bl), distance(tr, br)));
        if (outWidth < 1 || outHeight < 1) {
            throw new IllegalArgumentException("Empty crop");
        }
        Mat src = toRgbaMat(source);
        Mat transform = Imgproc.getPerspectiveTransform(
                new MatOfPoint2f(tl, tr, br, bl),
                new MatOfPoint2f(new Point(0, 0), new Point(outWidth, 0), new Point(outWidth, outHeight), new Point(0, outHeight)));
        Mat dst = new Mat();
        Imgproc.warpPerspective(src, dst, transform, new Size(outWidth, outHeight), Imgproc.INTER_LINEAR);
        Page page = new Page();
        page.original = toBitmap(dst);
        page.thumbnail = source;
        page.rotation = 0;
        System.arraycopy(c, 0, page.cropPoints, 0, 8);
        src.release();
        dst.release();
        return page;
    }

    /** The picture at path, or null when it cannot be read. */
    public static Bitmap loadBitmap(String path) {
        if (path == null) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** The picture at path as a page, with no crop and no turn. */
    public static Page load(String path) {
        Page page = new Page();
        page.original = loadBitmap(path);
        page.thumbnail = page.original;
        page.path = path;
        return page;
    }

    /** Greyscale. */
    public static Bitmap applyFirstFilter(Bitmap bitmap) {
        int[] pixels = getPixels(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int grey = luminance(pixels[i]);
            pixels[i] = (pixels[i] & 0xFF000000) | (grey << 16) | (grey << 8) | grey;
        }
        return fromPixels(bitmap, pixels);
    }

    /** Black and white: each pixel's luminance against a middle threshold. */
    public static Bitmap applySecondFilter(Bitmap bitmap) {
        int[] pixels = getPixels(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (pixels[i] & 0xFF000000) | (luminance(pixels[i]) < 128 ? 0 : 0xFFFFFF);
        }
        return fromPixels(bitmap, pixels);
    }

    /** "Magic colour": more contrast and brightness, colours kept. */
    public static Bitmap applyThirdFilter(Bitmap bitmap) {
        int[] pixels = getPixels(bitmap);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (magic((p >> 16) & 0xFF) << 16) | (magic((p >> 8) & 0xFF) << 8) | magic(p & 0xFF);
        }
        return fromPixels(bitmap, pixels);
    }

    private static int magic(int value) {
        return Math.max(0, Math.min(255, Math.round((value - 128) * 1.5f + 128 + 30)));
    }

    private static int luminance(int p) {
        return (((p >> 16) & 0xFF) * 77 + ((p >> 8) & 0xFF) * 150 + (p & 0xFF) * 29) >> 8;
    }

    private static int[] getPixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    private static Bitmap fromPixels(Bitmap like, int[] pixels) {
        return Bitmap.createBitmap(pixels, like.getWidth(), like.getHeight(), Bitmap.Config.ARGB_8888);
    }

    private static Mat toGreyMat(Bitmap bitmap) {
        int[] pixels = getPixels(bitmap);
        byte[] bytes = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            bytes[i] = (byte) luminance(pixels[i]);
        }
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC1);
        mat.put(0, 0, bytes);
        return mat;
    }

    private static Mat toRgbaMat(Bitmap bitmap) {
        int[] pixels = getPixels(bitmap);
        byte[] bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            bytes[i * 4] = (byte) (p >> 16);
            bytes[i * 4 + 1] = (byte) (p >> 8);
            bytes[i * 4 + 2] = (byte) p;
            bytes[i * 4 + 3] = (byte) (p >>> 24);
        }
        Mat mat = new Mat(bitmap.getHeight(), bitmap.getWidth(), CvType.CV_8UC4);
        mat.put(0, 0, bytes);
        return mat;
    }

    private static Bitmap toBitmap(Mat rgba) {
        byte[] bytes = new byte[(int) rgba.total() * 4];
        rgba.get(0, 0, bytes);
        int[] pixels = new int[(int) rgba.total()];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = ((bytes[i * 4 + 3] & 0xFF) << 24) | ((bytes[i * 4] & 0xFF) << 16) | ((bytes[i * 4 + 1] & 0xFF) << 8) | (bytes[i * 4 + 2] & 0xFF);
        }
        return Bitmap.createBitmap(pixels, rgba.cols(), rgba.rows(), Bitmap.Config.ARGB_8888);
    }

    /** (x, y) of a width x height picture, as it lies after turning the picture clockwise by degrees. */
    private static Point rotatePoint(double x, double y, int width, int height, int degrees) {
        switch ((degrees % 360 + 360) % 360) {
            case 90:
                return new Point(height - y, x);
            case 180:
                return new Point(width - x, height - y);
            case 270:
                return new Point(y, width - x);
            default:
                return new Point(x, y);
        }
    }

    /** Top-left has the least x + y, bottom-right the most; top-right the least y - x, bottom-left the most. */
    private static DetectedQuad orderCorners(Point[] corners, double width, double height, double scale) {
        Point[] bySum = corners.clone();
        Arrays.sort(bySum, new PointSumComparator());
        Point[] byDiff = corners.clone();
        Arrays.sort(byDiff, new PointDiffComparator());
        return new DetectedQuad(height, width, scale, 0, 0, scale, bySum[0], byDiff[0], bySum[3], byDiff[3]);
    }

    private static double distance(Point a, Point b) {
        return Math.hypot(a.x - b.x, a.y - b.y);
    }
}
