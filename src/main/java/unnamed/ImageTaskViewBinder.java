/*
 * Binds home image tasks into RecyclerView rows using the layout given to the constructor. The
 * image loads through Glide, and the holder keeps the bound item so a tap can route its url. open
 * chooses the target: addresses starting with "http" open WebViewActivity with title and extras,
 * and other addresses that UrlUtils accepts go to DispatchActivity by host. An empty url, or one
 * UrlUtils rejects, does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.utils.UrlUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An image row; a tap opens its url: a web address in the web view, an app address by its host.
 */
public class ImageTaskViewBinder extends ItemViewBinder<HomeImageTask, ImageTaskViewBinder.ImageViewHolder> {
    /**
     * The layout must contain an ImageView with id task_image, because the holder looks it up by
     * that id.
     */
    private final int layoutId;

    public ImageTaskViewBinder() {
        this(R.layout.item_image_task);
    }

    protected ImageTaskViewBinder(int layoutId) {
        this.layoutId = layoutId;
    }

    static void open(Context context, String title, String url) {
        if (TextUtils.isEmpty(url)) return;
        // The prefix test also matches "https" addresses.
        if (url.startsWith("http")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("Url", url);
            intent.putExtra("Title", title);
            intent.putExtra("Task", "H5");
            intent.putExtra("isShowClose", true);
            context.startActivity(intent);
        } else if (UrlUtils.isValidUrl(url)) {
            DispatchActivity.open(context, UrlUtils.getHost(url), "");
        }
    }

    @NonNull
    @Override
    protected ImageViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ImageViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ImageViewHolder holder, @NonNull HomeImageTask item) {
        // The item is stored on every bind, so a recycled holder's tap uses the row now shown.
        holder.item = item;
        Glide.with(holder.itemView.getContext()).load(item.getSrc()).into(holder.imageView);
    }

    static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final ImageView imageView;
        /**
         * Stays null until the first bind, and onClick ignores taps until then.
         */
        private HomeImageTask item;

        ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.task_image);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (item != null) open(v.getContext(), item.getTitle(), item.getUrl());
        }
    }
}
