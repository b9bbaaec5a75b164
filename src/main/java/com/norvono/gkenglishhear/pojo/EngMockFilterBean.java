/*
 * Holds the three filter option lists for mock tests inside one wrapper object, and every option
 * is an integer id paired with a display name. The region, grade and type lists each get their own
 * class even though the shapes match, so an option object from one list cannot be put into another
 * list.
 */
package com.norvono.gkenglishhear.pojo;

import java.util.List;

/**
 * my_mockBaseInfo：模考筛选条件（地区、年级、类型）
 */
public class EngMockFilterBean {
    private MyMockBaseInfoBean my_mockBaseInfo;

    public MyMockBaseInfoBean getMy_mockBaseInfo() {
        return my_mockBaseInfo;
    }

    public void setMy_mockBaseInfo(MyMockBaseInfoBean my_mockBaseInfo) {
        this.my_mockBaseInfo = my_mockBaseInfo;
    }

    /**
     * Any of the three lists left unset stays null rather than empty, so each one needs a null
     * check before iterating.
     */
    public static class MyMockBaseInfoBean {
        private List<MockRegionsBean> mockRegions;
        private List<MockGradesBean> mockGrades;
        private List<MockTypesBean> mockTypes;

        public List<MockRegionsBean> getMockRegions() {
            return mockRegions;
        }

        public void setMockRegions(List<MockRegionsBean> mockRegions) {
            this.mockRegions = mockRegions;
        }

        public List<MockGradesBean> getMockGrades() {
            return mockGrades;
        }

        public void setMockGrades(List<MockGradesBean> mockGrades) {
            this.mockGrades = mockGrades;
        }

        public List<MockTypesBean> getMockTypes() {
            return mockTypes;
        }

        public void setMockTypes(List<MockTypesBean> mockTypes) {
            this.mockTypes = mockTypes;
        }

        public static class MockRegionsBean {
            /**
             * A primitive int, so an option whose id was never set reads as 0 and cannot be told
             * apart from a real id of 0.
             */
            private int region_id;
            private String region_name;

            public int getRegion_id() {
                return region_id;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }
        }

        public static class MockGradesBean {
            /**
             * Same rule as region_id: an unset grade_id reads as 0.
             */
            private int grade_id;
            private String grade_name;

            public int getGrade_id() {
                return grade_id;
            }

            public void setGrade_id(int grade_id) {
                this.grade_id = grade_id;
            }

            public String getGrade_name() {
                return grade_name;
            }

            public void setGrade_name(String grade_name) {
                this.grade_name = grade_name;
            }
        }

        public static class MockTypesBean {
            /**
             * As with the other ids, an unset type_id reads as 0.
             */
            private int type_id;
            private String type_name;

            public int getType_id() {
                return type_id;
            }

            public void setType_id(int type_id) {
                this.type_id = type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public void setType_name(String type_name) {
                this.type_name = type_name;
            }
        }
    }
}
