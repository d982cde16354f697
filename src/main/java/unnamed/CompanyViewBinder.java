/*
 * Binds a HomeMeCompany to the same plain text row that section titles use, restyled once per
 * holder: centred and in small text.
 */
package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.common.bean.walk.HomeMeCompany;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The company line at the foot of the me list.
 */
public class CompanyViewBinder extends ItemViewBinder<HomeMeCompany, RecyclerView.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The cast holds only while the root of item_text_row is a single TextView.
        TextView view = (TextView) inflater.inflate(R.layout.item_text_row, parent, false);
        view.setGravity(Gravity.CENTER);
        // setTextSize with one argument takes sp, so 12 scales with the user's font size setting.
        view.setTextSize(12);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull HomeMeCompany item) {
        ((TextView) holder.itemView).setText(item.getText());
    }
}
