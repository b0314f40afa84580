package com.selvemex.android.chs.db.form;

import org.litepal.crud.DataSupport;

/**
 * LitePal row of local app state; row 1 keeps the id of the newest article seen (findLastestId).
 */
public class InnjiaTable extends DataSupport {
    private int id;
    private String findLastestId;

    public void setId(int id) {
        this.id = id;
    }

    public void setFindLastestId(String findLastestId) {
        this.findLastestId = findLastestId;
    }
}
