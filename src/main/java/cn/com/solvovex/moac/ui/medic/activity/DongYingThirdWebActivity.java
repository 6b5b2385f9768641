package cn.com.solvovex.moac.ui.medic.activity;

import android.webkit.WebSettings;

/**
 * The dongying epidemic-linkage portal ("url" and "title" extras, as ThirdWebActivity). The
 * portal is a desktop-width site, so the page is laid out on a wide viewport fitted to the screen.
 */
public class DongYingThirdWebActivity extends ThirdWebActivity {

    @Override
    protected void setUpSettings(WebSettings settings) {
        super.setUpSettings(settings);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
