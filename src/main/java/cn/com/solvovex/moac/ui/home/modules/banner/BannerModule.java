/*
 * Shows a full-width image carousel at the top of a module layout. The base module gets its view
 * holder from createViewHolder and its data from provideData, and bindData sizes the banner and
 * starts it with the images from BannerData. The attach and detach hooks do nothing here.
 */
package cn.com.solvovex.moac.ui.home.modules.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.solvovex.moac.base.viewmodule.BaseViewModule;
import cn.com.solvovex.moac.utils.ScreenUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class BannerModule extends BaseViewModule<BannerData, BannerVH> {
    public BannerModule(@NonNull ViewGroup parent) {
        super(parent);
    }

    @Override
    protected BannerVH createViewHolder(@NonNull ViewGroup parent) {
        return new BannerVH(parent);
    }

    @Override
    protected void bindData(BannerVH vh, BannerData data) {
        ViewGroup.LayoutParams lp =  vh.banner.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth(getView().getContext());
        // The height is 0.56 of the screen width; for example, a screen 1080 wide gives
        // (int)(604.8) = 604.
        lp.height = (int) (0.56*ScreenUtils.getScreenWidth(getView().getContext()));
        vh.banner.setLayoutParams(lp);
        //设置图片加载器
        //设置图片加载地址
        vh.banner.setDelayTime(5000)
                .setImages(data.bannerImgs())
                .setImageLoader(new GlideImageLoader())
                .start();
    }

    @Override
    protected BannerData provideData() {
        return new BannerData();
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    /**
     * Each path is a drawable resource id from BannerData, so it is cast to Integer; a path of any
     * other type would throw ClassCastException.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    ;
            // The application context ties the load to the application's lifecycle rather than the
            // activity's.
            Glide.with(context.getApplicationContext())
                    .load((Integer) path)
                    .apply(options)
                    .into(imageView);
        }
    }
}
