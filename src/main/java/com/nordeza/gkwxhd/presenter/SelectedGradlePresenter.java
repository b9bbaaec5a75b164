package com.nordeza.gkwxhd.presenter;

import com.nordeza.gkwxhd.adapter.FristSelectedGradleAdapter;
import com.nordeza.gkwxhd.contract.SelectedGradleContract;
import com.nordeza.gkwxhd.util.GradeUtil;
import com.cytaren.base.mvp.base.BasePresenterImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows grade names from three fixed GradeUtil lists under keys 1, 2 and 3. The adapter starts
 * with list 1, and notifyDate switches lists and records the key so getGradleList returns the list
 * that matches.
 */
public class SelectedGradlePresenter extends BasePresenterImpl<SelectedGradleContract.View> implements SelectedGradleContract.presenter {
    private Map<Integer, List<String>> allSubject = new HashMap<>();
    private FristSelectedGradleAdapter selectedAdapter;
    private int type = 1;

    public SelectedGradlePresenter(SelectedGradleContract.View view) {
        super(view);
        // initGradle must fill the map before initAdapter reads key 1 from it.
        initGradle();
        initAdapter();
        mRootview.setAdapter(selectedAdapter);
    }

    private void initAdapter() {
        selectedAdapter = new FristSelectedGradleAdapter(allSubject.get(1));
    }

    private void initGradle() {
        allSubject.put(1, GradeUtil.getXXGradeList());
        allSubject.put(2, GradeUtil.getCZGradeList());
        allSubject.put(3, GradeUtil.getGZGradeList());
    }

    @Override
    public List<String> getGradleList() {
        return allSubject.get(type);
    }

    @Override
    public void notifyDate(int type) {
        this.type = type;
        // The selection resets to position 0 before the new list is shown; a type outside 1 to 3
        // gives a null list.
        selectedAdapter.chengePosition(0);
        selectedAdapter.setNewData(allSubject.get(type));
    }

}
