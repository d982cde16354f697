/*
 * Binds VideoTaskInfo into an item_task_row row through TaskRowHolder's title, desc and button.
 * The bound DataBean is kept on the holder, so onClick reads the same data that the row shows. A
 * tap with no data does nothing, and a tap during the wait shows a toast. Otherwise the current
 * and total counts go out on EventBus.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.ExtraVideoTaskClickEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The "watch videos, then withdraw" row: videos watched of those needed, and the wait before the
 * next one. A tap when it is ready posts ExtraVideoTaskClickEvent.
 */
public class VideoTaskViewBinder extends ItemViewBinder<VideoTaskInfo, VideoTaskViewBinder.VideoViewHolder> {

    @NonNull
    @Override
    protected VideoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new VideoViewHolder(inflater.inflate(R.layout.item_task_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull VideoViewHolder holder, @NonNull VideoTaskInfo item) {
        // The data is stored before the null check, so a row bound with null data also drops its
        // previous data, and its taps then do nothing.
        holder.data = item.getData();
        if (holder.data == null) return;
        holder.title.setText(holder.data.getTitle());
        holder.desc.setText(holder.data.getCurrent() + "/" + holder.data.getTotal());
        int remain = holder.data.getRemain_time();
        // remain is multiplied by 1000 for formatDuration, so 90 shows a 90 000 ms countdown. At 0
        // or below, the button says "去提现" once current reaches total and "看视频" before that.
        holder.button.setText(remain > 0 ? TimeUtils.formatDuration(remain * 1000)
                : holder.data.getCurrent() >= holder.data.getTotal() ? "去提现" : "看视频");
        holder.button.setEnabled(remain <= 0);
    }

    static class VideoViewHolder extends TaskRowHolder {
        VideoTaskInfo.DataBean data;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            if (data == null) return;
            if (data.getRemain_time() > 0) {
                ToastUtils.showShort("视频冷却中，请稍后再来");
                return;
            }
            EventBus.getDefault().post(new ExtraVideoTaskClickEvent(data.getCurrent(), data.getTotal()));
        }
    }
}
