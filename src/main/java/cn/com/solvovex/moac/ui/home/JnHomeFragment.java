package cn.com.solvovex.moac.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewModuleHelper;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.home.modules.banner.BannerModule;
import cn.com.solvovex.moac.ui.home.modules.commonfunction.CommonFuncVM;
import cn.com.solvovex.moac.ui.home.modules.divider.DividerModule;
import cn.com.solvovex.moac.ui.home.modules.newtodo.NewTodoModule;

public class JnHomeFragment extends BaseTabFragment {
    @BindView(R.id.layout_module_parent)
    LinearLayout moduleParentLayout;

    /**
     * Set in initModules, so each onCreateView replaces it with a new instance; null before the
     * first one.
     */
    private NewTodoModule todoModule;
    private ViewModuleHelper moduleHelper = new ViewModuleHelper();

    public static JnHomeFragment newInstance() {
        return new JnHomeFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_jn, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        initModules();
    }

    private void initModules() {
        todoModule = new NewTodoModule(moduleParentLayout);
        moduleHelper.attach(
                new BannerModule(moduleParentLayout),
                new CommonFuncVM(moduleParentLayout),
                new DividerModule(moduleParentLayout, 8, R.color.bg_color),
                todoModule
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        if (todoModule != null) {
            todoModule.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the attach in initModules, which runs again on each onCreateView.
        moduleHelper.detach();
        super.onDestroyView();
    }

    @Override
    protected void setUp(View view) {

    }
}
