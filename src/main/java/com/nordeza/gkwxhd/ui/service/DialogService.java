/*
 * Shows an in-app ad dialog on request: started as a service, it listens for local broadcasts and
 * picks which ad to publish. Each broadcast carries a page key, an ad list as JSON and a mode
 * flag. First launch reads its ad list from stored preferences; card login and page modes parse
 * the broadcast's list. For page mode, ads whose ids appear in the stored closed list are dropped,
 * and each page key gets at most one ad. The chosen ad goes to changeAddic, which stores it in a
 * static application field and posts an EventBus event.
 */
package com.nordeza.gkwxhd.ui.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nordeza.gkwxhd.WeApplication;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cytaren.base.entity.AdDicBean;
import com.cytaren.base.entity.SendEvent;
import com.cytaren.base.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DialogService extends Service {

  public static final String SHOWADDIC = "SHOWADDIC";

  private Context mContext;
  private DialogRecerver dialogRecever;
  /**
   * Page keys that have already shown an ad. It lives only in memory, so a new service instance
   * starts empty.
   */
  private List<String> keyLists = new ArrayList<>();

  @Override
  public IBinder onBind(Intent intent) {
    // Returns null, so the service cannot be bound and works only when started.
    return null;
  }

  @Override public void onCreate() {
    super.onCreate();
    mContext = this;
    initRecever();
  }

  private void initRecever() {
    dialogRecever = new DialogRecerver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction(SHOWADDIC);
    // Only broadcasts sent through LocalBroadcastManager in this process reach the receiver.
    // onDestroy unregisters this same instance.
    LocalBroadcastManager.getInstance(getApplicationContext())
        .registerReceiver(dialogRecever, intentFilter);
  }

  class DialogRecerver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      switch (intent.getAction()) {
        case SHOWADDIC:
          String keyName = intent.getStringExtra("key");//页面key
          String addicStr = intent.getStringExtra("addic");
          String launch = intent.getStringExtra("frist");//是否刚刚启动
          ArrayList<AdDicBean> addicList;
          if (launch.equals("launch")) {//首次启动时，显示首次登录广告
            // A missing key means the first-launch ad was already shown and removed by
            // changeAddic, so nothing is shown.
            if (!SPUtils.getInstance(getApplicationContext()).contains("fristLaunch")) return;
            String addicFList =
                SPUtils.getInstance(getApplicationContext()).getString("fristLaunch");
            Type type = new TypeToken<ArrayList<AdDicBean>>() {
            }.getType();
            addicList = new Gson().fromJson(addicFList, type);
            if (addicList.size() == 0) {
              return;
            }
            AdDicBean addic = addicList.get(0);
            // Recording "/index" makes a later page broadcast with that key skip its ad.
            keyLists.add("/index");//index key一启动就加入显示列表里，避免显示两次
            changeAddic(addic, 0);
            return;
          }
          if (launch.equals("cardLogin")) {//运营卡登录显示广告
            Type type = new TypeToken<ArrayList<AdDicBean>>() {
            }.getType();
            addicList = new Gson().fromJson(addicStr, type);
            if (addicList.size() == 0) {
              return;
            }

            AdDicBean addic = addicList.get(0);
            changeAddic(addic, 1);
            return;
          }

          Type type_addicList = new TypeToken<ArrayList<AdDicBean>>() {
          }.getType();
          addicList = new Gson().fromJson(addicStr, type_addicList);
          List<AdDicBean> addicCloseList = SPUtils.getInstance(getApplicationContext()).getAddicCloseList();
          if(addicCloseList!=null&&addicCloseList.size()>0){//去掉已关闭的广告
            for (int i = 0; i <addicCloseList.size() ; i++) {
              for (int j = 0; j <addicList.size() ; j++) {
                if(addicList.get(j).getId().equals(addicCloseList.get(i).getId())){
                  // Removing shifts later items left, so j-- rechecks the same slot. Example: ids
                  // [A,B,C] with B closed: at j=1 B is removed, j becomes 0, then the next pass
                  // checks C at index 1.
                  addicList.remove(j);
                  j--;
                }
              }
            }
          }

          if (addicList.size() == 0) {
            return;
          }
          AdDicBean addic = addicList.get(0);
          // Only the first remaining ad is shown, and only once per key.
          if (!keyLists.contains(keyName)) {//判断是否显示过，显示过的不再显示
            keyLists.add(keyName);
            changeAddic(addic, 2);
          }

          break;
      }
    }
  }

  public void changeAddic(final AdDicBean addic, int type) {
    addic.setImg(addic.getImg());
    // Subscribers to the SendEvent with code 152 can read the ad from this static field.
    WeApplication.AddicBean = addic;
    EventBus.getDefault().post(new SendEvent(152));
    // Only first-launch mode clears the preference, so that ad appears once. Card login and page
    // ads leave preferences as they are.
    if (type == 0) {//清除首次登录广告标志
      SPUtils.getInstance(getApplicationContext()).remove("fristLaunch");
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(dialogRecever);
  }
}
