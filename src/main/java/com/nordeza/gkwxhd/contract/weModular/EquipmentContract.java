/*
 * The presenter's usedDevices takes no input. The view receives the EquipmentAdapter through
 * setAdater, spelled as it stands.
 */
package com.nordeza.gkwxhd.contract.weModular;

import com.nordeza.gkwxhd.adapter.EquipmentAdapter;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

public interface EquipmentContract {
    interface View extends IBaseView{
        void setAdater(EquipmentAdapter equipmentAdapter);
    }
    interface presenter extends BasePresenter {
        void usedDevices();
    }
}
