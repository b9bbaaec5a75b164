// Stand-in for MagicIndicator (not served by any registry): the mark under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** Marks the given tab (left and right edge in the navigator's coordinates). */
    void onSelected(View tab);
}
