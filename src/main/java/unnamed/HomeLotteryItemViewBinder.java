/*
 * Binds a home-feed task card in a multitype RecyclerView list. Depending on the task's type, it
 * shows a static banner, a Lottie animation or a remote image loaded with Glide, and it sends a
 * tap to a screen or an event for that type. The binder decides what each holder shows. The holder
 * keeps the bound task, which its click handler reads, and the last bound type, which binding
 * compares to skip redoing the banner or animation setup. The attach and detach callbacks resume
 * and pause the animation, so a card that is off screen does not keep animating.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeViewPageEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.DispatchActivity;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.utils.UrlUtils;
import com.garrilix.walk.widget.RoundedImageView;

import me.drakeet.multitype.ItemViewBinder;
import org.greenrobot.eventbus.EventBus;

public class HomeLotteryItemViewBinder extends ItemViewBinder<HomeLotteryTask, HomeLotteryItemViewBinder.LotteryViewHolder> {

    /**
     * Resumes only a visible animation that is not already running, so the hidden animation view
     * on an image card stays idle.
     */
    @Override
    protected void onViewAttachedToWindow(@NonNull LotteryViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        AppLogger.log("HomeLotteryItemViewBinder","onViewAttachedToWindow  ");
        // The animation paused on detach goes on.
        if (holder.lotteryAnimationView != null && holder.lotteryAnimationView.getVisibility() == View.VISIBLE
                && !holder.lotteryAnimationView.isAnimating()) {
            holder.lotteryAnimationView.resumeAnimation();
        }
    }

    /**
     * Pauses rather than cancels, which keeps the frame position so the attach callback can resume
     * from it.
     */
    @Override
    protected void onViewDetachedFromWindow(@NonNull LotteryViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.lotteryAnimationView != null && holder.lotteryAnimationView.isAnimating()) {
            holder.lotteryAnimationView.pauseAnimation();
            AppLogger.log("HomeLotteryItemViewBinder","onViewDetachedFromWindow  pauseAnimation");
        }
    }

    @NonNull
    @Override
    protected LotteryViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new LotteryViewHolder(inflater.inflate(R.layout.home_main_flow_lottery_layout, parent, false));
    }


    /**
     * Types other than 9, 11, 3 and 16 change no views and leave whatever the recycled holder
     * showed before, but the task is still stored for the click handler.
     */
    @Override
    protected void onBindViewHolder(@NonNull LotteryViewHolder holder, @NonNull HomeLotteryTask task) {
        holder.task = task;
        if (task.getType() == 9) {
            holder.lotteryAnimationView.setVisibility(View.GONE);
            holder.taskImageView.setVisibility(View.VISIBLE);
            // An image loaded for an earlier task would cover the banner.
            Glide.with(holder.itemView.getContext()).clear(holder.taskImageView);

            // The banner or animation is set only when this holder last bound another type, so a
            // rebind of the same type keeps what it set.
            if (holder.boundType != 9) {
                holder.boundType = 9;
                holder.taskImageView.setBackgroundResource(R.mipmap.banner_xydzp);
            }

        } else if (task.getType() == 11) {
            //首页成语
            holder.lotteryAnimationView.setVisibility(View.VISIBLE);
            // The asset folder and animation are loaded and played once each time the holder
            // switches into this type; a later rebind of type 11 lets the running or paused
            // animation carry on.
            holder.taskImageView.setVisibility(View.GONE);
            if (holder.boundType != 11) {
                holder.boundType = 11;
                holder.lotteryAnimationView.setImageAssetsFolder("idiom_anim_images");
                holder.lotteryAnimationView.setAnimation("idiom_anim.json");
                holder.lotteryAnimationView.playAnimation();
            }

        } else if (task.getType() == 3 || task.getType() == 16) {
            holder.lotteryAnimationView.setVisibility(View.GONE);
            holder.taskImageView.setVisibility(View.VISIBLE);
            // Types 3 and 16 reload the image on every bind; recording the type makes a later bind
            // of 9 or 11 redo its setup instead of trusting the old views.
            holder.boundType = task.getType();
            // Glide replaces any earlier request on this view, so a recycled holder does not end
            // up showing the previous task's image.
            Glide.with(holder.itemView.getContext()).load(task.getData().getSrc()).into(holder.taskImageView);
        }
    }

    /**
     * Views are looked up once, and the click listener sits on the flowLotteryLay container rather
     * than on the image or animation views.
     */
    static class LotteryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RoundedImageView taskImageView;
        private LottieAnimationView lotteryAnimationView;

        private HomeLotteryTask task;
        /**
         * Starts at 0, which matches no handled type, so the first bind of type 9 or 11 always
         * runs its setup.
         */
        private int boundType;

        LotteryViewHolder(@NonNull View itemView) {
            super(itemView);
            taskImageView = itemView.findViewById(R.id.taskImageIv);
            lotteryAnimationView = itemView.findViewById(R.id.lottery_animation_view);
            itemView.findViewById(R.id.flowLotteryLay).setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            Context context = itemView.getContext();
            // A tap that comes before any bind has no task and is ignored.
            if (context == null || task == null) {
                return;
            }
            if (task.getType() == 9) {
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                // The positions passed are 2 for type 9, 0 for the flop host, and 3 for both the
                // chouhongbao host and type 16; InnerSplashActivityNew decides what each position
                // means.
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 2);
                context.startActivity(intent);

            } else if (task.getType() == 11) {
                //成语
                EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));

            } else if (task.getType() == 3) {
                // Type 3 routes by the host of its url: an invalid url makes the tap do nothing,
                // and an unknown host goes to DispatchActivity with an empty second argument.
                String url = task.getData().getUrl();
                if (UrlUtils.isValidUrl(url)) {
                    String host = UrlUtils.getHost(url);
                    if ("flop".equals(host)) {
                        //跳转到 好运翻翻卡
                        Intent intent = new Intent(context, InnerSplashActivityNew.class);
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 0);
                        context.startActivity(intent);
                    } else if ("idionsPuzzle".equals(host)) {
                        //跳转成语
                        EventBus.getDefault().post(new HomeViewPageEvent(HomeViewPageEvent.HOME_CCY_PAGE));
                    } else if ("chouhongbao".equals(host)) {
                        Intent intent = new Intent(context, InnerSplashActivityNew.class);
                        intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 3);
                        context.startActivity(intent);
                    } else {
                        DispatchActivity.open(context, host, "");
                    }
                }

            } else if (task.getType() == 16) {
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_POSITION, 3);
                context.startActivity(intent);
            }

        }
    }
}
