/*
 * Holds the data for a page built from many independent sections: a carousel, navigator entries,
 * subjects with course tags, quality live courses, and the live, free, interesting, topic and
 * special course sections. Five of those sections have a showcourse_* int beside them. Nothing
 * here reads these ints or checks them against the section they name, so a section and its int can
 * disagree. Every nested type is a read-only holder except three: NavigatorListsBean and
 * SubjectBean have setters, and CourseTypeTagsBean is Parcelable. Any list or object field stays
 * null when never written.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class HomePageBean {

    /**
     * Elements are boxed Integers, so a null element throws NullPointerException when auto-unboxed
     * to int.
     */
    private List<Integer> vipGrades;
    private List<CarouselBean> carousel;
    private List<NavigatorListsBean> navigatorLists;
    private List<SubjectBean> subject;
    /**
     * The declared type is QualltyLiveBean, spelled as the class is. Unlike the other sections, it
     * has no showcourse int beside it.
     */
    private QualltyLiveBean qualityLiveCourses;
    /**
     * showcourse_live is an int, not a boolean. It defaults to 0 and is independent of
     * live_course.
     */
    private int showcourse_live;
    private List<LiveCourseBean> live_course;
    private int showcourse_free;
    /**
     * freeCourse wraps its items in a data list, while interestingCourses and topic are bare
     * lists, so a caller reaches the free items through getFreeCourse().getData().
     */
    private FreeCourseBean freeCourse;
    private int showcourse_interesting;
    private List<InterestingCoursesBean> interestingCourses;
    private int showcourse_topic;
    private List<TopicBean> topic;
    private int showcourse_special;
    private SpecialCourseTagsBean specialCourseTags;

    public List<Integer> getVipGrades() {
        return vipGrades;
    }

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public List<NavigatorListsBean> getNavigatorLists() {
        return navigatorLists;
    }

    public List<SubjectBean> getSubject() {
        return subject;
    }

    public QualltyLiveBean getQualityLiveCourses() {
        return qualityLiveCourses;
    }

    public int getShowcourse_live() {
        return showcourse_live;
    }

    public List<LiveCourseBean> getLive_course() {
        return live_course;
    }

    public int getShowcourse_free() {
        return showcourse_free;
    }

    public FreeCourseBean getFreeCourse() {
        return freeCourse;
    }

    public int getShowcourse_interesting() {
        return showcourse_interesting;
    }

    public List<InterestingCoursesBean> getInterestingCourses() {
        return interestingCourses;
    }

    public int getShowcourse_topic() {
        return showcourse_topic;
    }

    public List<TopicBean> getTopic() {
        return topic;
    }

    public int getShowcourse_special() {
        return showcourse_special;
    }

    public SpecialCourseTagsBean getSpecialCourseTags() {
        return specialCourseTags;
    }

    public static class CarouselBean {

        private String img;
        private String link;
        private String schema;

        public String getImg() {
            return img;
        }

        public String getLink() {
            return link;
        }

        public String getSchema() {
            return schema;
        }
    }

    public static class NavigatorListsBean {

        private String name;
        private String icon;
        /**
         * resourseId is an int with a setter and defaults to 0. Together with setName, it lets a
         * caller change an entry in place after loading.
         */
        private int resourseId;
        /**
         * needLogin is an int rather than a boolean, so callers compare it to a number, and it
         * reads 0 when never written.
         */
        private int needLogin;
        private String link;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public int getResourseId() {
            return resourseId;
        }

        public void setResourseId(int resourseId) {
            this.resourseId = resourseId;
        }

        public int getNeedLogin() {
            return needLogin;
        }

        public String getLink() {
            return link;
        }
    }

    public static class SubjectBean {

        private int id;
        private String name;
        private List<CourseTypeTagsBean> courseTypeTags;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<CourseTypeTagsBean> getCourseTypeTags() {
            return courseTypeTags;
        }

        /**
         * Parcelable with two strings. The Parcel constructor reads id then name, the same order
         * writeToParcel writes them, and swapping either side swaps the values.
         */
        public static class CourseTypeTagsBean implements Parcelable {

            private String id;
            private String name;

            protected CourseTypeTagsBean(Parcel in) {
                id = in.readString();
                name = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name);
            }

            /**
             * Returns 0 since neither field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this static CREATOR to rebuild tags from a Parcel. newArray gives
             * an array of nulls of the requested size.
             */
            public static final Creator<CourseTypeTagsBean> CREATOR = new Creator<CourseTypeTagsBean>() {
                @Override
                public CourseTypeTagsBean createFromParcel(Parcel in) {
                    return new CourseTypeTagsBean(in);
                }

                @Override
                public CourseTypeTagsBean[] newArray(int size) {
                    return new CourseTypeTagsBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class QualltyLiveBean {

        /**
         * The courses sit in a data list one level down, so an absent wrapper and an absent list
         * are both null, at different depths.
         */
        private List<QualltyLiveCourse> data;

        public List<QualltyLiveCourse> getData() {
            return data;
        }

        public static class QualltyLiveCourse {

            private String name;
            /**
             * marked_price is held as a String, so comparing or adding prices needs parsing first.
             */
            private String marked_price;
            private String visitUrl;
            /**
             * tags is a list of plain strings, while teachers is a list of objects, each with a
             * name and a title_pic.
             */
            private List<String> tags;
            private List<TeachersBean> teachers;

            public String getName() {
                return name;
            }

            public String getMarked_price() {
                return marked_price;
            }

            public String getVisitUrl() {
                return visitUrl;
            }

            public List<String> getTags() {
                return tags;
            }

            public List<TeachersBean> getTeachers() {
                return teachers;
            }

            public static class TeachersBean {

                private String name;
                private String title_pic;

                public String getName() {
                    return name;
                }

                public String getTitle_pic() {
                    return title_pic;
                }
            }
        }
    }

    public static class LiveCourseBean {

        private String name;
        private String title_pic;
        /**
         * Here start_time is a String and duration is an int, whereas LiveListBean and
         * LiveCoursePubliceListBean hold duration as a String. Values cannot be copied between
         * these types without converting.
         */
        private String start_time;
        private int duration;
        private String visitUrl;

        public String getName() {
            return name;
        }

        public String getTitle_pic() {
            return title_pic;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getDuration() {
            return duration;
        }

        public String getVisitUrl() {
            return visitUrl;
        }
    }

    public static class FreeCourseBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String name;
            private String title_pic;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle_pic() {
                return title_pic;
            }
        }
    }

    /**
     * InterestingCoursesBean and TopicBean have the same three fields, id, name and title_pic, yet
     * are separate types, so one cannot stand in for the other.
     */
    public static class InterestingCoursesBean {

        private int id;
        private String name;
        private String title_pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle_pic() {
            return title_pic;
        }
    }

    public static class TopicBean {

        private int id;
        private String name;
        private String title_pic;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTitle_pic() {
            return title_pic;
        }
    }

    /**
     * Holds a moreUrl plus a list of entries, each a url and an img_show string.
     */
    public static class SpecialCourseTagsBean {

        private String moreUrl;
        private List<ListBean> list;

        public String getMoreUrl() {
            return moreUrl;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String url;
            private String img_show;

            public String getUrl() {
                return url;
            }

            public String getImg_show() {
                return img_show;
            }
        }
    }
}
