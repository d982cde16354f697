/*
 * Receives the image viewer popup and its newly shown page position.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.ImageViewerPopupView;

public interface ImageViewerPageListener {
    void onPageChanged(@NonNull ImageViewerPopupView popup, int position);
}
