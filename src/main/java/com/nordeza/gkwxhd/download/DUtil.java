/*
 * Gathers a download's address, folder and file name in a fluent Builder and turns them into a
 * DownloadManger. The download starts only when start is called on that result.
 */
package com.nordeza.gkwxhd.download;

import android.content.Context;

import com.nordeza.gkwxhd.download.download.DownloadManger;

/** Entry of the download helper: DUtil.init(context).url(..).path(..).name(..).childTaskCount(n).build().start(callback). */
public class DUtil {

    /**
     * Each call returns a fresh Builder with childTaskCount 1, and the context is not kept.
     */
    public static Builder init(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String url;
        private String path;
        private String name;
        private int childTaskCount = 1;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /** The number of parallel parts; the file is fetched in one stream here. */
        public Builder childTaskCount(int count) {
            this.childTaskCount = count;
            return this;
        }

        /**
         * Only url, path and name reach the manager, and any that were never set stay null.
         */
        public DownloadManger build() {
            return new DownloadManger(url, path, name);
        }
    }
}
