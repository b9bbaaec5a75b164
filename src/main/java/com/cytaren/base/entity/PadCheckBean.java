/*
 * Holds the result of a device check: an id, mdmStates, an MDMInfo block, and lists of video URL,
 * API URL, web page, user power and log entries. The video, API, web page and log entries each
 * carry a status int with a setter, and video entries also take progress and a result through
 * setters, so those lists can be updated in place after loading. APIUrlDTO reuses
 * VideoUrlDTO.VideoDTO as its result type, so both share one result shape.
 */
package com.cytaren.base.entity;

import java.util.List;

public class PadCheckBean {

    /**
     * padCheckUniqid and mdmStates have getters only, and mdmStates reads 0 when never written.
     */
    private String padCheckUniqid;
    private int mdmStates;
    /**
     * The field is named MDMInfo, like its nested type. Java tells them apart by context: MDMInfo
     * is the field when used as an expression and the class when used as a type, as in getMDMInfo.
     */
    private MDMInfo MDMInfo;
    private List<VideoUrlDTO> videoUrl;
    /**
     * APIUrl and WEBView keep upper-case names, which their getters and setters mirror. Renaming a
     * field would change the name that any name-based mapping looks for.
     */
    private List<APIUrlDTO> APIUrl;
    private List<WEBViewDTO> WEBView;
    private List<UserPowerDTO> userPower;
    /**
     * xzyLogs has a setter, so the whole list can be replaced, while entries added through the
     * getter go into the same list.
     */
    private List<XzyLog> xzyLogs;

    public String getPadCheckUniqid() {
        return padCheckUniqid;
    }

    public int getMdmStates() {
        return mdmStates;
    }

    public MDMInfo getMDMInfo() {
        return MDMInfo;
    }

    public List<VideoUrlDTO> getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(List<VideoUrlDTO> videoUrl) {
        this.videoUrl = videoUrl;
    }

    public List<APIUrlDTO> getAPIUrl() {
        return APIUrl;
    }

    public void setAPIUrl(List<APIUrlDTO> APIUrl) {
        this.APIUrl = APIUrl;
    }

    public List<WEBViewDTO> getWEBView() {
        return WEBView;
    }

    public void setWEBView(List<WEBViewDTO> WEBView) {
        this.WEBView = WEBView;
    }

    public List<UserPowerDTO> getUserPower() {
        return userPower;
    }

    public List<XzyLog> getXzyLogs() {
        return xzyLogs;
    }

    public void setXzyLogs(List<XzyLog> xzyLogs) {
        this.xzyLogs = xzyLogs;
    }

    public static class VideoUrlDTO {

        private String name;
        private String type;
        private String url;
        private int status;
        /**
         * current and total are longs set separately. Nothing ties them together, so a ratio of
         * the two needs a guard for total being 0, its default.
         */
        private long current;
        private long total;
        /**
         * filePath and result have setters, so they can be filled in on an entry already in the
         * list.
         */
        private String filePath;
        private VideoDTO result;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getCurrent() {
            return current;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public long getTotal() {
            return total;
        }

        public void setTotal(long total) {
            this.total = total;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public VideoDTO getResult() {
            return result;
        }

        public void setResult(VideoDTO result) {
            this.result = result;
        }

        public static class VideoDTO {

            /**
             * Every result field, including fileSize, time and speed, is a String with a setter.
             * Numbers are therefore stored as text and need parsing for arithmetic.
             */
            private String fileSize;
            private String time;
            private String speed;
            private String header;
            private String serverIp;
            /**
             * fileMD5 is kept as text, so comparing it with another digest is a string comparison
             * and case and format must match.
             */
            private String fileMD5;

            public String getFileSize() {
                return fileSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getSpeed() {
                return speed;
            }

            public void setSpeed(String speed) {
                this.speed = speed;
            }

            public String getHeader() {
                return header;
            }

            public void setHeader(String header) {
                this.header = header;
            }

            public String getServerIp() {
                return serverIp;
            }

            public void setServerIp(String serverIp) {
                this.serverIp = serverIp;
            }

            public String getFileMD5() {
                return fileMD5;
            }

            public void setFileMD5(String fileMD5) {
                this.fileMD5 = fileMD5;
            }
        }
    }

    public static class APIUrlDTO {

        private String name;
        private String url;
        private int status;
        /**
         * The result type is VideoUrlDTO.VideoDTO, so API and video entries share one result
         * shape. Here it has a getter but no setter.
         */
        private VideoUrlDTO.VideoDTO result;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public VideoUrlDTO.VideoDTO getResult() {
            return result;
        }
    }

    public static class WEBViewDTO {

        private String name;
        private String url;
        private long tm;
        private int status;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public long getTm() {
            return tm;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * result is declared after the getters, which Java allows. Unlike status, it has a getter
         * but no setter.
         */
        private WebDTO result;

        public WebDTO getResult() {
            return result;
        }

        /** What the page check gave: the address of the page's snapshot. */
        public static class WebDTO {
            private String imgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }

    public static class UserPowerDTO {

        private String name;
        /**
         * created_at and expiration_time are Strings, so comparing them as times needs parsing
         * with a known format.
         */
        private String created_at;
        private String expiration_time;

        public String getName() {
            return name;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getExpiration_time() {
            return expiration_time;
        }
    }

    /**
     * Holds pad_sn and a nested lc_info block of three strings, all read-only here.
     */
    public static class MDMInfo {

        private String pad_sn;
        private LcInfo lc_info;

        public String getPad_sn() {
            return pad_sn;
        }

        public LcInfo getLc_info() {
            return lc_info;
        }

        public static class LcInfo {

            private String master_account;
            private String s_swdid;
            private String activecode;

            public String getMaster_account() {
                return master_account;
            }

            public String getS_swdid() {
                return s_swdid;
            }

            public String getActivecode() {
                return activecode;
            }
        }
    }

    public static class XzyLog {

        private String filePath;
        private String fileUrl;
        private String logDir;
        private String name;
        private int status;

        /**
         * Sets four fields. status stays 0 until setStatus is called, and only fileUrl and status
         * can change afterwards.
         */
        public XzyLog(String filePath, String fileUrl, String logDir, String name) {
            this.filePath = filePath;
            this.fileUrl = fileUrl;
            this.logDir = logDir;
            this.name = name;
        }

        public String getFilePath() {
            return filePath;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getLogDir() {
            return logDir;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
