package cn.com.solvovex.moac.ui.visit.activity;

import android.os.Bundle;

/**
 * 直接办结: HandleInputActivity in its direct-conclusion mode (any type other than 1), which posts
 * the note as bjsm with the dwlzlsh to CONCLUDE. The callers pass only "dwlzlsh".
 */
public class DirectSettlementActivity extends HandleInputActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // HandleInputActivity reads "type" while it sets itself up.
        getIntent().putExtra("type", 2);
        super.onCreate(savedInstanceState);
    }
}
