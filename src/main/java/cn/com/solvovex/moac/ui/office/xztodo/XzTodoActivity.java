package cn.com.solvovex.moac.ui.office.xztodo;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.office.officedocument.TodoDocmentFragment;
import cn.com.solvovex.moac_gaoxin.R;

/**
 * Extends ValidateTokenActivity.
 */
public class XzTodoActivity extends ValidateTokenActivity {


    @BindView(cn.com.solvovex.moac.R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.com.solvovex.moac.R.layout.activity_xz_todo);
        setUnBinder(ButterKnife.bind(this));
        initView();
    }

    /**
     * Both fragments are created on every call, but only the one chosen by type is committed.
     */
    private void initView() {
        toolbar.setNavigationIcon(cn.com.solvovex.moac.R.mipmap.icon_return);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The title and type come only from the starting intent.
        String zbtitle=getIntent().getStringExtra("title");
        toolbarTitle.setText(zbtitle);
        String type=getIntent().getStringExtra("type");

        TodoDocmentFragment todoDocmentFragment = new TodoDocmentFragment();
        GwFragment gwFragment = new GwFragment();
        // setType runs before the commit, so GwFragment's first request already carries the type.
        gwFragment.setType(type);

        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();

        // Any type value other than the four listed cases commits nothing, and the frame stays
        // empty.
        switch (type){
            case "wdbjgw":
                beginTransaction.replace(cn.com.solvovex.moac.R.id.framelayout,gwFragment);
                beginTransaction.commit();
                break;
            case "dbgw":
                beginTransaction.replace(cn.com.solvovex.moac.R.id.framelayout,todoDocmentFragment);
                beginTransaction.commit();
                break;
            case "zbgw":
                beginTransaction.replace(cn.com.solvovex.moac.R.id.framelayout,gwFragment);
                beginTransaction.commit();
                break;
            case "bjgw":
                beginTransaction.replace(cn.com.solvovex.moac.R.id.framelayout,gwFragment);
                beginTransaction.commit();
                break;
        }
    }
}
