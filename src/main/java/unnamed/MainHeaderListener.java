/*
 * Implemented by the home header's owner, which receives the tapped task bean, the sign task, or a
 * bare help tap.
 */
package unnamed;

import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;

/**
 * Clicks of the home header that its owner handles.
 */
public interface MainHeaderListener {
    void onTaskClick(MainHeaderTaskBean item);

    void onSignClick(HomeSignTask task);

    void onHelpClick();
}
