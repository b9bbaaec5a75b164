/*
 * Request on the shufa/delete1word path. It sends a user id and a word id and expects only the
 * common BaseData reply. It uses the one-argument BaseRequest constructor, which takes no response
 * callback or page.
 */
package com.nordeza.aishufa.request;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;

/**
 * 删除一字一练的书写
 */
public class ReqDelete1word extends BaseRequest<ReqDelete1word.Params, BaseData> {

    public ReqDelete1word(Params params) {
        super(params);
    }

    @Override
    protected String getPath() {
        return "shufa/delete1word";
    }

    @Override
    protected Class<BaseData> getDataClass() {
        return BaseData.class;
    }

    public static class Params {
        public int user_id, word_id;

        public Params(int userId, int wordId) {
            this.user_id = userId;
            this.word_id = wordId;
        }
    }
}
