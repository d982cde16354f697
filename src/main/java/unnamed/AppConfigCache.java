/*
 * The private constructor keeps this name from being instantiated outside the class itself.
 */
package unnamed;

/**
 * AppConfigLoader under another name: {@code AppConfigCache.appConfig} is the loader's field.
 */
public class AppConfigCache extends AppConfigLoader {

    private AppConfigCache() {
        super(null);
    }
}
