/*
 * Holds one student attempt at a mock paper as a tree of plain data objects that only store and
 * return values. The root wraps a single attempt record. That record carries the attempt's totals,
 * status and owning user, plus the paper content. The content holds the paper header, per-category
 * summary rows, a module tree of sections and questions, and two URL lists for preloading. No
 * method computes, validates or copies anything: each setter stores the reference it is given and
 * each getter returns it unchanged, so nested lists are shared with whoever set them. Unset object
 * fields read null, numbers read 0 and booleans read false, so code walking down the tree must
 * check each link.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * 模考卷bean
 */
public class EngMockPaperDataBean {

    /**
     * The root's only field, null until set; when it is null, no part of the attempt can be
     * reached. The accessors keep the underscore name, so bean-style introspection derives the
     * property my_getMockStudentDoPaper, the same as the field, by stripping get and lowercasing
     * the first letter.
     */
    private MyGetMockStudentDoPaperBean my_getMockStudentDoPaper;

    /**
     * Returns the stored reference itself, so changes made through it show in this root. Reaching
     * one question takes the chain
     * getMy_getMockStudentDoPaper().getMockPaperContent().getPaper_tree_list().get(i).getSection().get(j).getQuestion().get(k).
     * Each step can yield null and each index must be below that list's size, or the chain throws
     * NullPointerException or IndexOutOfBoundsException.
     */
    public MyGetMockStudentDoPaperBean getMy_getMockStudentDoPaper() {
        return my_getMockStudentDoPaper;
    }

    public void setMy_getMockStudentDoPaper(MyGetMockStudentDoPaperBean my_getMockStudentDoPaper) {
        this.my_getMockStudentDoPaper = my_getMockStudentDoPaper;
    }

    /**
     * One attempt record. Its fields are of three kinds. The int and boolean fields read 0 or
     * false when never set, so an unset total cannot be told apart from a real zero. The Object
     * fields accept any value and need an instanceof check before a cast. The nested bean
     * references read null when absent.
     */
    public static class MyGetMockStudentDoPaperBean {
        /**
         * Declared as Object, so it may hold any runtime type or null. Code that treats it as a
         * time must test its type first, because a cast to the wrong type throws
         * ClassCastException.
         */
        private Object finishTime;
        private String id;
        /**
         * Reads false when never set, so false alone does not show that a value was supplied.
         */
        private boolean isSelf;
        private Object lastmockQtype;
        /**
         * The paper content; while it is null, the question tree, the summary rows and the preload
         * lists are all out of reach from this record.
         */
        private MockPaperContentBean mockPaperContent;
        /**
         * Untyped like finishTime and lastmockQtype; nothing in this class reads or interprets it.
         */
        private Object overall;
        private RegUserBean regUser;
        /**
         * A plain int with no range check: setStatus stores any 32-bit value unchanged, negative
         * ones included.
         */
        private int status;
        private Object studentAssignmentId;
        private int totalPoints;
        /**
         * totalPoints, totalQuestion and totalTime are set independently of one another. Nothing
         * here keeps totalQuestion equal to the number of questions in the mockPaperContent tree,
         * or to the header's total_question text. A record with totalQuestion 20 can hold a tree
         * of 18 questions, so code that needs the real count must walk the tree.
         */
        private int totalQuestion;
        private int totalTime;
        /**
         * Kept beside the int totalTime as a separate untyped value; no method here derives one
         * from the other.
         */
        private Object totalTimestamp;


        public int getTotalQuestion() {
            return totalQuestion;
        }

        public void setTotalQuestion(int totalQuestion) {
            this.totalQuestion = totalQuestion;
        }

        public Object getLastmockQtype() {
            return lastmockQtype;
        }

        public void setLastmockQtype(Object lastmockQtype) {
            this.lastmockQtype = lastmockQtype;
        }

        /**
         * Returns null when no user was set, so reading getNordezaUID through it needs a null
         * check first.
         */
        public RegUserBean getRegUser() {
            return regUser;
        }

        public void setRegUser(RegUserBean regUser) {
            this.regUser = regUser;
        }

        public Object getStudentAssignmentId() {
            return studentAssignmentId;
        }

        public void setStudentAssignmentId(Object studentAssignmentId) {
            this.studentAssignmentId = studentAssignmentId;
        }

