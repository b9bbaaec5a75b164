/*
 * Maps school grades and subjects between numeric ids and Chinese names using fixed tables that
 * are built fresh on each call. getGradeList holds grades 1 to 12, with each grade's id equal to
 * its position plus one. getHomeVipGradeList, getGradeName and getGradeId all index or search that
 * list. The string lists split the same grades into primary, junior and senior sets, which getXD
 * uses to name a grade's school stage. returnSubject and getSubjectName are separate code tables
 * with their own numbering and are not inverses of each other.
 */
package com.nordeza.gkwxhd.util;

import android.text.TextUtils;

import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.utils.SPUtils;
import com.cytaren.base.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级
 */
public class GradeUtil {
    /**
     * -年级
     *
     * @return
     */
    public static List<WhyBean> getGradeList() {
        // Ids run from 1 to 12 in order, so the entry with id n sits at index n-1, and
        // getHomeVipGradeList and getGradeName rely on this.
        List<WhyBean> gradeNameList = new ArrayList<>();
        WhyBean gradeOne = new WhyBean(1, "一年级");
        gradeNameList.add(gradeOne);
        WhyBean gradeTwo = new WhyBean(2, "二年级");
        gradeNameList.add(gradeTwo);
        WhyBean gradeThree = new WhyBean(3, "三年级");
        gradeNameList.add(gradeThree);
        WhyBean gradeFour = new WhyBean(4, "四年级");
        gradeNameList.add(gradeFour);
        WhyBean gradeFive = new WhyBean(5, "五年级");
        gradeNameList.add(gradeFive);

        WhyBean gradeSix = new WhyBean(6, "六年级");
        gradeNameList.add(gradeSix);
        WhyBean gradeSeven = new WhyBean(7, "七年级");
        gradeNameList.add(gradeSeven);
        WhyBean gradeEight = new WhyBean(8, "八年级");
        gradeNameList.add(gradeEight);
        WhyBean gradeNine = new WhyBean(9, "九年级");
        gradeNameList.add(gradeNine);
        WhyBean seniorOne = new WhyBean(10, "高一");
        gradeNameList.add(seniorOne);

        WhyBean seniorTwo = new WhyBean(11, "高二");
        gradeNameList.add(seniorTwo);
        WhyBean seniorThree = new WhyBean(12, "高三");
        gradeNameList.add(seniorThree);
        return gradeNameList;
    }

    /**
     * Vip年级集合
     *
     * @param gradeList
     * @return
     */
    public static List<WhyBean> getHomeVipGradeList(List<Integer> gradeList) {
        // Each id must be 1 to 12, or get throws IndexOutOfBoundsException; for example, [7, 10]
        // marks 七年级 and 高一. A duplicate id only sets the flag again, and because the list is new
        // each call, marks never carry over between calls.
        List<WhyBean> gradeNameList = getGradeList();
        for (Integer id : gradeList) {
            gradeNameList.get(id - 1).setVipGrade(true);
        }
        return gradeNameList;
    }

    /**
     * Returns only 一年级 through 九年级; the three senior grades are left out.
     */
    public static List<String> getALLGradeList() {
        List<String> gradeNameList = new ArrayList<>();
        String gradeOne = "一年级";
        gradeNameList.add(gradeOne);
        String gradeTwo = "二年级";
        gradeNameList.add(gradeTwo);
        String gradeThree = "三年级";
        gradeNameList.add(gradeThree);
        String gradeFour = "四年级";
        gradeNameList.add(gradeFour);
        String gradeFive = "五年级";
        gradeNameList.add(gradeFive);

        String gradeSix = "六年级";
        gradeNameList.add(gradeSix);
        String gradeSeven = "七年级";
        gradeNameList.add(gradeSeven);
        String gradeEight = "八年级";
        gradeNameList.add(gradeEight);
        String gradeNine = "九年级";
        gradeNameList.add(gradeNine);
        return gradeNameList;
    }

    /**
     * --一年级至高三的年级
     *
     * @return
     */
    public static List<String> getXXGradeList() {
        // The twelve names follow the same order as getGradeList, so index i matches grade id i+1.
        List<String> gradeNameList = new ArrayList<>();
        String gradeOne = "一年级";
        gradeNameList.add(gradeOne);
        String gradeTwo = "二年级";
        gradeNameList.add(gradeTwo);
        String gradeThree = "三年级";
        gradeNameList.add(gradeThree);
        String gradeFour = "四年级";
        gradeNameList.add(gradeFour);
        String gradeFive = "五年级";
        gradeNameList.add(gradeFive);

        String gradeSix = "六年级";
        gradeNameList.add(gradeSix);
        String gradeSeven = "七年级";
        gradeNameList.add(gradeSeven);
        String gradeEight = "八年级";
        gradeNameList.add(gradeEight);
        String gradeNine = "九年级";
        gradeNameList.add(gradeNine);
        String seniorOne = "高一";
        gradeNameList.add(seniorOne);

        String seniorTwo = "高二";
        gradeNameList.add(seniorTwo);
        String seniorThree = "高三";
        gradeNameList.add(seniorThree);
        return gradeNameList;
    }

