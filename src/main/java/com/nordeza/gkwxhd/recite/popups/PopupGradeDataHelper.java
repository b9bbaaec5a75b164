/*
 * Holds, as one shared instance, the filter data behind a poetry selection popup: grade, dynasty,
 * author and genre lists, the index-bar tags, the current picks, and one author adapter per first
 * letter. storeData rebuilds the lists on an IO thread from a ChineseParamBean and then builds the
 * adapters on the UI thread. The index bar narrows the visible author groups through
 * updateAuthorListWhenSelect. selectItem and selectAuthorItem keep at most one pick per flag
 * ("grade", "dynasty", "author") in selectedBeanList. calculatePoetryCount turns those picks into
 * request parameters for a count query.
 */
package com.nordeza.gkwxhd.recite.popups;

import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.thread.ThreadUtils;
import com.nordeza.common.utils.PinyinUtils;
import com.nordeza.gkwxhd.recite.api.ChineseCultureApi;
import com.nordeza.gkwxhd.recite.api.ResultCallback;
import com.nordeza.gkwxhd.recite.bean.ChineseAuthorBean;
import com.nordeza.gkwxhd.recite.bean.ChineseDynastyBean;
import com.nordeza.gkwxhd.recite.bean.ChineseGradeBean;
import com.nordeza.gkwxhd.recite.bean.ChineseIndexBarBean;
import com.nordeza.gkwxhd.recite.bean.ChineseParamBean;
import com.nordeza.gkwxhd.recite.bean.ChineseTypeBean;
import com.nordeza.gkwxhd.recite.bean.PoetryAuthorBeans;
import com.nordeza.gkwxhd.recite.bean.PoetryCountBean;
import com.nordeza.gkwxhd.recite.bean.SelectedBean;
import com.nordeza.gkwxhd.recite.utils.LocalDataUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PopupGradeDataHelper {

    /**
     * Declared volatile so the double-checked locking in getInstance does not hand out a
     * half-built instance.
     */
    private static volatile PopupGradeDataHelper instance = null;
    private final List<ChineseGradeBean> gradeList = new ArrayList<>();//年级
    private final List<ChineseDynastyBean> dynastyList = new ArrayList<>();//朝代
    private final List<ChineseAuthorBean> authorListAll = new ArrayList<>();//作者

    //这里是因为内部还要分一层，否则分组不是特别好
    private final List<List<ChineseAuthorBean>> authorListList = new ArrayList<>();
    //当前正在使用的authorListList
    private final List<List<ChineseAuthorBean>> authorListListUsing = new ArrayList<>();

    private final List<ChineseTypeBean> typeList = new ArrayList<>();//体裁
    private final List<ChineseIndexBarBean> indexBarList = new ArrayList<>();//indexBar
    private final List<SelectedBean> selectedBeanList = new ArrayList<>();

    /**
     * Maps a first letter to the adapter for that letter's author group. It is rebuilt on the UI
     * thread in storeData and filled lazily by getAuthorAdapter.
     */
    private final Map<String, ChineseGradeSelectPopup.AuthorAdapter> mAuthorAdapterMap = new HashMap<>();

    private PopupGradeDataHelper() {
    }

    public static PopupGradeDataHelper getInstance() {
        if (instance == null) {
            synchronized (PopupGradeDataHelper.class) {
                if (instance == null) {
                    instance = new PopupGradeDataHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 存储本地数据
     */
    public void storeData(ChineseParamBean poetryParamBean, Runnable runnable) {
        // Everything below runs off the UI thread and clears and refills the shared lists in
        // place, so callers holding those list references see the new contents once it finishes.
        ThreadUtils.runOnIOThread(() -> {
            gradeList.clear();
            dynastyList.clear();
            typeList.clear();
            indexBarList.clear();
            authorListListUsing.clear();
            authorListList.clear();
            authorListAll.clear();
            // The index bar is filled before any null check, so it is rebuilt even when
            // poetryParamBean is null.
            LocalDataUtils.initIndexTagsList(indexBarList);
            if (poetryParamBean != null) {
                Log.e("", "ChineseGradeSelectPopup: dealDataAndRefresh start========：" + poetryParamBean);
                if (poetryParamBean.getGradeList() != null) {
                    for (int i = 0; i < poetryParamBean.getGradeList().size(); i++) {
                        ChineseGradeBean gradeBean = new ChineseGradeBean();
                        gradeBean.setSelected(false);
                        gradeBean.setTitle(poetryParamBean.getGradeList().get(i));
                        gradeBean.setIndex(i);
                        // The flag decides which picks replace each other in selectItem and which
                        // request key calculatePoetryCount uses.
                        gradeBean.setFlag("grade");
                        gradeList.add(gradeBean);
                    }
                    Log.e("", "ChineseGradeSelectPopup:  gradeAdapter.notifyDataSetChanged()：" + gradeList.size());
                }
                //（3）获取朝代PoetryDynastyBean
                if (poetryParamBean.getDynastyList() != null) {
                    for (int i = 0; i < poetryParamBean.getDynastyList().size(); i++) {
                        ChineseDynastyBean dynastyBean = new ChineseDynastyBean();
                        dynastyBean.setSelected(false);
                        dynastyBean.setTitle(poetryParamBean.getDynastyList().get(i));
                        dynastyBean.setIndex(i);
                        dynastyBean.setFlag("dynasty");
                        dynastyList.add(dynastyBean);
                    }
                    Log.e("", "ChineseGradeSelectPopup:  dynastyAdapter.notifyDataSetChanged()：" + dynastyList.size());
                }

                //（4）获取作者PoetryAuthorBeans
                if (poetryParamBean.getAuthorList() != null) {
                    dealAuthorBean(poetryParamBean.getAuthorList());
                    //首字母一样的作者会在一个分组中，ui层处理

                    ThreadUtils.runOnUiThread(() -> {
                        mAuthorAdapterMap.clear();
                        for (int i = 0; i < authorListList.size(); i++) {
                            ChineseGradeSelectPopup.AuthorAdapter authorAdapter = new ChineseGradeSelectPopup.AuthorAdapter(authorListList.get(i));
                            // get(0) is fine because dealAuthorBean never adds an empty group. If
                            // two groups share a letter, the later group's adapter replaces the
                            // earlier one.
                            mAuthorAdapterMap.put(authorListList.get(i).get(0).getFirstLetter(), authorAdapter);
                        }
                        runnable.run();
                    });
                    Log.e("", "ChineseGradeSelectPopup:  authorAdapter.notifyDataSetChanged()：" + authorListAll.size());
                }
                Log.e("", "ChineseGradeSelectPopup: dealDataAndRefresh end：=======");
            }
        });
    }

    public List<ChineseGradeBean> getGradeList() {
        return gradeList;
    }

    public List<ChineseDynastyBean> getDynastyList() {
        return dynastyList;
    }

    public List<ChineseAuthorBean> getAuthorListAll() {
        return authorListAll;
    }

    public List<List<ChineseAuthorBean>> getAuthorListList() {
        return authorListList;
    }

    //使用authorListListUsing时需要注意判空
    public List<List<ChineseAuthorBean>> getAuthorListListUsing() {
        return authorListListUsing;
    }

    public List<ChineseTypeBean> getTypeList() {
        return typeList;
    }

    public List<ChineseIndexBarBean> getIndexBarList() {
        return indexBarList;
    }

    public List<SelectedBean> getSelectedBeanList() {
        return selectedBeanList;
    }

    public void resetSelectBeanList() {
        selectedBeanList.clear();
    }

    /**
     * typeList is not checked here, so genres alone do not count as data.
     */
    public boolean hasData() {
        return !gradeList.isEmpty() || !dynastyList.isEmpty() || !authorListAll.isEmpty();
    }

    //处理接口返回的作者数据
    private void dealAuthorBean(List<PoetryAuthorBeans> authorBeansList) {
        // One counter runs across all groups, so each bean's index equals its position in
        // authorListAll. For example, group A [x, y] and group B [z] give x=0, y=1, z=2, and
        // authorListList becomes [[x, y], [z]]. selectAuthorItem relies on this.
        int index = 0;
        for (int i = 0; i < authorBeansList.size(); i++) {
            PoetryAuthorBeans thisItem = authorBeansList.get(i);
            // Null groups and groups with a null name list are skipped without using up an index.
            if (thisItem == null)
                continue;

            List<String> thisItemAuthorList = thisItem.getList();
            if (thisItemAuthorList == null)
                continue;

            //首字母
            String letter = thisItem.getLetter();
            List<ChineseAuthorBean> thisLetterList = new ArrayList<>();//同一个分组

            for (int j = 0; j < thisItemAuthorList.size(); j++) {
                //新建实体类
                ChineseAuthorBean bean = new ChineseAuthorBean();
                bean.setFirstLetter(letter);
                bean.setIndex(index);
                bean.setTitle(thisItemAuthorList.get(j));
                bean.setSelected(false);
                bean.setFlag("author");

                authorListAll.add(bean);
                thisLetterList.add(bean);
                index++;
            }
            if (!thisLetterList.isEmpty()) {
                authorListList.add(thisLetterList);
            }
        }
        // The visible groups start out as all groups, matching index-bar position 0.
        authorListListUsing.addAll(authorListList);
    }

    /**
     * indexBar点击时，更新作者列表数据源
     */
    public boolean updateAuthorListWhenSelect(int newSelectPosition) {
        // Returns false only when the position is NO_POSITION. In every other case the visible
        // groups are replaced and true is returned.
        if (newSelectPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        // Position 0 shows every group. Any other position looks up LocalDataUtils.tags at that
        // position and keeps only the first group whose letter matches. If no group matches,
        // authorListListUsing stays empty, which is why its getter warns to check for empty.
        if (newSelectPosition == 0) {
            authorListListUsing.clear();
            authorListListUsing.addAll(authorListList);
        } else {
            List<List<ChineseAuthorBean>> tempList = new ArrayList<>();
            authorListListUsing.clear();
            for (int i = 0; i < authorListList.size(); i++) {
                List<ChineseAuthorBean> thisList = authorListList.get(i);
                if (LocalDataUtils.tags[newSelectPosition].equals(thisList.get(0).getFirstLetter())) {
                    tempList.add(thisList);
                    authorListListUsing.addAll(tempList);
                    break;
                }
            }
        }
        return true;
    }

    /**
     * 处理选中/取消选中
     */
    public void selectItem(List<? extends SelectedBean> dataModels, int position, OnSelectNotifyData callback) {
        ThreadUtils.runOnIOThread(() -> {
            // Stays 0 when nothing else was selected, so the callback then reports 0 as the item
            // to refresh.
            int unSelectTo = 0;
            for (int i = 0; i < dataModels.size(); i++) {
                // Clicking an already-selected item turns it off and reports the same position
                // twice. For example, if item 3 is selected and clicked again, the callback gets
                // (3, 3, list) with item 3 removed.
                if (dataModels.get(i).isSelected() && i == position) {
                    //选中的就是点击的
                    dataModels.get(i).setSelected(false);
                    //移除已选列表相同项
                    selectedBeanList.remove(dataModels.get(i));
                    ThreadUtils.runOnUiThread(() -> callback.onNotifyData(position, position, selectedBeanList));
                    return;
                } else if (dataModels.get(i).isSelected() && i != position) {
                    //取消选中之前选中的
                    dataModels.get(i).setSelected(false);
                    //移除已选列表相同项
                    selectedBeanList.remove(dataModels.get(i));
                    // Records the bean's own index, not the loop position, as the item to refresh.
                    // For example, if item 1 was selected and item 3 is clicked, the callback gets
                    // (1, 3, list).
                    unSelectTo = dataModels.get(i).getIndex();
                } else {
                    //其他都是未选中
                    dataModels.get(i).setSelected(false);
                }
            }
            //设置选中
            dataModels.get(position).setSelected(true);
            SelectedBean selectedBean = dataModels.get(position);
            int selectPos = selectedBean.getIndex();//选中的位置

            //同一类型的只能选中一个，因此这里做一下操作
            if (!selectedBeanList.isEmpty()) {
                Iterator<SelectedBean> iterator = selectedBeanList.iterator();
                while (iterator.hasNext()) {
                    SelectedBean item = iterator.next();
                    if (item.getFlag().equals(selectedBean.getFlag())) {
                        iterator.remove();
                    }
                }
            }

            selectedBeanList.add(selectedBean);
            // Copied into an effectively final variable so the lambda can capture it.
            int finalUnSelectTo = unSelectTo;
            ThreadUtils.runOnUiThread(() -> callback.onNotifyData(finalUnSelectTo, selectPos, selectedBeanList));
        });
    }

    public void selectAuthorItem(int itemPos, OnSelectAuthorNotifyData callback) {
        ThreadUtils.runOnIOThread(() -> {
            // Matches by stored index rather than by loop position. Every bean is deselected on
            // the way, and the method returns early if the clicked bean was already on.
            for (int i = 0; i < authorListAll.size(); i++) {
                ChineseAuthorBean itemBean = authorListAll.get(i);
                if (itemBean.isSelected() && itemBean.getIndex() == itemPos) {
                    //取消选中
                    itemBean.setSelected(false);
                    //移除已选列表相同项
                    selectedBeanList.remove(itemBean);
                    ThreadUtils.runOnUiThread(() -> callback.onNotifyData(selectedBeanList));
                    return;
                } else {
                    itemBean.setSelected(false);
                }
            }
            //设置选中
            authorListAll.get(itemPos).setSelected(true);
            SelectedBean selectedBean = authorListAll.get(itemPos);

            //同一类型的只能选中一个，因此这里做一下操作
            if (!selectedBeanList.isEmpty()) {
                Iterator<SelectedBean> iterator = selectedBeanList.iterator();
                while (iterator.hasNext()) {
                    SelectedBean item = iterator.next();
                    if (item.getFlag().equals(selectedBean.getFlag())) {
                        iterator.remove();
                    }
                }
            }

            selectedBeanList.add(selectedBean);
            ThreadUtils.runOnUiThread(() -> callback.onNotifyData(selectedBeanList));
        });
    }

    /**
     * 获取itemPos所在的集合的index
     */
    private int getListIndexOfItemIndex(int itemPos) {
        // Finds the group whose index range, from its first to its last bean, contains itemPos.
        // This assumes each group holds consecutive ascending indices, as dealAuthorBean produces.
        for (int i = 0; i < authorListList.size(); i++) {
            List<ChineseAuthorBean> thisList = authorListList.get(i);

            int startIndex = thisList.get(0).getIndex();
            int endIndex = thisList.get(thisList.size() - 1).getIndex();

            if (itemPos >= startIndex && itemPos <= endIndex) {
                return i;
            }
        }
        // Returns 0, the first group, when nothing matches.
        return 0;
    }

    private int getIndexOfItemInSelfList(int itemPos, int unSelectTo) {
        // itemPos is used here as a group position in authorListList. The method returns the
        // position of the bean whose index is unSelectTo inside that group, or 0 if there is none.
        for (int i = 0; i < authorListList.get(itemPos).size(); i++) {
            if (authorListList.get(itemPos).get(i).getIndex() == unSelectTo) {
                return i;
            }
        }
        return 0;
    }

    public void unSelectList(RecyclerView.Adapter gradeAdapter, RecyclerView.Adapter dynastyAdapter, RecyclerView.Adapter authorAdapter) {
        unSelectedAll(gradeList, gradeAdapter);
        unSelectedAll(dynastyList, dynastyAdapter);
        // Authors get a full refresh, while grades and dynasties refresh only the rows that
        // changed.
        unSelectedAllNotifyAll(authorListAll, authorAdapter);
        PopupGradeDataHelper.getInstance().resetSelectBeanList();
    }

    //取消所有选中项
    private void unSelectedAll(List<? extends SelectedBean> beanList, RecyclerView.Adapter adapter) {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelected()) {
                beanList.get(i).setSelected(false);
                // Refreshes row i, which assumes the adapter's rows follow the order of beanList.
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Stops after the first selected bean, since the one-pick-per-flag rule allows at most one
     * selected author, then redraws the whole adapter.
     */
    private void unSelectedAllNotifyAll(List<? extends SelectedBean> beanList, RecyclerView.Adapter adapter) {
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).isSelected()) {
                beanList.get(i).setSelected(false);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void calculatePoetryCount(OnPoetryCountCallback callback) {
        HashMap<String, Object> params = new HashMap<>();

        // Each flag maps to one request key. Beans with any other flag, such as genres, add no
        // parameter, so with no picks the request is sent with an empty map.
        for (SelectedBean selectedBean : selectedBeanList) {
            if ("grade".equals(selectedBean.getFlag())) {
                params.put("gradeName", selectedBean.getTitle());
            } else if ("author".equals(selectedBean.getFlag())) {
                params.put("authorName", selectedBean.getTitle());
            } else if ("dynasty".equals(selectedBean.getFlag())) {
                params.put("dynastyName", selectedBean.getTitle());
            }
        }

        // The count comes back through the async callback. An error and a null body are both
        // reported as -1, and a null callback is ignored.
        ChineseCultureApi.INSTANCE.getData(ChineseCultureApi.INSTANCE.getApi().getPoetryCount(params), new ResultCallback<PoetryCountBean>() {
            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onCallback(-1);
                }
            }

            @Override
            public void onSuccess(PoetryCountBean data) {
                if (callback != null) {
                    if (data != null) {
                        callback.onCallback(data.getCount());
                    } else {
                        callback.onCallback(-1);
                    }
                }
            }
        });
    }

    private void sortAuthorOfPinyin() {
        // Sorts author names with the collation rules of Locale.CHINA. The beans are then
        // re-indexed and regrouped by the first pinyin letter.
        Collator collator = Collator.getInstance(Locale.CHINA);
        // Sorts authorListAll in place, so the order that storeData's grouping relies on is
        // replaced.
        authorListAll.sort((bean1, bean2) -> {
            String title1 = bean1.getTitle();
            String title2 = bean2.getTitle();
            return collator.compare(title1, title2);
        });

        List<ChineseAuthorBean> tempAuthorList = new ArrayList<>();
        String firstLetter = "";
        for (int i = 0; i < authorListAll.size(); i++) {
            ChineseAuthorBean authorBean = authorListAll.get(i);
            // Resetting the index keeps the rule that index equals list position after the sort.
            authorBean.setIndex(i);//这里排序过之后，对应的index也会相应改变
            Log.e("排序了：：：", "sortAuthorOfPinyin==> " + authorBean.getTitle());
            String pinyin = PinyinUtils.getPinyin(authorBean.getTitle());
            // Takes the first pinyin character in upper case as the group letter. The pinyin
            // string must be non-empty for substring to succeed.
            String firstLetterOfCell = pinyin.substring(0, 1).toUpperCase();

            authorBean.setFirstLetter(firstLetterOfCell);
            Log.e("排序了：：：", "sortAuthorOfPinyin:pinyin ==> " + pinyin);

            Log.e("排序了：：：", "sortAuthorOfPinyin: firstLetter===> " + firstLetterOfCell);
            // Seeding firstLetter from the first bean puts that bean into the current group
            // instead of closing an empty group.
            if (i == 0) {
                firstLetter = firstLetterOfCell;
            }
            // A change of letter closes the current group and starts a new one with this bean, so
            // only runs of neighbouring beans are grouped. For example, the letters L, L, W give
            // [[L, L], [W]].
            if (!TextUtils.equals(firstLetter, firstLetterOfCell)) {
                authorListList.add(tempAuthorList);
                tempAuthorList = new ArrayList<>();
                tempAuthorList.add(authorBean);
                firstLetter = firstLetterOfCell;
            } else {
                tempAuthorList.add(authorBean);
            }
        }
        // Adds the last open group, which the loop never closes itself.
        if (!tempAuthorList.isEmpty()) {
            authorListList.add(tempAuthorList);
        }
        // Appends to the existing group lists without clearing them first.
        authorListListUsing.addAll(authorListList);
        Log.e("排序了：：：", "sortAuthorOfPinyin: firstLetter===> " + authorListList.size());
    }

    public interface OnSelectNotifyData {
        /**
         * unSelectTo is the index of the item that was turned off (or 0 if there was none), and
         * selectByPosition is the index of the clicked item. Both are the same when a pick is
         * toggled off.
         */
        void onNotifyData(int unSelectTo, int selectByPosition, List<SelectedBean> selectBeanList);
    }

    public interface OnSelectAuthorNotifyData {
        void onNotifyData(List<SelectedBean> selectedBeanList);
    }

    public interface OnPoetryCountCallback {
        void onCallback(int count);
    }

    /**
     * Never returns null. A letter with no author group gets a new adapter over an empty list,
     * which is cached for later calls.
     */
    public ChineseGradeSelectPopup.AuthorAdapter getAuthorAdapter(String firstLetter) {
        if (mAuthorAdapterMap.get(firstLetter) == null) {
            mAuthorAdapterMap.put(firstLetter, new ChineseGradeSelectPopup.AuthorAdapter(new ArrayList<>()));
        }
        return mAuthorAdapterMap.get(firstLetter);
    }

}
