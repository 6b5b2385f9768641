package cn.com.solvovex.moac.ui.deptask.detail.fragment;

import cn.com.solvovex.moac.data.network.model.DepTaskDetail;

import java.util.List;

/**
 * A task log entry that ChatLikeAdapter shows as a chat line.
 */
public interface IChatLike {
    String getMessage();

    String getDate();

    String getPerson();

    /**
     * Null when the person cannot be opened.
     */
    String getPersonId();

    /**
     * Progress as a fraction string ("0.5"), or null/empty when the entry has none.
     */
    String getProgress();

    List<DepTaskDetail.Extra> getExtras();
}
