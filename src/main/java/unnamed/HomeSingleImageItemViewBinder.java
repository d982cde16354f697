/*
 * MultiType binder that shows a HomeSingleImageTask as a RecyclerView row with a title and detail
 * text. onCreateViewHolder inflates the row, and the holder puts a click listener on root_lay.
 * onBindViewHolder stores the task in the holder and fills the texts. A tap posts a
 * HomeViewPageEvent for HOME_HBQ_PAGE on the default EventBus only when the bound task's data URL
 * is exactly "qunhongbao". The attach and detach callbacks only log.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

import org.greenrobot.eventbus.EventBus;

public class HomeSingleImageItemViewBinder extends ItemViewBinder<HomeSingleImageTask, HomeSingleImageItemViewBinder
        .HomeSingleImageViewHolder> {

    @Override
    protected void onViewAttachedToWindow(@NonNull HomeSingleImageViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        AppLogger.log("HomeSingleImageItemViewBinder", "onViewAttachedToWindow  ");
    }

    @Override
    protected void onViewDetachedFromWindow(@NonNull HomeSingleImageViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        AppLogger.log("HomeSingleImageItemViewBinder", "onViewDetachedFromWindow ");
    }

    @NonNull
    @Override
    protected HomeSingleImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                             @NonNull
                                                                     ViewGroup parent) {

        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return new HomeSingleImageViewHolder(inflater.inflate(R.layout.home_signle_image_layout, parent,
                false));
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeSingleImageViewHolder holder,
                                    @NonNull HomeSingleImageTask item) {
        // Stored even when data is null, so the click handler always sees the item currently bound
        // to this recycled holder.
        holder.task = item;
        // With null data the texts are left untouched, so a recycled row keeps the previous item's
        // title and detail.
        if (item.getData() != null) {
            holder.titleView.setText(item.getData().getTitle());
            holder.detailView.setText(item.getData().getContent());
        }
    }

    static class HomeSingleImageViewHolder extends RecyclerView.ViewHolder implements View
            .OnClickListener {

        private TextView titleView;
        private HomeSingleImageTask task;
        private TextView detailView;

        HomeSingleImageViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            detailView = itemView.findViewById(R.id.detail_content);
            // Clicks are taken on root_lay rather than itemView, so only that view's area triggers
            // onClick.
            itemView.findViewById(R.id.root_lay).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemView.getContext() != null) {
                // The comparison starts from the literal, so a null URL is a non-match; every
                // other URL makes the click do nothing.
                if (task != null && task.getData() != null && "qunhongbao".equals(task.getData()
                        .getUrl())) {
                    EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_HBQ_PAGE));
                }
            }
        }
    }
}