        public MockPaperContentBean getMockPaperContent() {
            return mockPaperContent;
        }

        public void setMockPaperContent(MockPaperContentBean mockPaperContent) {
            this.mockPaperContent = mockPaperContent;
        }


        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }


        public int getTotalPoints() {
            return totalPoints;
        }

        public void setTotalPoints(int totalPoints) {
            this.totalPoints = totalPoints;
        }


        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }


        public Object getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(Object finishTime) {
            this.finishTime = finishTime;
        }


        public Object getTotalTimestamp() {
            return totalTimestamp;
        }

        public void setTotalTimestamp(Object totalTimestamp) {
            this.totalTimestamp = totalTimestamp;
        }


        public Object getOverall() {
            return overall;
        }

        public void setOverall(Object overall) {
            this.overall = overall;
        }


        public int getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(int totalTime) {
            this.totalTime = totalTime;
        }


        /**
         * The getter keeps the field's is prefix inside its name. Bean introspection strips is
         * from isIsSelf and reports the property as isSelf, which matches the field. A getter
         * named isSelf() would instead yield the property self.
         */
        public boolean isIsSelf() {
            return isSelf;
        }

        public void setIsSelf(boolean isSelf) {
            this.isSelf = isSelf;
        }

        /**
         * Paper content of the attempt. It holds three separate identifiers: its own id, paper_id,
         * and the id inside paper. No setter compares them, so code that joins on them cannot rely
         * on this class to have made them agree.
         */
        public static class MockPaperContentBean {

            private String id;
            private PaperBean paper;
            private String paper_id;
            /**
             * Summary rows stored apart from paper_tree_list; no index or key in this class links
             * a summary row to a module.
             */
            private List<PaperSummaryBean> paper_summary;
            private List<PaperTreeListBean> paper_tree_list;
            /**
             * A single object despite the list-like name; its two URL lists are read through
             * getSound_eng_urls and getPic_urls.
             */
            private PreloadingListBean preloading_list;

            public PreloadingListBean getPreloading_list() {
                return preloading_list;
            }

            public void setPreloading_list(PreloadingListBean preloading_list) {
                this.preloading_list = preloading_list;
            }

            public String getPaper_id() {
                return paper_id;
            }

            public void setPaper_id(String paper_id) {
                this.paper_id = paper_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Null if the header was never set, even when the tree and summaries are present,
             * since each field is filled on its own.
             */
            public PaperBean getPaper() {
                return paper;
            }

            public void setPaper(PaperBean paper) {
                this.paper = paper;
            }


            /**
             * Returns the held list itself, not a copy, so adding or removing entries through it
             * changes this bean. If it was never set, it is null rather than an empty list.
             */
            public List<PaperTreeListBean> getPaper_tree_list() {
                return paper_tree_list;
            }

            /**
             * Stores the given list reference, so later changes the caller makes to that list also
             * show here.
             */
            public void setPaper_tree_list(List<PaperTreeListBean> paper_tree_list) {
                this.paper_tree_list = paper_tree_list;
            }

            public List<PaperSummaryBean> getPaper_summary() {
                return paper_summary;
            }

            public void setPaper_summary(List<PaperSummaryBean> paper_summary) {
                this.paper_summary = paper_summary;
            }

            /**
             * One summary row. Its category is an int while QuestionBean.category is a String, so
             * comparing the two with equals fails even for matching digits: Integer 3 does not
             * equal the text 3 until one side is converted.
             */
            public static class PaperSummaryBean {

                private int category;
                private String name;
                /**
                 * Stored apart from question_id_list, so a quantity of 5 beside a list of 4 ids is
                 * kept as is; code that needs the count of listed ids must use the list's size.
                 */
                private int quantity;
                private List<String> question_id_list;
                /**
                 * Held as text, so summing rows needs parsing, and a null or non-numeric value
                 * makes Integer.parseInt or Double.parseDouble throw.
                 */
                private String total_score;

                public int getCategory() {
                    return category;
                }

                public void setCategory(int category) {
                    this.category = category;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getTotal_score() {
                    return total_score;
                }

                public void setTotal_score(String total_score) {
                    this.total_score = total_score;
                }

                public int getQuantity() {
                    return quantity;
                }

                public void setQuantity(int quantity) {
                    this.quantity = quantity;
                }


                /**
                 * Null when never set and not copied on return; looping over it needs a null
                 * check, and removing ids through it alters this row.
                 */
                public List<String> getQuestion_id_list() {
                    return question_id_list;
                }

                public void setQuestion_id_list(List<String> question_id_list) {
                    this.question_id_list = question_id_list;
                }

            }

            /**
             * One module of the paper tree. moduleInfo is the module header, section holds the
             * sections in list order, and moduleDesc holds untyped entries. The module's number
             * lives in moduleInfo.module_index, apart from this entry's index in paper_tree_list,
             * and nothing here keeps the two equal.
             */
            public static class PaperTreeListBean {

                /**
                 * Element type is Object, so each entry needs a runtime type check before use; the
                 * list itself is null when unset.
                 */
                private List<Object> moduleDesc;
                private ModuleInfoBean moduleInfo;
                private List<SectionBean> section;


                public ModuleInfoBean getModuleInfo() {
                    return moduleInfo;
                }

                public void setModuleInfo(ModuleInfoBean moduleInfo) {
                    this.moduleInfo = moduleInfo;
                }

                public List<Object> getModuleDesc() {
                    return moduleDesc;
                }

                public void setModuleDesc(List<Object> moduleDesc) {
                    this.moduleDesc = moduleDesc;
                }

                /**
                 * Sections come back in the order the list holds them; this class never sorts or
                 * reorders them.
                 */
                public List<SectionBean> getSection() {
                    return section;
                }

                public void setSection(List<SectionBean> section) {
                    this.section = section;
                }

                /**
                 * A section holding its questions in list order; sectionDesc, like moduleDesc, has
                 * untyped elements.
                 */
                public static class SectionBean {
                    private List<QuestionBean> question;
                    private List<Object> sectionDesc;

                    public List<Object> getSectionDesc() {
                        return sectionDesc;
                    }

                    public void setSectionDesc(List<Object> sectionDesc) {
                        this.sectionDesc = sectionDesc;
                    }

                    public List<QuestionBean> getQuestion() {
                        return question;
                    }

                    public void setQuestion(List<QuestionBean> question) {
                        this.question = question;
                    }

                    /**
                     * One question. Nearly every field is a String, including values that look
                     * numeric such as score, playnumber, playtime, answer_time and wait_time.
                     * Arithmetic on them therefore needs parsing, and a null or empty value fails
                     * to parse. The two Object fields, answer_type and path_id, and the
                     * Object-element lists pic_arr and skey_point_arr need runtime type checks.
                     */
                    public static class QuestionBean {

                        private String answer_time;
                        private Object answer_type;
                        /**
                         * Stored independently of the single audio_url; no method here derives one
                         * from the other or checks that the URL appears in the list.
                         */
                        private List<String> audio_arr;
                        private String audio_url;
                        private String category;
                        private String copy_source_qid;
                        private String copy_type;
                        private String created;
                        private String difficulty;
                        private String display;
                        private String engine_text;
                        /**
                         * Kept apart from the single engine_text; no method here splits or joins
                         * one into the other, so the two can disagree.
                         */
                        private List<String> engine_text_arr;
                        private String explained;
                        private String flag;
                        private String flag_auto;
                        private String flag_manually;
                        /**
                         * id and q_id are two separate identifiers with nothing here linking them;
                         * a match on one says nothing about the other.
                         */
                        private String id;
                        private String is_important;
                        private String month;
                        private String order_auxiliary;
                        private String order_time;
                        /**
                         * Held apart from the enclosing content's paper_id and the header's id; no
                         * setter checks that they agree.
                         */
                        private String pager_id;
                        private Object path_id;
                        private String pic;
                        private List<Object> pic_arr;
                        private String pid;
                        private String playnumber;
                        private String playtime;
                        /**
                         * A question's place in its section is its index in SectionBean.question.
                         * position is separate text, and sorting by it as a String puts 10 before
                         * 9, so numeric ordering needs parsing first.
                         */
                        private String position;
                        private String pro_source;
                        private String pro_type;
                        private String q_id;
                        private String q_type;
                        private String qname;
                        /**
                         * Text form of the points; two questions with 2 and 3 total 5 only after
                         * parsing, while string concatenation would give 23.
                         */
                        private String score;
                        private String skey_point;
                        /**
                         * Object elements, unlike the String elements of audio_arr and
                         * engine_text_arr, so each entry needs a type check before a cast.
                         */
                        private List<Object> skey_point_arr;
                        private String state;
                        private String stitle_type;
                        private String sub_category;
                        private String template_id;
                        private String title;
                        private String video_url;
                        private String wait_time;
                        private String year;

                        public String getId() {
                            return id;
                        }

                        public void setId(String id) {
                            this.id = id;
                        }

                        public String getQ_id() {
                            return q_id;
                        }

                        public void setQ_id(String q_id) {
                            this.q_id = q_id;
                        }
                        public String getPosition() {
                            return position;
                        }

                        public void setPosition(String position) {
                            this.position = position;
                        }

                        public String getTitle() {
                            return title;
                        }

                        public void setTitle(String title) {
                            this.title = title;
                        }
                        public String getStitle_type() {
                            return stitle_type;
                        }

                        public void setStitle_type(String stitle_type) {
                            this.stitle_type = stitle_type;
                        }

                        public String getAudio_url() {
                            return audio_url;
                        }

                        public void setAudio_url(String audio_url) {
                            this.audio_url = audio_url;
                        }

                        public String getVideo_url() {
                            return video_url;
                        }

                        public void setVideo_url(String video_url) {
                            this.video_url = video_url;
                        }

                        public String getPlaynumber() {
                            return playnumber;
                        }

                        public void setPlaynumber(String playnumber) {
                            this.playnumber = playnumber;
                        }
                        public String getPlaytime() {
                            return playtime;
                        }

                        public void setPlaytime(String playtime) {
                            this.playtime = playtime;
                        }

                        public String getAnswer_time() {
                            return answer_time;
                        }

                        public void setAnswer_time(String answer_time) {
                            this.answer_time = answer_time;
                        }

                        public String getWait_time() {
                            return wait_time;
                        }

                        public void setWait_time(String wait_time) {
                            this.wait_time = wait_time;
                        }

                        public String getOrder_time() {
                            return order_time;
                        }

                        public void setOrder_time(String order_time) {
                            this.order_time = order_time;
                        }
                        public String getDisplay() {
                            return display;
                        }

                        public void setDisplay(String display) {
                            this.display = display;
                        }
                        public String getPic() {
                            return pic;
                        }

                        public void setPic(String pic) {
                            this.pic = pic;
                        }

                        public String getQname() {
                            return qname;
                        }

                        public void setQname(String qname) {
                            this.qname = qname;
                        }
                        public String getCategory() {
                            return category;
                        }

                        public void setCategory(String category) {
                            this.category = category;
                        }

                        public String getSub_category() {
                            return sub_category;
                        }

                        public void setSub_category(String sub_category) {
                            this.sub_category = sub_category;
                        }

                        public String getFlag() {
                            return flag;
                        }

                        public void setFlag(String flag) {
                            this.flag = flag;
                        }

                        public String getPid() {
                            return pid;
                        }

                        public void setPid(String pid) {
                            this.pid = pid;
                        }
                        public String getQ_type() {
                            return q_type;
                        }

                        public void setQ_type(String q_type) {
                            this.q_type = q_type;
                        }
                        public String getEngine_text() {
                            return engine_text;
                        }

                        public void setEngine_text(String engine_text) {
                            this.engine_text = engine_text;
                        }

                        public String getExplained() {
                            return explained;
                        }

                        public void setExplained(String explained) {
                            this.explained = explained;
                        }

                        public String getSkey_point() {
                            return skey_point;
                        }

                        public void setSkey_point(String skey_point) {
                            this.skey_point = skey_point;
                        }
                        public String getDifficulty() {
                            return difficulty;
                        }

                        public void setDifficulty(String difficulty) {
                            this.difficulty = difficulty;
                        }

                        public String getPro_type() {
                            return pro_type;
                        }

                        public void setPro_type(String pro_type) {
                            this.pro_type = pro_type;
                        }

                        public String getIs_important() {
                            return is_important;
                        }

                        public void setIs_important(String is_important) {
                            this.is_important = is_important;
                        }
                        public String getPro_source() {
                            return pro_source;
                        }

                        public void setPro_source(String pro_source) {
                            this.pro_source = pro_source;
                        }

                        public String getTemplate_id() {
                            return template_id;
                        }

                        public void setTemplate_id(String template_id) {
                            this.template_id = template_id;
                        }
                        public String getOrder_auxiliary() {
                            return order_auxiliary;
                        }

                        public void setOrder_auxiliary(String order_auxiliary) {
                            this.order_auxiliary = order_auxiliary;
                        }

                        public String getYear() {
                            return year;
                        }

                        public void setYear(String year) {
                            this.year = year;
                        }
                        public String getMonth() {
                            return month;
                        }

                        public void setMonth(String month) {
                            this.month = month;
                        }
                        public String getCreated() {
                            return created;
                        }

                        public void setCreated(String created) {
                            this.created = created;
                        }

                        public String getState() {
                            return state;
                        }

                        public void setState(String state) {
                            this.state = state;
                        }
                        public String getCopy_type() {
                            return copy_type;
                        }

                        public void setCopy_type(String copy_type) {
                            this.copy_type = copy_type;
                        }

                        public String getCopy_source_qid() {
                            return copy_source_qid;
                        }

                        public void setCopy_source_qid(String copy_source_qid) {
                            this.copy_source_qid = copy_source_qid;
                        }

                        public Object getPath_id() {
                            return path_id;
                        }

                        public void setPath_id(Object path_id) {
                            this.path_id = path_id;
                        }

                        /**
                         * Returns whatever runtime type was stored, or null; callers must check
                         * with instanceof before casting.
                         */
                        public Object getAnswer_type() {
                            return answer_type;
                        }

                        public void setAnswer_type(Object answer_type) {
                            this.answer_type = answer_type;
                        }
                        public String getPager_id() {
                            return pager_id;
                        }

                        public void setPager_id(String pager_id) {
                            this.pager_id = pager_id;
                        }

                        public String getFlag_auto() {
                            return flag_auto;
                        }

                        public void setFlag_auto(String flag_auto) {
                            this.flag_auto = flag_auto;
                        }

                        public String getFlag_manually() {
                            return flag_manually;
                        }

                        public void setFlag_manually(String flag_manually) {
                            this.flag_manually = flag_manually;
                        }
                        public String getScore() {
                            return score;
                        }

                        public void setScore(String score) {
                            this.score = score;
                        }

                        /**
                         * Returns the held list, null when unset; edits through it change this
                         * question.
                         */
                        public List<String> getAudio_arr() {
                            return audio_arr;
                        }

                        public void setAudio_arr(List<String> audio_arr) {
                            this.audio_arr = audio_arr;
                        }

                        public List<Object> getPic_arr() {
                            return pic_arr;
                        }

                        public void setPic_arr(List<Object> pic_arr) {
                            this.pic_arr = pic_arr;
                        }

                        public List<String> getEngine_text_arr() {
                            return engine_text_arr;
                        }

                        public void setEngine_text_arr(List<String> engine_text_arr) {
                            this.engine_text_arr = engine_text_arr;
                        }

                        public List<Object> getSkey_point_arr() {
                            return skey_point_arr;
                        }

                        public void setSkey_point_arr(List<Object> skey_point_arr) {
                            this.skey_point_arr = skey_point_arr;
                        }
                    }
                }

                /**
                 * Header of one module. It repeats several question-level fields at module level
                 * (title, pic, stitle_type, audio and video URLs, playnumber, playtime, score,
                 * display), each set apart from the questions' own values. module_index is its
                 * only int field. An unset index reads 0, which cannot be told apart from a real
                 * index of 0.
                 */
                public static class ModuleInfoBean {

                    private String id;
                    private String paper_id;
                    private String flag;
                    private String title;
                    private String pic;
                    private String stitle_type;
                    private String audio_url;
                    private String playnumber;
                    private String playtime;
                    private String score;
                    private String display;
                    /**
                     * Separate from title. Its accessors are get_title and set_title, so
                     * introspection strips get and reports the property as _title, the same as the
                     * field, because the leading underscore is unchanged by lowercasing.
                     */
                    private String _title;
                    private String video_url;
                    /**
                     * Text, unlike the int module_index beside it; nothing here compares it to the
                     * header's total_time or the attempt's totalTime.
                     */
                    private String module_total_time;
                    private int module_index;
                    private List<String> audio_arr;
                    private List<Object> pic_arr;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getPaper_id() {
                        return paper_id;
                    }

                    public void setPaper_id(String paper_id) {
                        this.paper_id = paper_id;
                    }
                    public String getFlag() {
                        return flag;
                    }

                    public void setFlag(String flag) {
                        this.flag = flag;
                    }
                    public String getTitle() {
                        return title;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public String getPic() {
                        return pic;
                    }

                    public void setPic(String pic) {
                        this.pic = pic;
                    }

                    public String getStitle_type() {
                        return stitle_type;
                    }

                    public void setStitle_type(String stitle_type) {
                        this.stitle_type = stitle_type;
                    }
                    public String getAudio_url() {
                        return audio_url;
                    }

                    public void setAudio_url(String audio_url) {
                        this.audio_url = audio_url;
                    }

                    public String getPlaynumber() {
                        return playnumber;
                    }

                    public void setPlaynumber(String playnumber) {
                        this.playnumber = playnumber;
                    }

                    public String getPlaytime() {
                        return playtime;
                    }

                    public void setPlaytime(String playtime) {
                        this.playtime = playtime;
                    }

                    public String getScore() {
                        return score;
                    }

                    public void setScore(String score) {
                        this.score = score;
                    }

                    public String getDisplay() {
                        return display;
                    }

                    public void setDisplay(String display) {
                        this.display = display;
                    }


                    public String get_title() {
                        return _title;
                    }

                    public void set_title(String _title) {
                        this._title = _title;
                    }
                    public String getVideo_url() {
                        return video_url;
                    }

                    public void setVideo_url(String video_url) {
                        this.video_url = video_url;
                    }
                    public String getModule_total_time() {
                        return module_total_time;
                    }

                    public void setModule_total_time(String module_total_time) {
                        this.module_total_time = module_total_time;
                    }
                    public int getModule_index() {
                        return module_index;
                    }

                    public void setModule_index(int module_index) {
                        this.module_index = module_index;
                    }
                    public List<String> getAudio_arr() {
                        return audio_arr;
                    }

                    public void setAudio_arr(List<String> audio_arr) {
                        this.audio_arr = audio_arr;
                    }

                    public List<Object> getPic_arr() {
                        return pic_arr;
                    }

                    public void setPic_arr(List<Object> pic_arr) {
                        this.pic_arr = pic_arr;
                    }
                }
            }

            /**
             * Paper header with every field held as text, counts and times included.
             * total_question and total_question_num are two separate strings. Neither is kept in
             * step with the attempt's int totalQuestion or with the questions actually present in
             * paper_tree_list.
             */
            public static class PaperBean {

                private String aname;
                private String app_id;
                private String area_code;
                private String atype;
                private String auditing;
                private String category;
                private String comment;
                private String create_mode;
                private String create_time;
                private String etype;
                /**
                 * Plain text; nothing in this class resolves it to another PaperBean.
                 */
                private String father_paper_id;
                private String id;
                /**
                 * Held as a String rather than a boolean, so a check on it must compare text. An
                 * unset value reads null, so calling equals on a string literal, with this value
                 * as the argument, avoids a NullPointerException.
                 */
                private String is_del;
                private String memo;
                private String paper_lock;
                private String partyear;
                private String period;
                private String pmonth;
                private String process_control;
                private String sort;
                private String state;
                private String stype;
                /**
                 * total_score and total_time are text like the other header numbers; parsing a
                 * null or non-numeric value throws, so callers need a fallback.
                 */
                private String total_score;
                private String total_time;
                private String update_time;
                private String total_question;
                private String total_question_num;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAname() {
                    return aname;
                }

                public void setAname(String aname) {
                    this.aname = aname;
                }

                public String getCategory() {
                    return category;
                }

                public void setCategory(String category) {
                    this.category = category;
                }

                public String getFather_paper_id() {
                    return father_paper_id;
                }

                public void setFather_paper_id(String father_paper_id) {
                    this.father_paper_id = father_paper_id;
                }



                public String getAtype() {
                    return atype;
                }

                public void setAtype(String atype) {
                    this.atype = atype;
                }



                public String getStype() {
                    return stype;
                }

                public void setStype(String stype) {
                    this.stype = stype;
                }

                public String getArea_code() {
                    return area_code;
                }

                public void setArea_code(String area_code) {
                    this.area_code = area_code;
                }
                public String getPartyear() {
                    return partyear;
                }

                public void setPartyear(String partyear) {
                    this.partyear = partyear;
                }

                public String getPmonth() {
                    return pmonth;
                }

                public void setPmonth(String pmonth) {
                    this.pmonth = pmonth;
                }

                public String getPeriod() {
                    return period;
                }

                public void setPeriod(String period) {
                    this.period = period;
                }

                public String getEtype() {
                    return etype;
                }

                public void setEtype(String etype) {
                    this.etype = etype;
                }
                public String getAuditing() {
                    return auditing;
                }

                public void setAuditing(String auditing) {
                    this.auditing = auditing;
                }

                public String getIs_del() {
                    return is_del;
                }

                public void setIs_del(String is_del) {
                    this.is_del = is_del;
                }

                public String getPaper_lock() {
                    return paper_lock;
                }

                public void setPaper_lock(String paper_lock) {
                    this.paper_lock = paper_lock;
                }

                public String getCreate_mode() {
                    return create_mode;
                }

                public void setCreate_mode(String create_mode) {
                    this.create_mode = create_mode;
                }

                public String getTotal_score() {
                    return total_score;
                }

                public void setTotal_score(String total_score) {
                    this.total_score = total_score;
                }

                public String getTotal_time() {
                    return total_time;
                }

                public void setTotal_time(String total_time) {
                    this.total_time = total_time;
                }

                public String getTotal_question() {
                    return total_question;
                }

                public void setTotal_question(String total_question) {
                    this.total_question = total_question;
                }

                public String getProcess_control() {
                    return process_control;
                }

                public void setProcess_control(String process_control) {
                    this.process_control = process_control;
                }

                public String getApp_id() {
                    return app_id;
                }

                public void setApp_id(String app_id) {
                    this.app_id = app_id;
                }
                public String getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(String create_time) {
                    this.create_time = create_time;
                }

                public String getUpdate_time() {
                    return update_time;
                }

                public void setUpdate_time(String update_time) {
                    this.update_time = update_time;
                }

                public String getMemo() {
                    return memo;
                }

                public void setMemo(String memo) {
                    this.memo = memo;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getState() {
                    return state;
                }

                public void setState(String state) {
                    this.state = state;
                }

                public String getComment() {
                    return comment;
                }

                public void setComment(String comment) {
                    this.comment = comment;
                }

                public String getTotal_question_num() {
                    return total_question_num;
                }

                public void setTotal_question_num(String total_question_num) {
                    this.total_question_num = total_question_num;
                }
            }

            /**
             * Two independent URL lists that are not linked by index. Each can be null or empty,
             * and the two states differ, so a loop over either list needs a null check first.
             */
            public static class PreloadingListBean {
                private List<String> sound_eng_urls;
                private List<String> pic_urls;

                public List<String> getSound_eng_urls() {
                    return sound_eng_urls;
                }

                public void setSound_eng_urls(List<String> sound_eng_urls) {
                    this.sound_eng_urls = sound_eng_urls;
                }

                public List<String> getPic_urls() {
                    return pic_urls;
                }

                public void setPic_urls(List<String> pic_urls) {
                    this.pic_urls = pic_urls;
                }
            }
        }

        /**
         * User of the attempt. nordezaUID is an int, so it holds only values within the 32-bit
         * signed range and reads 0 when never set.
         */
        public static class RegUserBean {

            private int nordezaUID;
            /**
             * Null when never set; the setter accepts empty text as well.
             */
            private String nickname;

            public int getNordezaUID() {
                return nordezaUID;
            }

            /**
             * Takes an int, so a caller holding a long id must narrow it, and a value above
             * 2147483647 wraps on the cast: (int) 2147483648L becomes -2147483648.
             */
            public void setNordezaUID(int nordezaUID) {
                this.nordezaUID = nordezaUID;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
