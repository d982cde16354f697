/*
 * Binds HomeToolImageTask items in a multitype list. Each row inflates item_image_task, and Glide
 * loads the item's src into its task_image view. A tap on any row runs the one Runnable given to
 * the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An image row whose tap goes to the given action.
 */
public class ToolImageViewBinder extends ItemViewBinder<HomeToolImageTask, ToolImageViewBinder.ToolViewHolder> {
    /**
     * Runs the same way for every row, because the tapped item is not passed to it.
     */
    private final Runnable onClick;

    public ToolImageViewBinder(Runnable onClick) {
        this.onClick = onClick;
    }

    @NonNull
    @Override
    protected ToolViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        ToolViewHolder holder = new ToolViewHolder(inflater.inflate(R.layout.item_image_task, parent, false));
        // The listener is set once, when the holder is made, not on each bind. Recycled rows
        // therefore keep it, and it never depends on the bound item.
        holder.itemView.setOnClickListener(v -> onClick.run());
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull ToolViewHolder holder, @NonNull HomeToolImageTask item) {
        Glide.with(holder.itemView.getContext()).load(item.getSrc()).into(holder.imageView);
    }

    static class ToolViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        ToolViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.task_image);
        }
    }
}
