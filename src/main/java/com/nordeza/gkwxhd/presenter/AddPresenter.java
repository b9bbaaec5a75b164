/*
 * Connects an AddContract view to the base presenter through the constructor and adds no behaviour
 * of its own.
 */
package com.nordeza.gkwxhd.presenter;

import com.nordeza.gkwxhd.contract.AddContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;

public class AddPresenter extends BasePresenterImpl<AddContract.View> implements AddContract.presenter {
    public AddPresenter(AddContract.View activity) {
        super(activity);
    }

}
