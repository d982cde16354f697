/*
 * An ImageTaskViewBinder that differs only in the layout it inflates, item_me_banner.
 */
package unnamed;

import com.garrilix.walk.R;

/**
 * The banner of the me list.
 */
public class BannerViewBinder extends ImageTaskViewBinder {

    public BannerViewBinder() {
        super(R.layout.item_me_banner);
    }
}
