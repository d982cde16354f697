package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import androidx.annotation.FloatRange;

import com.airbnb.lottie.model.u15b5;
import com.airbnb.lottie.model.uc12;
import com.airbnb.lottie.model.content.u1ec2;

import java.util.List;

public class MiscUtils {
  /**
   * Reused across createPathFromShape calls to track the previous vertex.
   */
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
    // The cast truncates toward zero, so lerpInt(0, 3, 0.5f) is 1.
    return (int) (a + percentage * (b - a));
  }

  /**
   * Linearly interpolate between {@code a} and {@code b} by {@code percentage}.
   */
  public static double lerpDouble(double a, double b, @FloatRange(from = 0f, to = 1f) double percentage) {
    return a + percentage * (b - a);
  }

  static int floorModFloat(float x, float y) {
    // Both arguments are truncated first, so floorModFloat(-1.5f, 4f) is floorMod(-1, 4), which is
    // 3. A y below 1 in magnitude truncates to 0 and throws ArithmeticException.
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
    // The result takes the sign of y, so floorMod(-7, 2) is 1.
    return x - floorDiv(x, y) * y;
  }

  public static int clamp(int number, int min, int max) {
    // If min > max, this returns min.
    return Math.max(min, Math.min(max, number));
  }

  public static void addMatchingKeyPath(u15b5 keyPath, int depth, List<u15b5> accumulator, u15b5 target,
                                        ContentNode contentNode) {
    if (keyPath.ផ(contentNode.getName(), depth)) {
      accumulator.add(target.ఒ(contentNode.getName()).Ể(contentNode));
    }
  }

  public static float clampFloat(float number, float min, float max) {
    return Math.max(min, Math.min(max, number));
  }

  public static double clampDouble(double number, double min, double max) {
    return Math.max(min, Math.min(max, number));
  }

  public static void createPathFromShape(u1ec2 shape, Path outPath) {
    // Reset first, because outPath is overwritten rather than appended to.
    outPath.reset();
    PointF position = shape.ᢥ();
    outPath.moveTo(position.x, position.y);
    currentPoint.set(position.x, position.y);
    for (int i = 0; i < shape.ఒ().size(); ++i) {
      uc12 curveData = (uc12) shape.ఒ().get(i);
      PointF cp1 = curveData.ఒ();
      PointF cp2 = curveData.ᢥ();
      PointF vertex = curveData.ផ();
      // When both control points sit on the segment's endpoints, the curve is a straight line, so
      // lineTo is used.
      if (!cp1.equals(currentPoint) || !cp2.equals(vertex)) {
        outPath.cubicTo(cp1.x, cp1.y, cp2.x, cp2.y, vertex.x, vertex.y);
      } else {
        outPath.lineTo(vertex.x, vertex.y);
      }
      currentPoint.set(vertex.x, vertex.y);
    }
    if (shape.ᖵ()) {
      outPath.close();
    }
  }

  public static boolean inRange(float number, float startInclusive, float endInclusive) {
    return number >= startInclusive && number <= endInclusive;
  }
}
