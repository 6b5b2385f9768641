/*
 * Hosts a GroupFragment in cl_container and adds a toolbar overflow popup. setUp passes the
 * intent's "from" extra and addSearchVisible=false to the fragment, which hides the fragment's own
 * add/search bar. The popup's search and create entries forward to the fragment's onSearchClick
 * and onCreateClick instead. The popup is built on first use, reused afterwards, and each tap on
 * the more icon toggles it.
 */
package cn.com.solvovex.moac.ui.group;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.utils.ViewUtils;

public class GroupActivity extends ValidateTokenActivity {
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    private String from;
    private PopupWindow popupWindow;
    private GroupFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        setUnBinder(ButterKnife.bind(this));
        setUp();
    }

    @Override
    protected void setUp() {
        // If reading the extra throws, from stays null and the fragment gets no "from" value.
        try {
            from = getIntent().getStringExtra("from");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        // False hides the fragment's add/search bar, since the popup here provides those actions;
        // GroupFragment treats a missing key as true.
        bundle.putBoolean("addSearchVisible", false);
        fragment = new GroupFragment();
        fragment.setArguments(bundle);
        // replace ensures the container holds only this fragment; the popup listeners call it
        // through the fragment field.
        getSupportFragmentManager().beginTransaction().replace(R.id.cl_container, fragment).commit();
    }

    @OnClick(R.id.group_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.iv_more)
    public void showOverFlow(View view) {
        showOverFlowMenu();
    }

    private void showOverFlowMenu() {
        // Screen width in pixels sets the popup's x offset; on a 1080 px screen, screenW * 2 / 3
        // gives 720.
        int screenW = getWindowManager().getDefaultDisplay().getWidth();
        // The popup and its listeners are created once; the listeners use the popupWindow and
        // fragment fields, so both must be set before the user taps an entry.
        if (popupWindow == null) {
            // 设置PopupWindow的View
            View view = LayoutInflater.from(this).inflate(R.layout.layout_group_operation_poup, null);
            TextView searchGroup = view.findViewById(R.id.tv_search_group);
            TextView createGroup = view.findViewById(R.id.tv_create_group);
            searchGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    fragment.onSearchClick(view);
                }
            });
            createGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    fragment.onCreateClick(view);
                }
            });
            popupWindow = new PopupWindow(this);
            // Focusable plus outside-touchable lets a tap outside the popup dismiss it.
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(AppCompatResources.getDrawable(this,R.mipmap.bg_manager_group_poup));
            // 154 by 130 dp, converted to pixels because PopupWindow sizes are in pixels.
            popupWindow.setWidth(ViewUtils.dpToPx(154));
            popupWindow.setHeight(ViewUtils.dpToPx(130));
            popupWindow.setClippingEnabled(true);
            popupWindow.setContentView(view);
        }
        // Toggles: a tap on the more icon while the popup is showing closes it instead of showing
        // it again.
        if (!popupWindow.isShowing()) {
            // 设置好参数之后再show
            popupWindow.showAsDropDown(rlToolbar, screenW * 2 / 3, 0);
        } else {
            popupWindow.dismiss();
        }
    }


}
