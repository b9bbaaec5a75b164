/*
 * Request on shufa/strokeClear. It sends a user id and a form_def_id, the same kind of unit id
 * that ReqPageInfo.UnitInfo carries, and expects only the common BaseData reply. Its single
 * constructor passes no response callback or page.
 */
package com.nordeza.aishufa.request;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;

/**
 * 清空一个书写单元
 */
public class ReqStrokeClear extends BaseRequest<ReqStrokeClear.Params, BaseData> {

    public ReqStrokeClear(Params params) {
        super(params);
    }

    @Override
    protected String getPath() {
        return "shufa/strokeClear";
    }

    @Override
    protected Class<BaseData> getDataClass() {
        return BaseData.class;
    }

    public static class Params {
        public int user_id, form_def_id;

        public Params(int userId, int formDefId) {
            this.user_id = userId;
            this.form_def_id = formDefId;
        }
    }
}
