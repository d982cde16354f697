/*
 * Turns a Lottie property object into keyframes. parse reads "k" as a single value, a value
 * written as an array, or an array of keyframe objects. It then gives each keyframe the next one's
 * frame as its end, fills a missing end value from the next start, and drops a last keyframe that
 * lacks a start or end value. Colours go through this path with ColorParser, and floats go to
 * Lottie's own parser.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.ColorParser;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.value.Keyframe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a Lottie animatable property ({"k": value or keyframes}) as colour or float keyframes.
 * Keyframes take "t" (frame), "s" (start), "e" (end) and "h" (hold); they play linearly, each
 * ending where the next starts.
 */
public class KeyframeParsers {
    private static final JsonReader.Options PROPERTY = JsonReader.Options.of("k");
    /**
     * selectName returns a name's index in this list, so parseKeyframe's cases 0–3 follow this
     * order.
     */
    private static final JsonReader.Options KEYFRAME = JsonReader.Options.of("t", "s", "e", "h");
    private static final Interpolator LINEAR = new LinearInterpolator();

    public static AnimatableColorValue parseColorKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        return new AnimatableColorValue(parse(reader, composition, ColorParser.INSTANCE::parse));
    }

    public static AnimatableFloatValue parseFloatKeyframes(JsonReader reader, LottieComposition composition) throws IOException {
        return AnimatableValueParser.parseFloat(reader, composition);
    }

    private static <T> List<Keyframe<T>> parse(JsonReader reader, LottieComposition composition, ValueParser<T> parser) throws IOException {
        List<Keyframe<T>> keyframes = new ArrayList<>();
        reader.beginObject();
        while (reader.hasNext()) {
            // Names other than "k" are skipped along with their values.
            if (reader.selectName(PROPERTY) != 0) {
                reader.skipName();
                reader.skipValue();
            } else if (reader.peek() != JsonReader.Token.BEGIN_ARRAY) {
                // A non-array "k" is one static value, parsed at scale 1.
                keyframes.add(new Keyframe<>(parser.parse(reader, 1f)));
            } else {
                reader.beginArray();
                // If the first element is not an object, the whole array is one value, such as a
                // colour, read from inside the array opened above and closed after.
                if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
                    keyframes.add(new Keyframe<>(parser.parse(reader, 1f)));
                } else {
                    while (reader.hasNext()) {
                        keyframes.add(parseKeyframe(reader, composition, parser));
                    }
                }
                reader.endArray();
            }
        }
        reader.endObject();
        // For example, {t:0,s:A} followed by {t:10,s:B} gives the first keyframe endFrame 10 and
        // end value B, so it runs from A to B.
        for (int i = 0; i < keyframes.size() - 1; i++) {
            Keyframe<T> keyframe = keyframes.get(i);
            Keyframe<T> next = keyframes.get(i + 1);
            keyframe.endFrame = next.startFrame;
            if (keyframe.endValue == null) {
                keyframe.endValue = next.startValue;
            }
        }
        Keyframe<T> last = keyframes.isEmpty() ? null : keyframes.get(keyframes.size() - 1);
        // The last keyframe gets no end value from the loop, so it survives only with its own "e"
        // or a hold. In the example above, the second keyframe is removed and only the 0–10 span
        // remains. A single keyframe is always kept.
        if (keyframes.size() > 1 && (last.startValue == null || last.endValue == null)) {
            keyframes.remove(last); // it only ends the keyframe before it
        }
        return keyframes;
    }

    private static <T> Keyframe<T> parseKeyframe(JsonReader reader, LottieComposition composition, ValueParser<T> parser) throws IOException {
        // The defaults are frame 0, no start or end value, and no hold.
        float frame = 0;
        T start = null;
        T end = null;
        boolean hold = false;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(KEYFRAME)) {
                case 0: frame = (float) reader.nextDouble(); break;
                case 1: start = parser.parse(reader, 1f); break;
                case 2: end = parser.parse(reader, 1f); break;
                // Only an "h" of exactly 1 holds the value.
                case 3: hold = reader.nextInt() == 1; break;
                default: reader.skipName(); reader.skipValue();
            }
        }
        reader.endObject();
        // A hold repeats the start value and has no interpolator, so the value stays flat;
        // otherwise the keyframe runs linearly. The end frame is left null for the linking in
        // parse.
        return new Keyframe<>(composition, start, hold ? start : end, hold ? null : LINEAR, frame, null);
    }
}
