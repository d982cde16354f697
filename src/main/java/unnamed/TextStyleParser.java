/*
 * Reads a text animator's properties from JSON. parse scans the outer object for key "a" and hands
 * that object to parseStyle, which maps "fc", "sc", "sw" and "t" to fill color, stroke color,
 * stroke width and tracking through KeyframeParsers. Unmatched keys are skipped in both objects.
 * If "a" is absent, parse returns properties with all four values null instead of null; if "a"
 * appears twice, the last one wins.
 */
package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class TextStyleParser {

    /**
     * selectName returns each key's index in the order given to of, which the switch cases below
     * rely on.
     */
    private static JsonReader.Options nameKey = JsonReader.Options.of("a");
    private static JsonReader.Options styleKeys = JsonReader.Options.of("fc", "sc", "sw", "t");

    public static AnimatableTextProperties parse(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        reader.beginObject();
        AnimatableTextProperties parsedAnimatableTextStyle = null;
        while (reader.hasNext()) {
            switch (reader.selectName(nameKey)) {
                case 0:
                    parsedAnimatableTextStyle = parseStyle(reader, composition);
                    break;
                default:
                    // Both calls are needed to pass an unmatched name and its value; skipping only
                    // the name would leave the reader on the value.
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        if (parsedAnimatableTextStyle == null) {
            return new AnimatableTextProperties(null, null, null, null);
        }
        return parsedAnimatableTextStyle;
    }

    private static AnimatableTextProperties parseStyle(JsonReader reader, com.airbnb.lottie.LottieComposition composition) throws IOException {
        reader.beginObject();
        AnimatableColorValue color = null;
        AnimatableColorValue stroke = null;
        AnimatableFloatValue strokeWidth = null;
        AnimatableFloatValue tracking = null;
        while (reader.hasNext()) {
            switch (reader.selectName(styleKeys)) {
                case 0:
                    color = KeyframeParsers.parseColorKeyframes(reader, composition);
                    break;
                case 1:
                    stroke = KeyframeParsers.parseColorKeyframes(reader, composition);
                    break;
                case 2:
                    strokeWidth = KeyframeParsers.parseFloatKeyframes(reader, composition);
                    break;
                case 3:
                    tracking = KeyframeParsers.parseFloatKeyframes(reader, composition);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();
        // Keys missing from the style object stay null in the result.
        return new AnimatableTextProperties(color, stroke, strokeWidth, tracking);
    }

}
