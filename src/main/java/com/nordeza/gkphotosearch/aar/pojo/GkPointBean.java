/*
 * Pairs a recommended-source entry with a photo-search knowledge point. The no-arg constructor
 * leaves both public fields null.
 */
package com.nordeza.gkphotosearch.aar.pojo;

public class GkPointBean {
    public GkPointBean() {
    }

    public GkPointBean(RecommendSourceBean.DataDTO bean, PhotoSearchResultBean.Knowledges knowledges) {
        this.bean = bean;
        this.knowledges = knowledges;
    }

    public RecommendSourceBean.DataDTO bean;
    public PhotoSearchResultBean.Knowledges knowledges;
}
