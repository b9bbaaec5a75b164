/*
 * Multi-question search response: an error string plus a result wrapping a list of
 * PhotoSearchResultBean entries, one bean per list element.
 */
package com.nordeza.gkphotosearch.aar.pojo;

import java.util.List;

/**
 * 拍照搜题返回结果顶bean  多题搜索
 */
public class PhotoSearchMultipleBean{
    private String err;
    private ResultDTO result;

    public String getErr() {
        return err;
    }

    public void setErr(String err) {
        this.err = err;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Static, so it can be created without an outer instance. Its list stays null until set.
     */
    public static class ResultDTO {
        private List<PhotoSearchResultBean> list;

        public List<PhotoSearchResultBean> getList() {
            return list;
        }

        public void setList(List<PhotoSearchResultBean> list) {
            this.list = list;
        }
    }
}
