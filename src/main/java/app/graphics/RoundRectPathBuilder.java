/*
 * Builds an Android Path for a rectangle whose four corners each have their own radius. Radii are
 * first clamped to between 0 and half the shorter side. A square whose four radii all reach that
 * limit becomes a plain circle. Otherwise the outline is traced with relative moves, starting on
 * the right edge below the top-right corner and running round the top, the left side and the
 * bottom back to the start, with each corner drawn as a quadratic curve.
 */
package app.graphics;

import android.graphics.Path;

public final class RoundRectPathBuilder {
    public static Path buildRoundRectPath(float left, float top, float right,
                    float bottom, float topLeftRadiusX, float topRightRadiusX,
                    float bottomRightRadiusX, float bottomLeftRadiusX) {
        Path pathForBorder = new Path();

        // 半径不能为负
        if (topLeftRadiusX < 0) {
            topLeftRadiusX = 0;
        }
        if (topRightRadiusX < 0) {
            topRightRadiusX = 0;
        }
        if (bottomRightRadiusX < 0) {
            bottomRightRadiusX = 0;
        }
        if (bottomLeftRadiusX < 0) {
            bottomLeftRadiusX = 0;
        }

        float width = right - left;
        float height = bottom - top;
        // 半径不能超过宽高较小值的一半
        float maxRadius = Math.min(width, height) / 2;
        // Example: a 100 by 40 rectangle gives maxRadius 20, so a requested radius of 30 becomes
        // 20, and two corners on a short side together span at most its full length.
        if (topLeftRadiusX > maxRadius) {
            topLeftRadiusX = maxRadius;
        }
        if (topRightRadiusX > maxRadius) {
            topRightRadiusX = maxRadius;
        }
        if (bottomRightRadiusX > maxRadius) {
            bottomRightRadiusX = maxRadius;
        }
        if (bottomLeftRadiusX > maxRadius) {
            bottomLeftRadiusX = maxRadius;
        }

        // 正方形且四角半径相同且都为最大值时直接画圆
        if (width == height
                        && topLeftRadiusX == topRightRadiusX
                        && topRightRadiusX == bottomRightRadiusX
                        && bottomRightRadiusX == bottomLeftRadiusX
                        && topLeftRadiusX == maxRadius) {
            // Only for a square with all four radii equal to maxRadius; the circle's center is maxRadius in from
            // left and top.
            pathForBorder.addCircle(left + maxRadius, top + maxRadius,
                            maxRadius, Path.Direction.CW);
            return pathForBorder;
        }

        // Starts on the right edge just below the top-right corner; every step after this is
        // relative to the current point.
        pathForBorder.moveTo(right, top + topRightRadiusX);
        if (topRightRadiusX > 0) {
            // The control point sits at the corner itself, so the curve approximates a quarter
            // circle ending on the top edge.
            pathForBorder.rQuadTo(0, -topRightRadiusX, -topRightRadiusX, -topRightRadiusX);
        } else {
            // With a zero radius both moves have zero length, which leaves a square corner.
            pathForBorder.rLineTo(0, -topRightRadiusX);
            pathForBorder.rLineTo(-topRightRadiusX, 0);
        }

        // The top edge covers the width left between the two top corners, e.g. width 100 with
        // radii 10 and 20 moves 70 to the left.
        pathForBorder
                        .rLineTo(-(width - topRightRadiusX - topLeftRadiusX), 0);

        if (topLeftRadiusX > 0) {
            pathForBorder.rQuadTo(-topLeftRadiusX, 0, -topLeftRadiusX,
                            topLeftRadiusX);
        } else {
            pathForBorder.rLineTo(-topLeftRadiusX, 0);
            pathForBorder.rLineTo(0, topLeftRadiusX);
        }

        pathForBorder.rLineTo(0, height - topLeftRadiusX - bottomLeftRadiusX);

        if (bottomLeftRadiusX > 0) {
            pathForBorder
                            .rQuadTo(0, bottomLeftRadiusX, bottomLeftRadiusX,
                                            bottomLeftRadiusX);
        } else {
            pathForBorder.rLineTo(0, bottomLeftRadiusX);
            pathForBorder.rLineTo(bottomLeftRadiusX, 0);
        }

        pathForBorder.rLineTo(width - bottomLeftRadiusX - bottomRightRadiusX,
                        0);

        if (bottomRightRadiusX > 0) {
            pathForBorder
                            .rQuadTo(bottomRightRadiusX, 0, bottomRightRadiusX,
                                            -bottomRightRadiusX);
        } else {
            pathForBorder.rLineTo(bottomRightRadiusX, 0);
            pathForBorder.rLineTo(0, -bottomRightRadiusX);
        }

        // The last edge climbs back to the start point, and close() joins the path so it can be
        // filled or stroked as one shape.
        pathForBorder.rLineTo(0, -(height - bottomRightRadiusX - topRightRadiusX));
        pathForBorder.close();

        return pathForBorder;
    }
}
