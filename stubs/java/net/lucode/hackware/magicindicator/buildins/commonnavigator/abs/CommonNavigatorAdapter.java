// Stand-in for MagicIndicator (not served by any registry): the source of a CommonNavigator's tabs.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
    Runnable observer;

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    public final void notifyDataSetChanged() {
        if (observer != null) observer.run();
    }
}
