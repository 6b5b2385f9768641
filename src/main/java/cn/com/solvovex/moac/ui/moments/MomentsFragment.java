/*
 * Shows the moments tab: it inflates its layout, binds the toolbar views through ButterKnife and
 * sets the toolbar title. The binding is created in onCreateView and released in onDestroyView, so
 * the view fields can only be used between those two callbacks.
 */
package cn.com.solvovex.moac.ui.moments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.solvovex.moac.ui.base.BaseTabFragment;
import cn.com.solvovex.moac_gaoxin.R;

public class MomentsFragment extends BaseTabFragment {

    @BindView(cn.com.solvovex.moac.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    Unbinder unbinder;

    public static MomentsFragment newInstance() {

        Bundle args = new Bundle();
        MomentsFragment fragment = new MomentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(cn.com.solvovex.moac.R.layout.fragment_moments, container, false);

        // Binding must happen before setUp, which writes to toolbarTitle and would otherwise hit a
        // null field.
        unbinder = ButterKnife.bind(this, view);
        setUp(view);
        return view;
    }

    @Override
    protected void setUp(View view) {
        toolbarTitle.setText(cn.com.solvovex.moac.R.string.title_moments);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which stay null until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }
}
