/*
 * Chainable control surface for a refresh layout. Most methods return the controller so calls can
 * be chained, while getRefreshFooter returns the non-null footer and animateOffset returns a
 * ValueAnimator for the given value.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * 刷新控制
 */
public interface RefreshController {

    RefreshController setRefreshContent(@NonNull RefreshContent contentView, int index);

    RefreshController finishRefresh();

    /**
     * 设置刷新状态
     * @param state 状态
     */
    RefreshController setState(@NonNull RefreshState state);

    @NonNull
    RefreshFooter getRefreshFooter();

    RefreshController finishRefreshDelayed(int delayed, boolean success);

    ValueAnimator animateOffset(int value);
}
