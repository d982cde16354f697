/*
 * Callback that receives the PermissionX ForwardScope and the list of denied permission names,
 * both non-null.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public interface DeniedPermissionsCallback {

    void onDenied(@NonNull com.permissionx.guolindev.request.ForwardScope scope, @NonNull List<String> deniedList);

}
