/*
 * A tree of plain holders follows the reply. The root wraps one MyGetPagePointInfoBean, which
 * holds a page type, the PageBean and a list of HwrBean; PageBean holds the book and the areas,
 * and each area holds its hot spots. Every class is Serializable, so the whole tree can be written
 * as one object graph. Only the root has a setter. The nested fields have getters alone, so they
 * can be filled only by reflective field access, such as a JSON parser's.
 */
package com.nordeza.common.draw.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the pen server's my_getAipenPaperPageInfo query: the page layout (areas and their hot
 * spots, in paper coordinates) and the strokes saved on it.
 */
public class PageInfo implements Serializable {

    /**
     * This is the only field with a setter, and every other part of the page is reached through
     * it.
     */
    private MyGetPagePointInfoBean my_getAipenPaperPageInfo;

    public MyGetPagePointInfoBean getMy_getAipenPaperPageInfo() {
        return my_getAipenPaperPageInfo;
    }

    public void setMy_getAipenPaperPageInfo(MyGetPagePointInfoBean my_getAipenPaperPageInfo) {
        this.my_getAipenPaperPageInfo = my_getAipenPaperPageInfo;
    }

    public static class MyGetPagePointInfoBean implements Serializable {
        /**
         * Kept apart from PageBean.page_type; nothing in these classes keeps the two equal.
         */
        private int page_type;
        private PageBean page;
        /**
         * The getters here and below return the stored lists themselves, not copies, so a caller
         * that edits one changes this object.
         */
        private List<HwrBean> hwr;

        public int getPage_type() {
            return page_type;
        }

        public PageBean getPage() {
            return page;
        }

        public List<HwrBean> getHwr() {
            return hwr;
        }

        public static class PageBean implements Serializable {
            private String myAiPenPaperID;
            private String pageKey;
            private String prePageKey;
            private String nextPageKey;
            /**
             * If the reply leaves a field out, it keeps its Java default: false here, 0 for the
             * ints, and null for strings, lists and objects.
             */
            private boolean islast;
            private int mm_width;
            private int mm_height;
            /**
             * Stored beside mm_width and mm_height, with no conversion between them in this class.
             */
            private int page_width;
            private int page_type;
            private String image_url;
            private BookBean book;
            private List<AreasBean> areas;

            public String getMyAiPenPaperID() {
                return myAiPenPaperID;
            }

            public String getPageKey() {
                return pageKey;
            }

            public String getPrePageKey() {
                return prePageKey;
            }

            public String getNextPageKey() {
                return nextPageKey;
            }

            public boolean getIslast() {
                return islast;
            }

            public int getMm_width() {
                return mm_width;
            }

            public int getMm_height() {
                return mm_height;
            }

            public int getPage_width() {
                return page_width;
            }

            public int getPage_type() {
                return page_type;
            }

            public String getImage_url() {
                return image_url;
            }

            public BookBean getBook() {
                return book;
            }

            public List<AreasBean> getAreas() {
                return areas;
            }

            public static class BookBean implements Serializable {
                private String id;
                private String name;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }

            public static class AreasBean implements Serializable {
                private String id;
                /**
                 * Doubles keep fractional coordinates exactly as sent.
                 */
                private double x1;
                private double y1;
                private double x2;
                private double y2;
                /**
                 * Typed here as BussinessPropsBean, while the hot spot's field of the same name is
                 * a plain Object.
                 */
                private BussinessPropsBean bussinessProps;
                private List<HotSpotsBean> hotSpots;

                public String getId() {
                    return id;
                }

                public double getX1() {
                    return x1;
                }

                public double getY1() {
                    return y1;
                }

                public double getX2() {
                    return x2;
                }

                public double getY2() {
                    return y2;
                }

                public BussinessPropsBean getBussinessProps() {
                    return bussinessProps;
                }

                public List<HotSpotsBean> getHotSpots() {
                    return hotSpots;
                }

                public static class HotSpotsBean implements Serializable {
                    private String id;
                    private String h_type;
                    private double x1;
                    private double y1;
                    private double x2;
                    private double y2;
                    /**
                     * These three fields are plain Object, so their shape depends on the parser
                     * and callers must check types before casting. Serializing the tree also
                     * serializes whatever they hold.
                     */
                    private Object command;
                    private Object bussinessProps;
                    private Object mapClassField;

                    public String getId() {
                        return id;
                    }

                    public String getH_type() {
                        return h_type;
                    }

                    public double getX1() {
                        return x1;
                    }

                    public double getY1() {
                        return y1;
                    }

                    public double getX2() {
                        return x2;
                    }

                    public double getY2() {
                        return y2;
                    }

                    public Object getCommand() {
                        return command;
                    }

                    public Object getBussinessProps() {
                        return bussinessProps;
                    }

                    public Object getMapClassField() {
                        return mapClassField;
                    }
                }
            }
        }

        public static class HwrBean implements Serializable {
            /**
             * Each inner list is untyped, so its elements must also be checked before use.
             */
            private List<List<Object>> contents;

            public List<List<Object>> getContents() {
                return contents;
            }
        }
    }
}
