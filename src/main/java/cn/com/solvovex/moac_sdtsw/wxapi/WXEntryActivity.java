package cn.com.solvovex.moac_sdtsw.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//微信回调activity
public class WXEntryActivity extends WXCallbackActivity {
}
