package cn.com.solvovex.moac.ui.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.viewmodule.ViewModuleHelper;
import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac.ui.home.modules.chatlist.ChatListModule;

/**
 * @desc 消息模块
 */

public class JnMessageFragment extends BaseTabFragment {

    @BindView(R.id.layout_module_parent)
    LinearLayout moduleParentLayout;

    /**
     * Owns the attached modules. Each onCreateView attaches a new module and each onDestroyView
     * detaches them, so modules do not pile up across view recreation.
     */
    private ViewModuleHelper moduleHelper = new ViewModuleHelper();

    private Unbinder unbinder;

    public static JnMessageFragment newInstance() {
        return new JnMessageFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_jn, container, false);
        // Must bind before initView, because ChatListModule receives moduleParentLayout.
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    protected void setUp(View view) {

    }

    private void initView() {
        initModules();
    }

    private void initModules() {
        moduleHelper.attach(new ChatListModule(moduleParentLayout));
    }

    @Override
    public void onDestroyView() {
        // Detach while the module's parent layout still exists, then let super tear down the view.
        moduleHelper.detach();
        unbinder.unbind();
        super.onDestroyView();
    }


    @OnClick(R.id.tv_group)
    public void onViewClicked() {
        GroupActivity.start(getActivity());
    }
}
