/*
 * Supplies the banner module with the drawable resource ids of its images, chosen by the current
 * build flavor; each call adds that flavor's ids to one shared list and returns it.
 */
package cn.com.solvovex.moac.ui.home.modules.banner;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.base.viewmodule.ViewData;

import java.util.ArrayList;
import java.util.List;

public class BannerData extends ViewData {

    private List<Integer> bannerList = new ArrayList<>();

    public List<Integer> bannerImgs() {
        switch (Flavor.current()) {
            case jinan:
                bannerList.add(R.mipmap.bg_banner_jn);
                bannerList.add(R.mipmap.bg_banner_jn2);
                bannerList.add(R.mipmap.bg_banner_jn3);
                break;
            case weifang:
                bannerList.add(R.mipmap.bg_banner_wf);
                break;
            case xinzhou:
                bannerList.add(R.mipmap.bg_banner_xz);
                break;
            // Any flavor without its own case shows the first image of the jinan case only.
            default:
                bannerList.add(R.mipmap.bg_banner_jn);
        }
        return bannerList;
    }
}
