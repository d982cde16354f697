/*
 * Static helpers for Lottie drawing: interpolation and clamping of numbers, a floor-based modulo,
 * an inclusive range test, key path matching, and conversion of ShapeData into an android Path.
 * createPathFromShape walks the shape's cubic curves from its initial point, using a static point
 * as scratch space across calls.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.animation.content.KeyPathElementContent;
import com.airbnb.lottie.model.CubicCurveData;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.model.content.ShapeData;

import java.util.List;

public class MiscUtils {
  private static PointF currentPoint = new PointF();

  public static PointF addPoints(PointF p1, PointF p2) {
    return new PointF(p1.x + p2.x, p1.y + p2.y);
  }

  /**
   * Linearly interpolate between {@code a} and {@code b} by {@code percentage}.
   */
  public static float lerp(float a, float b, @FloatRange(from = 0f, to = 1f) float percentage) {
    return a + percentage * (b - a);
  }

  /**
   * Linearly interpolate between {@code a} and {@code b} by {@code percentage}.
   */
  public static int lerpInt(int a, int b, @FloatRange(from = 0f, to = 1f) float percentage) {
    // The cast truncates toward zero: lerpInt(0, 3, 0.5f) gives (int) 1.5 = 1, and lerpInt(0, -3,
    // 0.5f) gives -1.
    return (int) (a + percentage * (b - a));
  }

  /**
   * Linearly interpolate between {@code a} and {@code b} by {@code percentage}.
   */
  public static double lerpDouble(double a, double b, @FloatRange(from = 0f, to = 1f) double percentage) {
    return a + percentage * (b - a);
  }

  /**
   * Both floats are truncated before the modulo, so floorModFloat(-1.5f, 4f) is floorMod(-1, 4) =
   * 3; a y truncated to 0 makes the division throw ArithmeticException.
   */
  static int floorModFloat(float x, float y) {
    return floorMod((int) x, (int) y);
  }

  private static int floorDiv(int x, int y) {
    int r = x / y;
    // if the signs are different and modulo not zero, round down
    if ((x ^ y) < 0 && (r * y != x)) {
      r--;
    }
    return r;
  }

  private static int floorMod(int x, int y) {
    return x - floorDiv(x, y) * y;
  }

  public static int clamp(int number, int min, int max) {
    // When min is greater than max, min wins.
    return Math.max(min, Math.min(max, number));
  }

  public static void addMatchingKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath target,
                                        KeyPathElementContent contentNode) {
    // On a full match at this depth, the target key path is extended by the node's name and
    // resolved to the node before it is collected.
    if (keyPath.fullyResolvesTo(contentNode.getName(), depth)) {
      accumulator.add(target.addKey(contentNode.getName()).resolve(contentNode));
    }
  }

  public static float clampFloat(float number, float min, float max) {
    return Math.max(min, Math.min(max, number));
  }

  public static double clampDouble(double number, double min, double max) {
    return Math.max(min, Math.min(max, number));
  }

  public static void createPathFromShape(ShapeData shape, Path outPath) {
    // Reset first so the caller's path holds only this shape.
    outPath.reset();
    PointF position = shape.getInitialPoint();
    outPath.moveTo(position.x, position.y);
    currentPoint.set(position.x, position.y);
    for (int i = 0; i < shape.getCurves().size(); ++i) {
      CubicCurveData curveData = shape.getCurves().get(i);
      PointF cp1 = curveData.getControlPoint1();
      PointF cp2 = curveData.getControlPoint2();
      PointF vertex = curveData.getVertex();
      // When the first control point sits on the previous vertex and the second on the new vertex,
      // the curve is a straight segment and is drawn as a line.
      if (!cp1.equals(currentPoint) || !cp2.equals(vertex)) {
        outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      } else {
        outPath.lineTo(vertex.x, vertex.y);
      }
      // The vertex becomes the start point that the next curve's first control point is compared
      // against.
      currentPoint.set(vertex.x, vertex.y);
    }
    if (shape.isClosed()) {
      outPath.close();
    }
  }

  public static boolean inRange(float number, float startInclusive, float endInclusive) {
    // Both ends count as inside; a NaN number is never in range.
    return number >= startInclusive && number <= endInclusive;
  }
}
