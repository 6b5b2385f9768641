/*
 * Shows one image full screen, loading the URL from the intent extra "imageUrl" with Glide into a
 * zoomable PhotoView. Tapping the image goes through the same exit path as the back button. That
 * path clears the full-screen flag before finishing, so the status bar is back when the previous
 * screen shows.
 */
package cn.com.solvovex.moac.im.ui.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.utils.GlideUtils;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageActivity extends BaseActivity {

    private static final String TAG = "ImageActivity";

    @BindView(R.id.pv_image)
    PhotoView pvImage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView at the end of this method, or the title bar request has
        // no effect.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A translucent status bar is only available from KitKat on, and setting a transparent
        // status bar colour only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_image);
        // Binding must follow setContentView so that pv_image exists when it is looked up.
        setUnBinder(ButterKnife.bind(this));

        setUp();
    }

    @Override
    protected void setUp() {
        // Null when the extra is absent. The value is passed to Glide as is.
        String imageUrl = getIntent().getStringExtra("imageUrl");

        Glide.with(this)
                .applyDefaultRequestOptions(GlideUtils.getFullScreenOptions())
                .load(imageUrl)
                .into(pvImage);
    }

    @OnClick(R.id.pv_image)
    public void onImageClick(View view) {
        // A tap on the image is treated exactly like pressing back.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        supportFinishAfterTransition();

        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // FLAG_FULLSCREEN is removed both from the attribute mask and through clearFlags before
        // the default back handling runs.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onBackPressed();
    }

}
