/*
 * Binds HomeTask list entries to task rows for the multitype adapter. Binding stores the entry on
 * its holder, and the holder's click handler reads that entry to either toast the cooldown or post
 * the event. A recycled holder therefore acts on the entry it was bound to last.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.event.HomeDailyTaskEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.TimeUtils;

import org.greenrobot.eventbus.EventBus;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A daily task row: title, reward, progress and its button, which shows the countdown while the
 * task cools down. A tap on a ready task posts HomeDailyTaskEvent with this list's event type.
 */
public class TaskViewBinder extends ItemViewBinder<HomeTask.DataBean.ListBean, TaskViewBinder.TaskViewHolder> {
    private final int eventType;

    public TaskViewBinder(int eventType, int tab) {
        this.eventType = eventType;
    }

    @NonNull
    @Override
    protected TaskViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new TaskViewHolder(inflater.inflate(R.layout.item_task_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull TaskViewHolder holder, @NonNull HomeTask.DataBean.ListBean item) {
        // Kept so onClick acts on the entry this holder now shows.
        holder.item = item;
        holder.title.setText(item.getTitle());
        String desc = item.getDesc() == null ? "" : item.getDesc();
        // Progress shows only when need_num is positive: 2 finished of 5 needed adds " (2/5)".
        if (item.getNeed_num() > 0) desc += " (" + item.getFinish_num() + "/" + item.getNeed_num() + ")";
        // Gold, when present, is appended after two spaces with a plus, e.g. "  +100".
        holder.desc.setText(desc + (item.getGold() == null ? "" : "  +" + item.getGold()));
        // countdown is scaled by 1000 before formatDuration, so 90 is passed as 90000.
        holder.button.setText(item.getCountdown() > 0 ? TimeUtils.formatDuration(item.getCountdown() * 1000) : item.getBtn_text());
        // Disabled while cooling down; onClick still checks countdown itself.
        holder.button.setEnabled(item.getCountdown() <= 0);
    }

    class TaskViewHolder extends TaskRowHolder {
        HomeTask.DataBean.ListBean item;

        TaskViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            // A holder not yet bound has no item and ignores taps.
            if (item == null) return;
            if (item.getCountdown() > 0) {
                ToastUtils.showShort("任务冷却中，请稍后再来");
                return;
            }
            // Subscribers tell lists apart by eventType, which the binder received at
            // construction.
            EventBus.getDefault().post(new HomeDailyTaskEvent(eventType, item));
        }
    }
}
