/*
 * Looks up the three views of an item_task_row once per holder and makes the holder itself the
 * button's listener, so subclasses only implement onClick.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.walk.R;

/**
 * The holder of an item_task_row row: title, description and its button, whose tap goes to onClick.
 */
abstract class TaskRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final TextView title;
    final TextView desc;
    final TextView button;

    TaskRowHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.row_title);
        desc = itemView.findViewById(R.id.row_desc);
        button = itemView.findViewById(R.id.row_button);
        // Only the button listens; taps elsewhere on the row do nothing here.
        button.setOnClickListener(this);
    }
}
