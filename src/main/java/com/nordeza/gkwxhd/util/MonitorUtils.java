/*
 * Asks the account service whether the partner named by this app's channel has the monitoring
 * component, and records the answer in the static Api.isHaveMonitor flag.
 */
package com.nordeza.gkwxhd.util;

import android.content.Context;

import com.nordeza.common.network.rxjava.DesCallBack;
import com.nordeza.gkwxhd.requestNet.Api;
import com.nordeza.gkwxhd.requestNet.MainVM;
import com.nordeza.common.player.jianke.bean.IsMonitorBean;
import com.cytaren.base.utils.DeviceUtils;

public class MonitorUtils {
    /**
     * 请求是否有监考组件
     */
    public static void requestIsMonitor(Context context){
        String params="https://api.service.example/api-account/gkauth/parsePartner?partnerIdOrEnameOrHostName="
                + DeviceUtils.getChannel(context);
        MainVM.INSTANCE.requestIsMonitor(params, new DesCallBack<IsMonitorBean>() {

            @Override
            public void success(IsMonitorBean any) {
                // The flag changes only when result and partner are both present. A missing part
                // or a failed request leaves its previous value.
                if (any.getResult()!=null&&any.getResult().getPartner()!=null){
                    Api.isHaveMonitor = any.getResult().getPartner().getHas_jianke()==1;
                }
            }

            @Override
            public void failed(Throwable throwable) {

            }
        });
    }

}
