package cn.com.solvovex.moac.ui.task;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewModuleHelper;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.home.modules.todo.TodoModule;

public class YanTaiTaskFragment extends BaseTabFragment {


    @BindView(R.id.layout_module_parent)
    LinearLayout moduleParentLayout;
    @BindView(R.id.title)
    TextView title;


    public static YanTaiTaskFragment newInstance() {
        YanTaiTaskFragment fragment = new YanTaiTaskFragment();
        return fragment;
    }

    /**
     * One helper per fragment instance, reused across view recreations through the attach and
     * detach pairing.
     */
    private ViewModuleHelper moduleHelper = new ViewModuleHelper();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_home_yantai, container, false);
        ButterKnife.bind(this, root);
        initView();
        return root;
    }

    @Override
    protected void setUp(View view) {

    }

    private void initView() {
        title.setText("任务");
        // Must run after binding, because the module is given the bound container.
        initModules();
    }

    private void initModules() {
        moduleHelper.attach(new TodoModule(moduleParentLayout));
    }


    @Override
    public void onDestroyView() {
        // Detaches the module before the base class tears down the view.
        moduleHelper.detach();
        super.onDestroyView();
    }
}
