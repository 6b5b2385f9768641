/*
 * Shows one chat image full screen on a black background. The URL arrives as a sticky
 * FullImageInfo, which EventBus delivers as soon as the activity registers. A tap closes the
 * screen with no animation.
 */
package cn.com.solvovex.moac.im.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import cn.com.solvovex.moac.im.enity.FullImageInfo;

import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows a chat image full screen. The image comes as a sticky FullImageInfo posted before the
 * start; a tap closes the screen.
 */
public class FullImageActivity extends AppCompatActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Zero animations close the screen at once, matching the way it was opened.
                overridePendingTransition(0, 0);
            }
        });
        setContentView(imageView);
        // The view is already in place when this runs, so the sticky event that register delivers
        // right away finds imageView ready.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onImageInfo(FullImageInfo info) {
        // Removing the sticky event keeps the next full-screen viewer from receiving this image
        // again.
        EventBus.getDefault().removeStickyEvent(info);
        Glide.with(this).load(info.getImageUrl()).into(imageView);
    }

    @Override
    protected void onDestroy() {
        // Unregistering keeps EventBus from holding on to the finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
