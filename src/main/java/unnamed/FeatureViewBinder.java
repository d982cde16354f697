/*
 * Binds a feature row and keeps its item in the holder, so a tap reads the item bound last.
 * onBindViewHolder writes the text, the gap's visibility and the holder's item, and the holder's
 * click sends the row to its page. The click listener sits on the title text rather than the whole
 * row, and a holder that has never been bound ignores taps.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.common.setting.ui.destroy.LogOutFragment;
import com.garrilix.common.bean.walk.HomeMeFeatures;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A feature row of the me list and of the settings screen; the first of a group has a gap above it.
 * A tap opens the row's page (account deletion: LogOutFragment).
 */
public class FeatureViewBinder extends ItemViewBinder<HomeMeFeatures.DataBean.ListBean, FeatureViewBinder.FeatureViewHolder> {

    @NonNull
    @Override
    protected FeatureViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new FeatureViewHolder(inflater.inflate(R.layout.item_me_feature, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull FeatureViewHolder holder, @NonNull HomeMeFeatures.DataBean.ListBean item) {
        holder.item = item;
        holder.text.setText(item.getText());
        // GONE rather than INVISIBLE, so a row that is not first takes no space for the gap. The
        // visibility is set on every bind because holders are reused.
        holder.gap.setVisibility(item.isFirst() ? View.VISIBLE : View.GONE);
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView text;
        final View gap;
        HomeMeFeatures.DataBean.ListBean item;

        FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.row_title);
            gap = itemView.findViewById(R.id.row_gap);
            // Set once per holder, while the item it reads changes on every bind.
            text.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (item == null) return;
            // The account deletion row opens the app's own deletion screen; the others their page.
            if ("注销账号".equals(item.getText()) && v.getContext() instanceof FragmentActivity) {
                BaseReplaceFragmentActivity.Companion.start(new LogOutFragment(), (FragmentActivity) v.getContext());
            } else {
                ImageTaskViewBinder.open(v.getContext(), item.getText(), item.getUrl());
            }
        }
    }
}
