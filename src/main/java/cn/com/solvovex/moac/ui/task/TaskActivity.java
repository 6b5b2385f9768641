package cn.com.solvovex.moac.ui.task;

import android.os.Bundle;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;

/**
 * Task entry opened from a function (FunctionRegister passes "title" and "function"): hosts
 * TaskFragment, which shows its task tabs because "title" is set and closes this screen from its
 * own back button.
 */
public class TaskActivity extends ValidateTokenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        setUp();
    }

    @Override
    protected void setUp() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, TaskFragment.newInstance(), TaskFragment.TAG)
                    .commit();
        }
    }
}
