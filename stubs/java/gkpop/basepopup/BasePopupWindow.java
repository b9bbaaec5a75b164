// Stand-in for the renamed BasePopup 2.x fork (gkpop.basepopup): a facade over razerdp BasePopup 3.1.8
// that keeps the 2.x lifecycle (content view built in the constructor from onCreateContentView()).
package gkpop.basepopup;

import android.content.Context;
import android.view.View;

public abstract class BasePopupWindow extends razerdp.basepopup.BasePopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
        View content = onCreateContentView();
        if (content != null) {
            setContentView(content);
        }
    }

    public View onCreateContentView() {
        return null;
    }
}
