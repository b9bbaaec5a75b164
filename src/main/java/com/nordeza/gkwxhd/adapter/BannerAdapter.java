/*
 * Feeds a ViewPager an endless carousel built from a list of carousel entries. The adapter reports
 * Integer.MAX_VALUE pages and maps each page index onto the list with a modulo, so swiping never
 * reaches an end. Whenever the pager sits on the very first or very last page, startUpdate moves
 * it to a page near the middle of that range. Each page is a fresh ImageView loaded through
 * GlideUtils, and a click on it reports the list index to the registered callback.
 */
package com.nordeza.gkwxhd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytaren.base.entity.HomePageBean;
import com.cytaren.base.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Private copy of the entries that backs every page; setNewDate replaces it wholesale.
     */
    private List<HomePageBean.CarouselBean> imgRes=new ArrayList<>();

    public BannerAdapter(Context context, List<HomePageBean.CarouselBean> ints){
        mContext = context;
        imgRes.addAll(ints);
    }

    public void setNewDate(List<HomePageBean.CarouselBean> data){
        imgRes.clear();
        imgRes.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged, so
        // entries passed to setNewDate show at once.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv=new ImageView(mContext);
        // With no entries the view is returned without being added to the container, so the page
        // stays blank.
        if(imgRes.size()==0){ return iv;}
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        final int realPosition =  getRealPosition(position);
        GlideUtils.LoadImage(mContext,imgRes.get(realPosition).getImg(),iv);
        container.addView(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClikPosition!=null){
                    onClikPosition.onClik(realPosition);
                }
            }
        });
        return iv;
    }

    private BannerAdapter.onClikPosition onClikPosition;
    public void setOnClikPosition(BannerAdapter.onClikPosition onClikPosition){
        this.onClikPosition=onClikPosition;
    }

    public interface onClikPosition{
        void onClik(int position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void startUpdate(ViewGroup container) {
        super.startUpdate(container);
        ViewPager viewPager = (ViewPager) container;
        int position = viewPager.getCurrentItem();
        if (position == 0) {
            // Example with 3 images: MAX_VALUE / 3 / 2 * 3 = 1073741823, a multiple of 3, so the
            // pager lands on image 0 with room to swipe either way.
            position = getFirstItemPosition();
        } else if (position == getCount() - 1) {
            position = getLastItemPosition();
        }
        viewPager.setCurrentItem(position, false);
    }

    private int getRealCount(){
        return imgRes.size();
    }

    public int getRealPosition(int position) {
        if(imgRes.size()==0){return 0;}
        return position % getRealCount();
    }

    private int getFirstItemPosition() {
        if(imgRes.size()==0){return 0;}
        return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount();
    }

    private int getLastItemPosition() {
        if(imgRes.size()==0){return 0;}
        // One below the first-item position; with 3 images, 1073741822 % 3 = 2, which is the last
        // image.
        return Integer.MAX_VALUE / getRealCount() / 2 * getRealCount() - 1;
    }


}
