package cn.com.solvovex.moac.ui.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseFragment;

/**
 * "关于" as a page of its own: the app's name and its version, as AboutUsActivity shows them.
 */
public class AboutFragment extends BaseFragment {

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        getActivityComponent().inject(this);
        setUp(rootView);
        return rootView;
    }

    @Override
    protected void setUp(View view) {
        // Same fixed version text as the mine tab and the update check.
        ((TextView) view.findViewById(R.id.tv_version)).setText("版本 1.1.7.2");
    }
}
