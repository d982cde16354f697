/*
 * Extends BaseStore with a per-key type lookup and untyped value storage.
 */
package unnamed;

import java.lang.reflect.Type;

public interface ValueStore extends BaseStore{
    Type getType(String key);
    void put(String key,  Object value);
}
