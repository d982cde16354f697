/*
 * Reads a device id through getOaid; both default methods derive from it, so an implementation
 * supplies only that one.
 */
package unnamed;

import android.content.Context;

/**
 * The device's advertising id (OAID). {@link Holder#INSTANCE} is the app's one provider; it also
 * answers the id lookups by type ("OUID") and whether the device supports them.
 */
public interface IdProvider {

    String getOaid(Context context);

    /**
     * Each check calls getOaid again; supported means it returns non-null right now.
     */
    default boolean isSupported(Context context) {
        return getOaid(context) != null;
    }

    default String getId(Context context, String type) {
        return getOaid(context);
    }

    /**
     * INSTANCE is created on first access to Holder, which is the JVM's lazy holder
     * initialisation.
     */
    final class Holder {
        public static final IdProvider INSTANCE = new OaidProvider();
    }
}
