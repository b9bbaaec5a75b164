/*
 * Holds a fixed JSON text for one special-topic page and the courses listed under it, kept as a
 * single string constant rather than built or fetched at run time. Nothing here parses or checks
 * it: callers read the static field directly and hand it to whatever JSON reader they use. The
 * top-level object has four kinds of key: a "special" record for the topic, a "list" array of
 * seven course links, a "scopeList" array of filter groups, and two keys prefixed with "_php_".
 */
package com.nordeza.gkwxhd.ui.activity;

/**
 * Has no constructor, methods or instance state, so its only use is through the static field
 * below. Instances carry nothing.
 */
public class AggregatePagesJson {
    public static String json = "{\n" +
            "        \"special\": {\n" +
            "            \"id\": 43,\n" +
            "            \"title\": \"初高中衔接课\",\n" +
            "            \"banner\": \"https://img.cdn.example/market/outImg/1517565465527.JPG\",\n" +
            "            \"img_show\": \"https://img.cdn.example/market/outImg/1540887413561.JPG\",\n" +
            "            \"scope\": \"[\\\"年级\\\"]\",\n" +
            "            \"keyword\": \"初高中衔接课\",\n" +
            "            \"description\": \"初高中衔接课系列课程共包括7个课程，可以帮初中同学提前预习高中重点知识，提前为上高中做准备。\",\n" +
            "            \"newlives\": \"\",\n" +
            "            \"link\": \"xianjieke\",\n" +
            "            \"is_public\": 1,\n" +
            "            \"is_all_free\": 0,\n" +
            "            \"tagId\": 114,\n" +
            "            \"created_at\": \"2017-12-27T05:46:37.000Z\"\n" +
            "        },\n" +
            "        \"list\": [\n" +
            "            {\n" +
            "                \"tagID\": 114,\n" +
            "                \"linkID\": 24364,\n" +
            "                \"weight\": 0,\n" +
            "                \"course\": {\n" +
            "                    \"id\": 24364,\n" +
            "                    \"is_zhibo\": 1,\n" +
            "                    \"grade_id\": 9,\n" +
            "                    \"subject_id\": 1,\n" +
            "                    \"teacher_id\": 264,\n" +
            "                    \"title_pic\": \"Fl-xUF_D4xa4hbxg8XZW7xXJOpQP\",\n" +
            "                    \"tongbu_id\": 0,\n" +
            "                    \"views\": 18448,\n" +
            "                    \"name\": \"语文初高中衔接课\",\n" +
            "                    \"marked_price\": 128,\n" +
            "                    \"grade\": {\n" +
            "                        \"id\": 9,\n" +
            "                        \"name\": \"九年级\"\n" +
            "                    },\n" +
            "                    \"subject\": {\n" +
            "                        \"name\": \"语文\"\n" +
            "                    },\n" +
            "                    \"tongbu\": null,\n" +
            "                    \"tags\": [\n" +
            "                        {\n" +
            "                            \"id\": 114,\n" +
            "                            \"code\": \"xianjieke\",\n" +
            "                            \"name\": \"初高中衔接课\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 114,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24364,\n" +
            "                                \"weight\": 0,\n" +
            "                                \"created_at\": \"2017-12-27T05:43:48.000Z\",\n" +
            "                                \"updated_at\": \"2017-12-27T05:43:48.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 147,\n" +
            "                            \"code\": \"zzhjy\",\n" +
            "                            \"name\": \"示例教育-推荐课程\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 147,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24364,\n" +
            "                                \"weight\": 11,\n" +
            "                                \"created_at\": \"2018-01-20T03:42:50.000Z\",\n" +
            "                                \"updated_at\": \"2018-01-20T03:42:50.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 172,\n" +
            "                            \"code\": \"tese10\",\n" +
            "                            \"name\": \"特色课程N10\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 172,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24364,\n" +
            "                                \"weight\": 3,\n" +
            "                                \"created_at\": \"2019-11-08T09:59:01.000Z\",\n" +
            "                                \"updated_at\": \"2019-11-08T09:59:01.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"teacher\": {\n" +
            "                        \"teacher_name\": \"示例名师团队\"\n" +
            "                    },\n" +
            "                    \"live_public\": null\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"tagID\": 114,\n" +
            "                \"linkID\": 24359,\n" +
            "                \"weight\": 1,\n" +
            "                \"course\": {\n" +
            "                    \"id\": 24359,\n" +
            "                    \"is_zhibo\": 1,\n" +
            "                    \"grade_id\": 9,\n" +
            "                    \"subject_id\": 3,\n" +
            "                    \"teacher_id\": 264,\n" +
            "                    \"title_pic\": \"FsQuQoTjYgT-heGn8hpvKBpL8yax\",\n" +
            "                    \"tongbu_id\": 0,\n" +
            "                    \"views\": 20374,\n" +
            "                    \"name\": \"英语初高中衔接课\",\n" +
            "                    \"marked_price\": 238,\n" +
            "                    \"grade\": {\n" +
            "                        \"id\": 9,\n" +
            "                        \"name\": \"九年级\"\n" +
            "                    },\n" +
            "                    \"subject\": {\n" +
            "                        \"name\": \"英语\"\n" +
            "                    },\n" +
            "                    \"tongbu\": null,\n" +
            "                    \"tags\": [\n" +
            "                        {\n" +
            "                            \"id\": 114,\n" +
            "                            \"code\": \"xianjieke\",\n" +
            "                            \"name\": \"初高中衔接课\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 114,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24359,\n" +
            "                                \"weight\": 1,\n" +
            "                                \"created_at\": \"2017-12-27T05:44:09.000Z\",\n" +
            "                                \"updated_at\": \"2017-12-27T05:44:09.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 147,\n" +
            "                            \"code\": \"zzhjy\",\n" +
            "                            \"name\": \"示例教育-推荐课程\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 147,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24359,\n" +
            "                                \"weight\": 12,\n" +
            "                                \"created_at\": \"2018-01-20T03:42:53.000Z\",\n" +
            "                                \"updated_at\": \"2018-01-20T03:42:53.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 274,\n" +
            "                            \"code\": \"zhilianxue\",\n" +
            "                            \"name\": \"样例学堂课程\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 274,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24359,\n" +
            "                                \"weight\": 54,\n" +
            "                                \"created_at\": \"2019-10-30T05:56:46.000Z\",\n" +
            "                                \"updated_at\": \"2019-10-30T05:56:46.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 172,\n" +
            "                            \"code\": \"tese10\",\n" +
            "                            \"name\": \"特色课程N10\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 172,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24359,\n" +
            "                                \"weight\": 0,\n" +
            "                                \"created_at\": \"2019-11-08T09:58:58.000Z\",\n" +
            "                                \"updated_at\": \"2019-11-08T09:58:58.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"teacher\": {\n" +
            "                        \"teacher_name\": \"示例名师团队\"\n" +
            "                    },\n" +
            "                    \"live_public\": null\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"tagID\": 114,\n" +
            "                \"linkID\": 24361,\n" +
            "                \"weight\": 2,\n" +
            "                \"course\": {\n" +
            "                    \"id\": 24361,\n" +
            "                    \"is_zhibo\": 1,\n" +
            "                    \"grade_id\": 9,\n" +
            "                    \"subject_id\": 2,\n" +
            "                    \"teacher_id\": 264,\n" +
            "                    \"title_pic\": \"Fmaym9-yhwB1WJAo8KLi_BGDtYVX\",\n" +
            "                    \"tongbu_id\": 0,\n" +
            "                    \"views\": 21016,\n" +
            "                    \"name\": \"数学初高中衔接课\",\n" +
            "                    \"marked_price\": 128,\n" +
            "                    \"grade\": {\n" +
            "                        \"id\": 9,\n" +
            "                        \"name\": \"九年级\"\n" +
            "                    },\n" +
            "                    \"subject\": {\n" +
            "                        \"name\": \"数学\"\n" +
            "                    },\n" +
            "                    \"tongbu\": null,\n" +
            "                    \"tags\": [\n" +
            "                        {\n" +
            "                            \"id\": 114,\n" +
            "                            \"code\": \"xianjieke\",\n" +
            "                            \"name\": \"初高中衔接课\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 114,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24361,\n" +
            "                                \"weight\": 2,\n" +
            "                                \"created_at\": \"2017-12-27T05:44:15.000Z\",\n" +
            "                                \"updated_at\": \"2017-12-27T05:44:15.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 172,\n" +
            "                            \"code\": \"tese10\",\n" +
            "                            \"name\": \"特色课程N10\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 172,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24361,\n" +
            "                                \"weight\": 2,\n" +
            "                                \"created_at\": \"2019-11-08T09:59:00.000Z\",\n" +
            "                                \"updated_at\": \"2019-11-08T09:59:00.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"teacher\": {\n" +
            "                        \"teacher_name\": \"示例名师团队\"\n" +
            "                    },\n" +
            "                    \"live_public\": null\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"tagID\": 114,\n" +
            "                \"linkID\": 24360,\n" +
            "                \"weight\": 3,\n" +
            "                \"course\": {\n" +
            "                    \"id\": 24360,\n" +
            "                    \"is_zhibo\": 1,\n" +
            "                    \"grade_id\": 9,\n" +
            "                    \"subject_id\": 4,\n" +
            "                    \"teacher_id\": 264,\n" +
            "                    \"title_pic\": \"Fg3kmJwn0xuioXUkqzN6aZyvN0gU\",\n" +
            "                    \"tongbu_id\": 0,\n" +
            "                    \"views\": 17229,\n" +
            "                    \"name\": \"物理初高中衔接课\",\n" +
            "                    \"marked_price\": 135,\n" +
            "                    \"grade\": {\n" +
            "                        \"id\": 9,\n" +
            "                        \"name\": \"九年级\"\n" +
            "                    },\n" +
            "                    \"subject\": {\n" +
            "                        \"name\": \"物理\"\n" +
            "                    },\n" +
            "                    \"tongbu\": null,\n" +
            "                    \"tags\": [\n" +
            "                        {\n" +
            "                            \"id\": 114,\n" +
            "                            \"code\": \"xianjieke\",\n" +
            "                            \"name\": \"初高中衔接课\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 114,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24360,\n" +
            "                                \"weight\": 3,\n" +
            "                                \"created_at\": \"2017-12-27T05:44:20.000Z\",\n" +
            "                                \"updated_at\": \"2017-12-27T05:44:20.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 172,\n" +
            "                            \"code\": \"tese10\",\n" +
            "                            \"name\": \"特色课程N10\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 172,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24360,\n" +
            "                                \"weight\": 4,\n" +
            "                                \"created_at\": \"2019-11-08T09:59:02.000Z\",\n" +
            "                                \"updated_at\": \"2019-11-08T09:59:02.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"teacher\": {\n" +
            "                        \"teacher_name\": \"示例名师团队\"\n" +
            "                    },\n" +
            "                    \"live_public\": null\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"tagID\": 114,\n" +
            "                \"linkID\": 24363,\n" +
            "                \"weight\": 4,\n" +
            "                \"course\": {\n" +
            "                    \"id\": 24363,\n" +
            "                    \"is_zhibo\": 1,\n" +
            "                    \"grade_id\": 9,\n" +
            "                    \"subject_id\": 5,\n" +
            "                    \"teacher_id\": 264,\n" +
            "                    \"title_pic\": \"FugX9q4ojq4TGA54T_5uo7iUDjpr\",\n" +
            "                    \"tongbu_id\": 0,\n" +
            "                    \"views\": 17412,\n" +
            "                    \"name\": \"化学初高中衔接课\",\n" +
            "                    \"marked_price\": 138,\n" +
            "                    \"grade\": {\n" +
            "                        \"id\": 9,\n" +
            "                        \"name\": \"九年级\"\n" +
            "                    },\n" +
            "                    \"subject\": {\n" +
            "                        \"name\": \"化学\"\n" +
            "                    },\n" +
            "                    \"tongbu\": null,\n" +
            "                    \"tags\": [\n" +
            "                        {\n" +
            "                            \"id\": 114,\n" +
            "                            \"code\": \"xianjieke\",\n" +
            "                            \"name\": \"初高中衔接课\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 114,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24363,\n" +
            "                                \"weight\": 4,\n" +
            "                                \"created_at\": \"2017-12-27T05:44:24.000Z\",\n" +
            "                                \"updated_at\": \"2017-12-27T05:44:24.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 172,\n" +
            "                            \"code\": \"tese10\",\n" +
            "                            \"name\": \"特色课程N10\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 172,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24363,\n" +
            "                                \"weight\": 5,\n" +
            "                                \"created_at\": \"2019-11-08T09:59:03.000Z\",\n" +
            "                                \"updated_at\": \"2019-11-08T09:59:03.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"teacher\": {\n" +
            "                        \"teacher_name\": \"示例名师团队\"\n" +
            "                    },\n" +
            "                    \"live_public\": null\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"tagID\": 114,\n" +
            "                \"linkID\": 24358,\n" +
            "                \"weight\": 5,\n" +
            "                \"course\": {\n" +
            "                    \"id\": 24358,\n" +
            "                    \"is_zhibo\": 1,\n" +
            "                    \"grade_id\": 9,\n" +
            "                    \"subject_id\": 6,\n" +
            "                    \"teacher_id\": 264,\n" +
            "                    \"title_pic\": \"FuDOdcaQpXUNXmaLrxGLUFQFK74y\",\n" +
            "                    \"tongbu_id\": 0,\n" +
            "                    \"views\": 16494,\n" +
            "                    \"name\": \"生物初高中衔接课\",\n" +
            "                    \"marked_price\": 160,\n" +
            "                    \"grade\": {\n" +
            "                        \"id\": 9,\n" +
            "                        \"name\": \"九年级\"\n" +
            "                    },\n" +
            "                    \"subject\": {\n" +
            "                        \"name\": \"生物\"\n" +
            "                    },\n" +
            "                    \"tongbu\": null,\n" +
            "                    \"tags\": [\n" +
            "                        {\n" +
            "                            \"id\": 114,\n" +
            "                            \"code\": \"xianjieke\",\n" +
            "                            \"name\": \"初高中衔接课\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 114,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24358,\n" +
            "                                \"weight\": 5,\n" +
            "                                \"created_at\": \"2017-12-27T05:44:37.000Z\",\n" +
            "                                \"updated_at\": \"2017-12-27T05:44:37.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 172,\n" +
            "                            \"code\": \"tese10\",\n" +
            "                            \"name\": \"特色课程N10\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 172,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24358,\n" +
            "                                \"weight\": 6,\n" +
            "                                \"created_at\": \"2019-11-08T09:59:04.000Z\",\n" +
            "                                \"updated_at\": \"2019-11-08T09:59:04.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"teacher\": {\n" +
            "                        \"teacher_name\": \"示例名师团队\"\n" +
            "                    },\n" +
            "                    \"live_public\": null\n" +
            "                }\n" +
            "            },\n" +
            "            {\n" +
            "                \"tagID\": 114,\n" +
            "                \"linkID\": 24362,\n" +
            "                \"weight\": 6,\n" +
            "                \"course\": {\n" +
            "                    \"id\": 24362,\n" +
            "                    \"is_zhibo\": 1,\n" +
            "                    \"grade_id\": 9,\n" +
            "                    \"subject_id\": 27,\n" +
            "                    \"teacher_id\": 264,\n" +
            "                    \"title_pic\": \"FmXvWV9s8vesgHQbNKFK-4vO0F38\",\n" +
            "                    \"tongbu_id\": 0,\n" +
            "                    \"views\": 14883,\n" +
            "                    \"name\": \"地理初高中衔接课\",\n" +
            "                    \"marked_price\": 128,\n" +
            "                    \"grade\": {\n" +
            "                        \"id\": 9,\n" +
            "                        \"name\": \"九年级\"\n" +
            "                    },\n" +
            "                    \"subject\": {\n" +
            "                        \"name\": \"地理\"\n" +
            "                    },\n" +
            "                    \"tongbu\": null,\n" +
            "                    \"tags\": [\n" +
            "                        {\n" +
            "                            \"id\": 114,\n" +
            "                            \"code\": \"xianjieke\",\n" +
            "                            \"name\": \"初高中衔接课\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 114,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24362,\n" +
            "                                \"weight\": 6,\n" +
            "                                \"created_at\": \"2017-12-27T05:44:48.000Z\",\n" +
            "                                \"updated_at\": \"2017-12-27T05:44:48.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        },\n" +
            "                        {\n" +
            "                            \"id\": 172,\n" +
            "                            \"code\": \"tese10\",\n" +
            "                            \"name\": \"特色课程N10\",\n" +
            "                            \"tag_link\": {\n" +
            "                                \"tagID\": 172,\n" +
            "                                \"taggable\": \"course\",\n" +
            "                                \"linkID\": 24362,\n" +
            "                                \"weight\": 7,\n" +
            "                                \"created_at\": \"2019-11-08T09:59:05.000Z\",\n" +
            "                                \"updated_at\": \"2019-11-08T09:59:05.000Z\",\n" +
            "                                \"deleted_at\": null\n" +
            "                            }\n" +
            "                        }\n" +
            "                    ],\n" +
            "                    \"teacher\": {\n" +
            "                        \"teacher_name\": \"示例名师团队\"\n" +
            "                    },\n" +
            "                    \"live_public\": null\n" +
            "                }\n" +
            "            }\n" +
            "        ],\n" +
            "        \"scopeList\": [\n" +
            "            {\n" +
            "                \"name\": \"年级\",\n" +
            "                \"list\": [\n" +
            "                    \"一年级\",\n" +
            "                    \"二年级\",\n" +
            "                    \"三年级\",\n" +
            "                    \"四年级\",\n" +
            "                    \"五年级\",\n" +
            "                    \"六年级\",\n" +
            "                    \"七年级\",\n" +
            "                    \"八年级\",\n" +
            "                    \"九年级\"\n" +
            "                ]\n" +
            "            },\n" +
            "            {\n" +
            "                \"name\": \"科目\",\n" +
            "                \"list\": [\n" +
            "                    \"语文\",\n" +
            "                    \"英语\"\n" +
            "                ]\n" +
            "            }\n" +
            "        ],\n" +
            "        \"_php_hintMsg\": \" not need hide\",\n" +
            "        \"_php_user\": 0\n" +
            "    }";
}
