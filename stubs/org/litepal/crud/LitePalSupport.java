// Replacement for LitePal's model base class (org.litepal, not served here): save() inserts the
// model's fields as a row, delete() removes the row that save() wrote or findAll() loaded.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {
    private transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public void assignBaseObjId(long id) {
        baseObjId = id;
    }

    public boolean save() {
        if (isSaved()) {
            LitePal.delete(getClass(), baseObjId);
        }
        baseObjId = LitePal.insert(this);
        return baseObjId > 0;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    public int delete() {
        if (!isSaved()) {
            return 0;
        }
        int rows = LitePal.delete(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
