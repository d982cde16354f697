/*
 * Declares a BaseStore that can map an owner object and a name to a reflective Type.
 */
package unnamed;

import java.lang.reflect.Type;

public interface TypeResolver extends BaseStore {

  Type resolveType(Object owner, String name);

}
