/*
 * Binds HomeMeUserInfo into the item_me_user_info row. Glide loads the avatar, and the nickname,
 * uid, gold and money fill text views that the holder finds once. Taps on the setting and withdraw
 * views go to the ActionHandler given at construction, whatever item is bound.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeMeUserInfo;
import com.garrilix.walk.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The user row of the me list: avatar, name, id, gold and money; settings and withdraw go to the
 * action handler.
 */
public class UserInfoViewBinder extends ItemViewBinder<HomeMeUserInfo, UserInfoViewBinder.UserViewHolder> {
    private final ActionHandler actionHandler;

    public UserInfoViewBinder(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @NonNull
    @Override
    protected UserViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        UserViewHolder holder = new UserViewHolder(inflater.inflate(R.layout.item_me_user_info, parent, false));
        // Click listeners are attached when the holder is made, so binding a recycled holder again
        // never stacks extra listeners.
        holder.itemView.findViewById(R.id.me_setting).setOnClickListener(v -> actionHandler.onSettingClick());
        holder.itemView.findViewById(R.id.me_withdraw).setOnClickListener(v -> actionHandler.onWithdrawClick());
        return holder;
    }

    @Override
    protected void onBindViewHolder(@NonNull UserViewHolder holder, @NonNull HomeMeUserInfo item) {
        HomeMeUserInfo.DataBean data = item.getData();
        // Null data returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (data == null) return;
        Glide.with(holder.itemView.getContext()).load(data.getAvatar()).into(holder.avatar);
        holder.name.setText(data.getNickname());
        // For example, uid 1024 shows as "ID:1024".
        holder.uid.setText("ID:" + data.getUid());
        // String.valueOf turns gold into its string form, while money goes to setText as it is.
        holder.gold.setText(String.valueOf(data.getGold()));
        holder.money.setText(data.getMoney());
    }

    /**
     * The five views are looked up once per inflated row, so later binds do not search the view
     * tree again.
     */
    static class UserViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView uid;
        final TextView gold;
        final TextView money;

        UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.me_avatar);
            name = itemView.findViewById(R.id.me_name);
            uid = itemView.findViewById(R.id.uid);
            gold = itemView.findViewById(R.id.userGoldTv);
            money = itemView.findViewById(R.id.me_money);
        }
    }
}
