/*
 * Shows a BlInfoFragment in the framelayout container and hands it the "dwlzlsh" string from this
 * activity's Intent as an argument under the same key. The back button finishes the activity. init
 * runs after the layout is set and views are bound, so the container exists when the transaction
 * replaces into it.
 */
package cn.com.solvovex.moac.ui.visit.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.visit.fragment.BlInfoFragment;

public class HandleDetailListActivity extends ValidateTokenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_handle_detail_list);
        setUnBinder(ButterKnife.bind(this));
        init();
    }

    private void init() {
        // Null if the caller sent no such extra; the value is passed on to the fragment unchanged.
        String dwlzlsh = getIntent().getStringExtra("dwlzlsh");
        BlInfoFragment handleFragment = new BlInfoFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("dwlzlsh",dwlzlsh);
        handleFragment.setArguments(bundle);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // init runs on every onCreate, and replace leaves only this new fragment in the container,
        // even after recreation has restored an earlier one.
        transaction.replace(R.id.framelayout, handleFragment);
        transaction.commit();
    }


    /**
     * iv_back is the only bound id, so the switch has a single case.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }

    }
}
