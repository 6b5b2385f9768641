package cn.com.solvovex.moac.ui.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.BaseActivity;
import cn.com.solvovex.moac.ui.group.GroupFragment;

public class GroupActivity extends BaseActivity{
    /**
     * Needs no extras, so any Context can open it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GroupActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_jn);
       // Binds the @OnClick handler for document_back.
       ButterKnife.bind(this);
        Bundle bundle = new Bundle();
        bundle.putString("name","");
        bundle.putString("from","");
        GroupFragment fragment = new GroupFragment();
        fragment.setArguments(bundle);
        // replace removes any fragment already in fl_container before adding this one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fl_container,fragment)
                .commit();
    }


    @OnClick(R.id.document_back)
    public void onViewClicked() {
        finish();
    }
}
