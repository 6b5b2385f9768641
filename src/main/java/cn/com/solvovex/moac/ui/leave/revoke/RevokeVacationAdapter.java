package cn.com.solvovex.moac.ui.leave.revoke;

import android.content.Context;

import java.util.List;

import cn.com.solvovex.moac.data.network.model.VacationItemResponse;
import cn.com.solvovex.moac.ui.leave.prolong.ProlongVacationAdapter;

/**
 * Rows of the leaves that can be revoked: the prolong list's rows with a 销假 button.
 */
public class RevokeVacationAdapter extends ProlongVacationAdapter {

    public RevokeVacationAdapter(Context context, List<VacationItemResponse> list) {
        super(context, list, "销假");
    }
}
