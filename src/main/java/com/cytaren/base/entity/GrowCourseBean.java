/*
 * Holds a response whose data has a type string, a course with a description URL and share data,
 * and a list of sections. Each section is Parcelable, so it can be written to and rebuilt from an
 * Android Parcel, while the surrounding classes cannot.
 */
package com.cytaren.base.entity;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

public class GrowCourseBean {

    private int status;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private CourseBean course;
        /**
         * Declared as ArrayList rather than List. getFmSections returns this same list, so changes
         * made through it alter this bean.
         */
        private ArrayList<FmSectionsBean> fmSections;

        public String getType() {
            return type;
        }

        public CourseBean getCourse() {
            return course;
        }

        public ArrayList<FmSectionsBean> getFmSections() {
            return fmSections;
        }

        public static class CourseBean {

            private String descriptionUrl;
            private ShareData shareData;

            public String getDescriptionUrl() {
                return descriptionUrl;
            }

            public ShareData getShareData() {
                return shareData;
            }
        }

        public static class FmSectionsBean implements Parcelable {

            private int id;
            private String name;
            private String title_pic;
            private String src;
            private String descriptionUrl;
            private String commentSubjectKey;
            private ShareData shareData;

            /**
             * The only constructor. It reads fields in exactly the order writeToParcel writes
             * them: id as an int, then the five strings, then shareData. Reordering either side,
             * or adding a field to only one side, shifts every later read and yields wrong values.
             */
            protected FmSectionsBean(Parcel in) {
                id = in.readInt();
                name = in.readString();
                title_pic = in.readString();
                src = in.readString();
                descriptionUrl = in.readString();
                commentSubjectKey = in.readString();
                // Uses ShareData's class loader to rebuild the nested Parcelable, and a null
                // written by writeParcelable reads back as null.
                shareData = in.readParcelable(ShareData.class.getClassLoader());
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(id);
                dest.writeString(name);
                dest.writeString(title_pic);
                dest.writeString(src);
                dest.writeString(descriptionUrl);
                dest.writeString(commentSubjectKey);
                dest.writeParcelable(shareData, flags);
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this static CREATOR field by name to rebuild instances. newArray
             * returns an array of nulls of the requested size.
             */
            public static final Creator<FmSectionsBean> CREATOR = new Creator<FmSectionsBean>() {
                @Override
                public FmSectionsBean createFromParcel(Parcel in) {
                    return new FmSectionsBean(in);
                }

                @Override
                public FmSectionsBean[] newArray(int size) {
                    return new FmSectionsBean[size];
                }
            };

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTitle_pic() {
                return title_pic;
            }

            public String getSrc() {
                return src;
            }

            public String getDescriptionUrl() {
                return descriptionUrl;
            }

            public String getCommentSubjectKey() {
                return commentSubjectKey;
            }

            public ShareData getShareData() {
                return shareData;
            }
        }
    }
}
