/*
 * Reuses the image row's binding and click routing with the ad layout in place of the plain one.
 */
package unnamed;

import com.garrilix.walk.R;

/**
 * An advertising image row, marked as an ad.
 */
public class ImageAdTaskViewBinder extends ImageTaskViewBinder {

    public ImageAdTaskViewBinder() {
        super(R.layout.item_image_ad_task);
    }
}
