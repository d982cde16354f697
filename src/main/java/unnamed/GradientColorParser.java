/*
 * Turns a flat list of JSON numbers into a GradientColor. The first pointCount groups of four are
 * position, red, green and blue, each in 0..1; any numbers after them are position/alpha pairs.
 * applyAlphaStops interpolates those pairs at each color stop's position and rewrites that stop's
 * alpha. A pointCount of -1 is replaced by count/4 and saved in the field, so later parses on the
 * same instance reuse that count.
 */
package unnamed;

import android.graphics.Color;

import androidx.annotation.IntRange;

import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GradientColorParser implements ValueParser<GradientColor> {
    private int pointCount;

    public GradientColorParser(int pointCount) {
        this.pointCount = pointCount;
    }

    @Override
    public GradientColor parse(JsonReader reader, float scale) throws IOException {
        //数字集合
        List<Float> values = new ArrayList<>();

        // Numbers may come bare or wrapped in an array; the flag ensures endArray is called only
        // when beginArray was.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }

        while (reader.hasNext()) {
            values.add((float) reader.nextDouble());
        }

        if (isArray) {
            reader.endArray();
        }

        if (pointCount == -1) {
            // Integer division drops leftovers: 10 numbers give 2 color stops, and the last 2
            // numbers become one alpha pair.
            pointCount = values.size() / 4;
        }

        int red = 0;
        int green = 0;
        int blue = 0;
        float[] positions = new float[pointCount];
        int[] colors = new int[pointCount];
        //解析 颜色值
        for (int i = 0; i < pointCount * 4; i++) {
            int colorIndex = i / 4;
            // If a given pointCount needs more than the data has, this get throws
            // IndexOutOfBoundsException.
            double value = values.get(i);
            switch (i % 4) {
                case 0:
                    if (colorIndex > 0) {
                        float last = positions[colorIndex - 1];
                        if (last >= (float) value) {
                            // A position not above the previous one becomes value + 0.01: previous
                            // 0.5 and value 0.5 give 0.51, but previous 0.6 and value 0.4 give
                            // 0.41.
                            positions[colorIndex] = (float) value + 0.01f;
                            break;
                        }
                    }
                    positions[colorIndex] = (float) value;
                    break;
                case 1:
                    // Channels are scaled and truncated, so 0.5 becomes 127.
                    red = (int) (value * 255);
                    break;
                case 2:
                    green = (int) (value * 255);
                    break;
                case 3:
                    blue = (int) (value * 255);
                    // The stop is opaque here; applyAlphaStops replaces the alpha when alpha pairs
                    // follow.
                    colors[colorIndex] = Color.argb(0xFF, red, green, blue);
                    break;
            }

        }
        GradientColor colorStops = new GradientColor(positions, colors);
        applyAlphaStops(colorStops, values);
        return colorStops;
    }

    @IntRange(from = 0, to = 255)
    private int interpolateAlpha(double percentage, double[] ps, double[] as) {
        //没有位置不小于 percentage 时取最后一个透明度
        double a = as[as.length - 1];

        // Finds the first alpha position at or past the percentage and interpolates from the
        // previous one: positions {0,1}, alphas {0.2,1.0} and percentage 0.5 give 0.6, returned as
        // 153.
        for (int i = 1; i < ps.length; i++) {
            double lastP = ps[i - 1];
            double thisP = ps[i];
            double thisA = as[i];
            double lastA = as[i - 1];
            if (ps[i] >= percentage) {
                double progress = (percentage - lastP) / (thisP - lastP);
                // Clamping makes a percentage before the first alpha position take the first
                // alpha.
                progress = MiscUtils.clampDouble(progress, 0, 1);
                a = MiscUtils.lerpDouble(lastA, thisA, progress);
                break;
            }
        }
        return (int) (a * 255);
    }

    private void applyAlphaStops(GradientColor colorStops, List<Float> array) {
        // Alpha pairs begin right after the color data, e.g. at index 8 for two stops.
        int startIndex = pointCount * 4;
        if (array.size() <= startIndex) {
            return;
        }

        int alphaStops = (array.size() - startIndex) / 2;
        double[] positions = new double[alphaStops];
        double[] alphas = new double[alphaStops];

        for (int i = startIndex; i < array.size(); i++) {
            // Parity uses the absolute index, which matches pair order because startIndex, a
            // multiple of 4, is even.
            if (i % 2 == 0) {
                positions[(i - startIndex) / 2] = array.get(i);
            } else {
                alphas[(i - startIndex) / 2] = array.get(i);
            }
        }

        for (int i = 0; i < colorStops.getSize(); i++) {
            int color = colorStops.getColors()[i];
            int alpha = interpolateAlpha(colorStops.getPositions()[i], positions, alphas);
            colorStops.getColors()[i] = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        }
    }

}
