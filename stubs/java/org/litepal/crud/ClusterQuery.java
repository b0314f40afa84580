// Stand-in for LitePal (org.litepal.android:core, not served by any registry): the query
// returned by DataSupport.where(...), with find and findFirst.
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {
    private final String selection;
    private final String[] args;

    ClusterQuery(String[] conditions) {
        selection = conditions.length > 0 ? conditions[0] : null;
        args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.query(modelClass, selection, args, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = DataSupport.query(modelClass, selection, args, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
