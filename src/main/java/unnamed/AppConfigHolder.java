/*
 * No instance can be made outside the class itself, because of the private constructor.
 */
package unnamed;

/**
 * AppConfigLoader under another name: {@code AppConfigHolder.appConfig} is the loader's field.
 */
public class AppConfigHolder extends AppConfigLoader {

    private AppConfigHolder() {
        super(null);
    }
}
