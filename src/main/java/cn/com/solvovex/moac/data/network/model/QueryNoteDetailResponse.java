/*
 * Reply whose data is parsed straight into the NoteInfo model, null when absent.
 */
package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.NoteInfo;

public class QueryNoteDetailResponse extends BaseResponse {
    private NoteInfo data;

    public NoteInfo getData() {
        return data;
    }
}
