package com.nordeza.common.draw.bean;

/**
 * Reply of my_setPageIsCollect: whether the page is now collected.
 */
public class CollectBean {

    private MySetPageIsCollectBean my_setPageIsCollect;

    public MySetPageIsCollectBean getMy_setPageIsCollect() {
        return my_setPageIsCollect;
    }

    public static class MySetPageIsCollectBean {
        private boolean isCollect;

        public boolean isIsCollect() {
            return isCollect;
        }
    }
}
