/*
 * Binds a HomeTaskCategoryTitle to a plain text row. The inflated item_text_row is itself the
 * TextView, and the title becomes its text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A section title.
 */
public class CategoryTitleViewBinder extends ItemViewBinder<HomeTaskCategoryTitle, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the
        // holder keeps only itemView.
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_text_row, parent, false)) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull HomeTaskCategoryTitle item) {
        ((TextView) holder.itemView).setText(item.getTitle());
    }
}
