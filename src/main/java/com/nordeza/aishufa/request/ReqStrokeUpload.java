/*
 * Builds the request that POSTs a user id and a list of HwrlistBean entries as JSON to
 * shufa/strokeUpload through BaseRequest. The answer is read as plain BaseData, so only a return
 * code and message come back. Each entry pairs one grid id string with its list of dot strings.
 */
package com.nordeza.aishufa.request;

import com.nordeza.aishufa.request.core.BaseData;
import com.nordeza.aishufa.request.core.BaseRequest;

import java.util.List;

/**
 * 上传本地存下的笔画：每项是一个田字格（hwrScoreID）的一笔
 */
public class ReqStrokeUpload extends BaseRequest<ReqStrokeUpload.Params, BaseData> {

    public ReqStrokeUpload(Params params) {
        super(params);
    }

    @Override
    protected String getPath() {
        return "shufa/strokeUpload";
    }

    @Override
    protected Class<BaseData> getDataClass() {
        return BaseData.class;
    }

    public static class Params {
        public int user_id;
        public List<HwrlistBean> hwrlist;

        public Params(int userId, List<HwrlistBean> hwrlist) {
            this.user_id = userId;
            this.hwrlist = hwrlist;
        }
    }

    public static class HwrlistBean {
        public String hwrScoreID;
        /** 一笔的点，每点 "x,y,力度" */
        public List<String> dots;

        public HwrlistBean(String hwrScoreID, List<String> dots) {
            this.hwrScoreID = hwrScoreID;
            this.dots = dots;
        }
    }
}
