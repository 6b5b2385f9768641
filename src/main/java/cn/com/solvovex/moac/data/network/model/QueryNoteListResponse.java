package cn.com.solvovex.moac.data.network.model;

import cn.com.solvovex.moac.data.db.model.NoteInfo;

import java.util.ArrayList;
import java.util.List;

public class QueryNoteListResponse extends BaseResponse {
    private NoteList data;

    /**
     * Never returns null: yields a new empty list when data or ds is absent.
     */
    public List<NoteInfo> getList() {
        if (data != null && data.getList() != null) {
            return data.getList();
        }
        return new ArrayList<>();
    }

    public static class NoteList {
        private List<NoteInfo> ds;

        /**
         * Private, but the outer class can still call it.
         */
        private List<NoteInfo> getList() {
            return ds;
        }
    }
}
