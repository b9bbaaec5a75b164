/*
 * Measures how much two convex quadrilaterals overlap. areaIOUMin converts both to doubles, clips
 * the first against the second with Sutherland-Hodgman, and takes the shoelace area of what is
 * left. The shared area is then divided by the smaller of the two areas. The clipper may be wound
 * either way.
 */
package com.allenex.cv.tools;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Overlap of two convex quadrilaterals given as corner points {x, y}: the area they share over the
 * smaller of their two areas.
 */
public class IOUTool {

    public static class IOU {
        /**
         * inter is in squared input units; iou is inter over the smaller area, or 0 when that area
         * is 0.
         */
        public double inter;
        public double iou;
    }

    public static IOU areaIOUMin(int[][] a, int[][] b) {
        double[][] clip = clip(toDouble(a), toDouble(b));
        IOU result = new IOU();
        result.inter = area(clip);
        double min = Math.min(area(toDouble(a)), area(toDouble(b)));
        // Example: squares spanning 0..10 and 5..15 share 25 of a smaller area of 100, giving
        // 0.25; a quad wholly inside the other gives 1.
        result.iou = min > 0 ? result.inter / min : 0;
        return result;
    }

    private static double[][] toDouble(int[][] points) {
        double[][] out = new double[points.length][];
        for (int i = 0; i < points.length; i++) {
            out[i] = new double[]{points[i][0], points[i][1]};
        }
        return out;
    }

    private static double signedArea(double[][] p) {
        double sum = 0;
        for (int i = 0; i < p.length; i++) {
            double[] q = p[(i + 1) % p.length];
            // Shoelace terms; the sign shows the winding and is dropped by area.
            sum += p[i][0] * q[1] - q[0] * p[i][1];
        }
        return sum / 2;
    }

    private static double area(double[][] p) {
        return p.length < 3 ? 0 : Math.abs(signedArea(p));
    }

    /** Sutherland-Hodgman: the part of subject inside the convex polygon clipper. */
    private static double[][] clip(double[][] subject, double[][] clipper) {
        // Multiplying by the clipper's winding sign makes the inside test work for either order;
        // points on an edge count as inside.
        double orientation = Math.signum(signedArea(clipper));
        List<double[]> output = new ArrayList<>(Arrays.asList(subject));
        // Once nothing is left the polygons do not overlap, so the loop stops.
        for (int i = 0; i < clipper.length && !output.isEmpty(); i++) {
            double[] a = clipper[i];
            double[] b = clipper[(i + 1) % clipper.length];
            List<double[]> input = output;
            output = new ArrayList<>();
            for (int j = 0; j < input.size(); j++) {
                double[] p = input.get(j);
                double[] q = input.get((j + 1) % input.size());
                boolean pIn = side(a, b, p) * orientation >= 0;
                boolean qIn = side(a, b, q) * orientation >= 0;
                if (pIn) {
                    output.add(p);
                }
                if (pIn != qIn) {
                    // t is the fraction along p to q where the side value crosses zero; the two
                    // sides differ here, so the denominator is not zero.
                    double t = side(a, b, p) / (side(a, b, p) - side(a, b, q));
                    output.add(new double[]{p[0] + t * (q[0] - p[0]), p[1] + t * (q[1] - p[1])});
                }
            }
        }
        return output.toArray(new double[0][]);
    }

    private static double side(double[] a, double[] b, double[] p) {
        return (b[0] - a[0]) * (p[1] - a[1]) - (b[1] - a[1]) * (p[0] - a[0]);
    }
}
