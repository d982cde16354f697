/*
 * Delegates to NumberUtils.toGold, so the parsing rules are that method's.
 */
package unnamed;

import com.garrilix.walk.utils.NumberUtils;

/**
 * The gold count in a stored gold text.
 */
public class GoldParser {

    public static int parse(String text) {
        return NumberUtils.toGold(text);
    }
}