    /**
     * Lists the junior grades that getXD maps to 初中.
     */
    public static List<String> getCZGradeList() {
        List<String> gradeNameList = new ArrayList<>();
        String gradeSeven = "七年级";
        gradeNameList.add(gradeSeven);
        String gradeEight = "八年级";
        gradeNameList.add(gradeEight);
        String gradeNine = "九年级";
        gradeNameList.add(gradeNine);
        return gradeNameList;
    }

    /**
     * Lists the senior grades that getXD maps to 高中.
     */
    public static List<String> getGZGradeList() {
        List<String> gradeNameList = new ArrayList<>();
        String seniorOne = "高一";
        gradeNameList.add(seniorOne);
        String seniorTwo = "高二";
        gradeNameList.add(seniorTwo);
        String seniorThree = "高三";
        gradeNameList.add(seniorThree);
        return gradeNameList;
    }

    /**
     * The key combines stage and subject: each senior code is its junior code plus 20, so "初中物理"
     * gives 5 and "高中物理" gives 25, and the primary subjects use 41 to 43. An unknown name falls
     * back to 41, the same as 小学语文, and a null name throws NullPointerException from the string
     * switch.
     */
    public static int returnSubject(String subjectName) {
        switch (subjectName) {
            case "初中语文":
                return 1;
            case "高中数学":
                return 22;
            case "初中数学":
                return 2;
            case "高中语文":
                return 21;
            case "初中英语":
                return 3;
            case "高中英语":
                return 23;
            case "高中物理":
                return 25;
            case "初中物理":
                return 5;
            case "高中化学":
                return 26;
            case "初中化学":
                return 6;
            case "初中地理":
                return 7;
            case "高中地理":
                return 27;
            case "初中历史":
                return 8;
            case "高中历史":
                return 28;
            case "高中政治":
                return 30;
            case "初中政治":
                return 10;
            case "初中生物":
                return 9;
            case "高中生物":
                return 29;
            case "小学语文":
                return 41;
            case "小学数学":
                return 42;
            case "小学英语":
                return 43;
            default:
                return 41;
        }
    }

    /**
     * For example, "3" gives 三年级, and null or empty gives 一年级. A failure such as "13", "0", or an
     * unknown name that getGradeId turns into "0" resets the stored gradeId and grade to the first
     * grade and returns 一年级.
     */
    public static String getGradeName(String id) {
        // Grade ids are digits only ("1" to "12"), so any other value is treated as a grade
        // name and turned into its id. For example, "三年级" becomes "3".
        if (!TextUtils.isEmpty(id) && !TextUtils.isDigitsOnly(id)) {
            id = getGradeId(id);
        }
        try {
            if (!TextUtils.isEmpty(id)) {
                // Integer.valueOf also throws for a digit string too large for int, and that case
                // ends in the catch as well.
                return getGradeList().get(Integer.valueOf(id) - 1).getName();
            } else {
                return "一年级";
            }

        } catch (Exception e) {
            // The nested try keeps a preference write failure from escaping, and the fallback name
            // is returned either way.
            try {
                SPUtils.getInstance(UiUtils.getContext()).put("gradeId", "1");
                SPUtils.getInstance(UiUtils.getContext()).put("grade", "一年级");
                LogUtilH.e("mmmm==" + e.getMessage());
            } catch (Exception e1) {

            }
            return "一年级";
        }

    }

    /**
     * The loop has no early exit, so the last match would win, but the names are unique and at
     * most one matches; an unmatched or null name gives "0".
     */
    public static String getGradeId(String name) {
        int id = 0;
        for (WhyBean gradeBean : getGradeList()) {
            if (gradeBean.getName().equals(name)) {
                id = gradeBean.getId();
            }
        }
        return "" + id;
    }

    /**
     * name must not be null, since equals is called on it. For example, 八年级 gives 初中 and 高二 gives
     * 高中, and a name outside the twelve grades gives "".
     */
    public static String getXD(String name) {
        for (String gradeName : getCZGradeList()) {
            if (name.equals(gradeName)) {
                return "初中";
            }
        }

        for (String gradeName : getGZGradeList()) {
            if (name.equals(gradeName)) {
                return "高中";
            }
        }
        // 初中和高中已在上面判断，剩下的为小学
        for (String gradeName : getXXGradeList()) {
            if (name.equals(gradeName)) {
                return "小学";
            }
        }
        return "";
    }

    /**
     * --科目
     *
     * @return
     */
    public static String getSubjectName(int code) {
        // This numbering differs from returnSubject's, since 4 means 物理 here; 0, negatives, 12 to
        // 27 and anything above 30 give "".
        switch (code) {
            case 1:
                return "语文";
            case 2:
                return "数学";
            case 3:
                return "英语";
            case 4:
                return "物理";
            case 5:
                return "化学";

            case 6:
                return "生物";
            case 7:
                return "历史";
            case 8:
                return "思想政治";
            case 9:
                return "地理";
            case 10:
                return "小学奥数";
            case 11:
                return "信息";
            case 28:
                return "科学";
            case 29:
                return "历史与社会";
            case 30:
                return "道德与法治";
            default:
                return "";
        }
    }
}
