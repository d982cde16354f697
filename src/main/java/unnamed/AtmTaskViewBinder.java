/*
 * Fills TaskRowHolder's title, description and button from an ATMTaskInfo, with a fixed withdraw
 * label on the button. It replaces the holder's click with a login check followed by a launch of
 * InnerSplashActivityNew.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The ATM withdraw row; a tap goes to the ATM withdraw through the inner splash (position 10).
 */
public class AtmTaskViewBinder extends ItemViewBinder<ATMTaskInfo, AtmTaskViewBinder.AtmViewHolder> {

    @NonNull
    @Override
    protected AtmViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is passed
        // only so that the layout's params resolve against it.
        return new AtmViewHolder(inflater.inflate(R.layout.item_task_row, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AtmViewHolder holder, @NonNull ATMTaskInfo item) {
        holder.title.setText(item.getTitle());
        // The money text goes into the description view.
        holder.desc.setText(item.getMoney());
        holder.button.setText("去提现");
    }

    static class AtmViewHolder extends TaskRowHolder {
        AtmViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void onClick(View v) {
            // A tap from a user who is not logged in is dropped here without opening anything.
            if (!LoginChecker.isLoggedIn()) return;
            Intent intent = new Intent(v.getContext(), InnerSplashActivityNew.class);
            // The position travels as an int extra under InnerSplashActivityNew's own
            // EXTRA_POSITION key.
            intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 10);
            v.getContext().startActivity(intent);
        }
    }
}
