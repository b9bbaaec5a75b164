/*
 * Saves and loads the grade list in device storage through DataHelper under the single key
 * gradeList, so both methods must keep the same key.
 */
package com.nordeza.gkwxhd.entity;

import com.jess.arms.utils.DataHelper;
import com.cytaren.base.entity.GradeBean;
import com.cytaren.base.utils.UiUtils;

import java.util.List;

public class GradeData {
    public static void saveData(List<GradeBean> bean) {
        DataHelper.saveDeviceData(UiUtils.getContext(), "gradeList", bean);
    }

    public static List<GradeBean> getData() {
        // Unchecked cast: whatever was stored under the key is returned as List<GradeBean> without
        // a type check.
        return (List<GradeBean>) DataHelper.getDeviceData(UiUtils.getContext(), "gradeList");
    }
}
