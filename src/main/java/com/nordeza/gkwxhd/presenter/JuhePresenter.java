/*
 * Connects a JuheContract view to the shared presenter base, keeping no state of its own.
 */
package com.nordeza.gkwxhd.presenter;

import com.nordeza.gkwxhd.contract.JuheContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class JuhePresenter extends BasePresenterImpl<JuheContract.View> implements JuheContract.presenter {

    public JuhePresenter(JuheContract.View rootView) {
        super(rootView);
    }

    @Override
    public void getJuhe(String id) {
    }
}
