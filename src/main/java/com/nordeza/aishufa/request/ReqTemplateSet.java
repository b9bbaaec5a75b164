/*
 * Builds the request that POSTs a user id and a form range id as JSON to shufa/templateSet,
 * reading the answer as plain BaseData. Only params reach the base class, so request() reports to
 * no callback.
 */
package com.nordeza.aishufa.request;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;

/**
 * 把一个田字格设为范字
 */
public class ReqTemplateSet extends BaseRequest<ReqTemplateSet.Params, BaseData> {

    public ReqTemplateSet(Params params) {
        super(params);
    }

    @Override
    protected String getPath() {
        return "shufa/templateSet";
    }

    @Override
    protected Class<BaseData> getDataClass() {
        return BaseData.class;
    }

    public static class Params {
        public int user_id, form_range_id;

        public Params(int userId, int formRangeId) {
            this.user_id = userId;
            this.form_range_id = formRangeId;
        }
    }
}
