/*
 * Shows a two-tab document screen in which the framelayout container starts with the to-do list.
 * Each tab selection swaps in the to-do list for tab 0 and the overall list for any other tab. The
 * two fragment instances are created once in initView and reused on every switch, so the same
 * objects come back each time. Views must be bound in onCreate before initView, which reads them.
 */
package cn.com.solvovex.moac.ui.office.officedocument;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

public class OfficeDocumentActivity extends ValidateTokenActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(cn.com.solvovex.moac_gaoxin.R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tabs)
    TabLayout tabs;
    /**
     * Shared between initView and the tab listener; it holds only the most recently begun
     * transaction.
     */
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_office_document);
        setUnBinder(ButterKnife.bind(this));
        initView();
    }

    private void initView() {
        toolbarTitle.setText(R.string.label_officical_doc);
        toolbar.setNavigationIcon(R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // GRAVITY_FILL spreads the tabs across the available width.
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        final TodoDocmentFragment todoDocmentFragment = new TodoDocmentFragment();
        final OverallDocumentFragment overallDocumentFragment = new OverallDocumentFragment();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        // The first replace runs without any tab event, so the to-do list is already on screen at
        // launch.
        fragmentTransaction = fragmentManager.beginTransaction();
        // 在第一次打开的时候显示首页，之后的操作都是replace
        fragmentTransaction.replace(R.id.framelayout, todoDocmentFragment);
        // 别忘记了提交事务
        fragmentTransaction.commit();
        // 设置选择事件
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new transaction is begun on each selection because a committed one cannot be
                // committed again. Position 0 gives the to-do list; any other position, e.g. 1,
                // gives the overall list.
                fragmentTransaction = fragmentManager.beginTransaction();
                // 根据选中的tab位置，替换不同的fragment
                if (tab.getPosition() == 0) {
                    fragmentTransaction.replace(R.id.framelayout, todoDocmentFragment);
                } else {
                    fragmentTransaction.replace(R.id.framelayout, overallDocumentFragment);
                }
                fragmentTransaction.commit();
            }

            // Unselect and reselect are empty, so tapping the current tab again keeps the shown
            // fragment.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
