/*
 * Shows one meeting's details as three tabbed pages (info, people, files) in a ViewPager, keyed by
 * the "meetid" intent extra, which the fragments read back through the public meetid field. The
 * top-right ops button depends on the build flavor. Outside sdtsw it asks the presenter for
 * meeting info, and the onGetMeetingDetailInfo callback opens CopyToActivity with the meeting
 * title. Under sdtsw it toggles a popup that offers the same copy path plus a WeChat share, built
 * from the static hyData that MeetingDetailInfoFragment caches. The presenter is attached after
 * injection in onCreate and detached in onDestroy.
 */
package cn.com.solvovex.moac.ui.meeting.meetingdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.data.network.ApiEndPoint;
import cn.com.solvovex.moac.data.network.model.MeetingDetailClResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailRyResponse;
import cn.com.solvovex.moac.data.network.model.MeetingDetailXxResponse;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.copyto.CopyToActivity;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailFileFragment;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailInfoFragment;
import cn.com.solvovex.moac.ui.meeting.meetingdetail.fragment.MeetingDetailPersonFragment;
import cn.com.solvovex.moac.utils.ToastUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MeetingDetailActivity extends ValidateTokenActivity implements MeetingDetailMvpView {

    @Inject
    MeetingDetailMvpPresenter<MeetingDetailMvpView> mPresenter;

    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.vp_pager)
    ViewPager vpPager;
    @BindView(R.id.iv_ops)
    ImageView iv_ops;

    private MeetingDetailAdapter adapter;
    /**
     * Public so that the fragments can reach it by casting getActivity(); it is set in setUp from
     * the intent before any tab loads.
     */
    public String meetid;
    /**
     * Created on the first switchPopWindow call and reused afterwards; the share callbacks and the
     * copy click dismiss it through this field.
     */
    PopupWindow popupBigPhoto;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_meetingdetail);
        // Injection must come before onAttach, and ButterKnife binding before setUp, because setUp
        // uses vpPager, tlTabs and iv_ops.
        getActivityComponent().inject(this);
        setUnBinder(ButterKnife.bind(this));
        mPresenter.onAttach(this);
        setTransparentStatusDark();
        // Runs last, once the views are bound and the presenter is attached.
        setUp();
    }

    @Override
    protected void setUp() {
        meetid = getIntent().getStringExtra("meetid");
        TextUtils.isEmpty(meetid);
        // A null or empty "meetid" extra shows an error toast and closes the screen.
        if (TextUtils.isEmpty(meetid)) {
            Toast.makeText(getApplication(), "数据错误", Toast.LENGTH_SHORT).show();
            finish();
        }

        List<String> titles = new ArrayList<>();
        titles.add("会议信息");
        titles.add("会议人员");
        titles.add("会议材料");

        // Fragments must stay in the same order as titles, because the adapter pairs page i of one
        // list with entry i of the other.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MeetingDetailInfoFragment());
        fragments.add(new MeetingDetailPersonFragment());
        fragments.add(new MeetingDetailFileFragment());
        adapter = new MeetingDetailAdapter(getSupportFragmentManager(), fragments, titles);
        vpPager.setAdapter(adapter);
        // Builds one tab per adapter page, using getPageTitle for the labels, and keeps tab and
        // page selection in sync.
        tlTabs.setupWithViewPager(vpPager);

        // Every flavor except sdtsw shows the share icon; sdtsw keeps the icon set in the layout.
        if (!Flavor.sdtsw.match()) {
            iv_ops.setImageResource(R.mipmap.icon_share);
        }
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.iv_ops)
    public void copyTo(View view) {
        // Outside sdtsw a click goes straight to the copy flow; the result arrives in
        // onGetMeetingDetailInfo.
        if (!Flavor.sdtsw.match()) {
            mPresenter.getMeetingDetailInfo(meetid);
        } else {
            switchPopWindow();
        }
    }

    /**
     * Presenter callback for the meeting info request made from copyTo or from the popup's copy
     * item; it expects bean.getHy() to be non-null for the title.
     */
    @Override
    public void onGetMeetingDetailInfo(MeetingDetailXxResponse.MeetingDetail bean) {
        Intent i = new Intent(MeetingDetailActivity.this, CopyToActivity.class);
        // CopyToActivity receives the meeting id under the "xmbh" key, with "meeting" as the type.
        i.putExtra("xmbh", meetid);
        i.putExtra("type", "meeting");
        i.putExtra("title", bean.getHy().getHyzt());
        startActivity(i);
    }

    /**
     * The activity shows no file or person data itself; the tab fragments handle those pages.
     */
    @Override
    public void onGetMeetingDetailFile(List<MeetingDetailClResponse.MeetingDetail.MeetingDetailClData> data) {

    }

    @Override
    public void onGetMeetingDetailPerson(List<MeetingDetailRyResponse.MeetingDetail.MeetingDetailRyData> data) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDetach();
    }

    /**
     * Each call inflates the popup layout and sets its click handlers, then toggles the single
     * PopupWindow: it is dismissed if showing, otherwise shown below iv_ops.
     */
    void switchPopWindow() {
        View popView = getLayoutInflater().inflate(R.layout.pop_meetiong_ops, null);
        View share = popView.findViewById(R.id.v_share);

        // 拷贝
        popView.findViewById(R.id.v_copy_to).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.getMeetingDetailInfo(meetid);
                popupBigPhoto.dismiss();
            }
        });

        // 分享
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hyData stays null until the info tab has received the meeting data, so sharing
                // before then only shows an error toast.
                if (MeetingDetailInfoFragment.hyData == null) {
                    ToastUtils.shortErrorToast(MeetingDetailActivity.this,"获取会议内容失败");
                    return;
                }

                // Appends the meeting id as the xmbh query parameter; for meetid "42" the URL ends
                // in "?xmbh=42".
                String url =  ApiEndPoint.MEETING_SHARE_URL + "?xmbh=" + meetid;
                UMWeb web = new UMWeb(url);
                web.setTitle(MeetingDetailInfoFragment.hyData.getHyzt());//标题
                web.setDescription("开始时间：" + MeetingDetailInfoFragment.hyData.getHykssj() +
                        "\n会议地点：" + MeetingDetailInfoFragment.hyData.getHydd());//描述

                // Opens the share panel limited to WeChat and WeChat Moments; every outcome
                // callback closes the ops popup.
                new ShareAction(MeetingDetailActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(new UMShareListener() {
                            @Override
                            public void onStart(SHARE_MEDIA share_media) {
                                popupBigPhoto.dismiss();
                            }

                            @Override
                            public void onResult(SHARE_MEDIA share_media) {
                                popupBigPhoto.dismiss();
                            }

                            @Override
                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                //分享失败的回调
                                popupBigPhoto.dismiss();
                                throwable.printStackTrace();
                            }

                            @Override
                            public void onCancel(SHARE_MEDIA share_media) {
                                //分享取消的回调
                                popupBigPhoto.dismiss();
                            }
                        })
                        .open();
            }
        });

        if (popupBigPhoto == null) {
            // The final true makes the popup focusable; together with outside-touchable, a tap
            // outside it closes it.
            popupBigPhoto = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupBigPhoto.setOutsideTouchable(true);
        }

        if (popupBigPhoto.isShowing())
            popupBigPhoto.dismiss();
        else
            popupBigPhoto.showAsDropDown(iv_ops);
    }
}
