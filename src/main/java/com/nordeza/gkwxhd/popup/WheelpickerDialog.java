/*
 * Shows a popup with three cascading wheels for province, city and district, filled from the
 * city.json asset. The constructor inflates the layout and finds the wheels and buttons. It then
 * parses the asset into a province list and two name-keyed maps, and preselects the first entry of
 * each level. onItemSelected keeps the three selection fields in step: picking a province resets
 * city and district to the first entries beneath it, and picking a city resets the district.
 * Confirm hands the three current fields to the registered listener, and both buttons dismiss the
 * popup.
 */
package com.nordeza.gkwxhd.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.nordeza.common.base.BaseGKPopupWindow;
import com.nordeza.gkwxhd.R;
import com.cytaren.base.utils.LogUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WheelpickerDialog extends BaseGKPopupWindow implements WheelPicker.OnItemSelectedListener, View.OnClickListener {
    private Context mContext;
    private WheelPicker wheelProvice;
    private WheelPicker wheelCity;
    private WheelPicker wheelDectre;
    private TextView tvCancel, tvComfrim;
    private View popupWindow;
    private JSONObject jsonObject;

    /**
     * Static, so all instances share it; initDatas clears it before refilling it with provinces in
     * file order.
     */
    private static List<String> allProv = new ArrayList<>();  //所有省


    /**
     * Filled only for provinces that have a 'c' array; a province without one has no key here, so
     * lookups for it return null.
     */
    private static Map<String, List<String>> cityMap = new HashMap<>(); //所有市 key 省 value 此省下所有市
    /**
     * Filled only for cities that have an 'a' array; keys are the bare city names.
     */
    private static Map<String, List<String>> areaMap = new HashMap<>(); //所有区 key 市 value 此市下所有区

    /**
     * Current picks sent on confirm; city and district become empty strings when the chosen level
     * has no entries.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private onConfirmLinsterer linstener;

    public WheelpickerDialog(Context context) {
        super(context);
        // The content view must be set before initView, since every findViewById there searches
        // it.
        setContentView(onCreateContentView());
        this.mContext = context;
        initView();

    }

    private void initView() {
        wheelProvice = (WheelPicker) findViewById(R.id.wheel_provice);
        wheelCity = (WheelPicker) findViewById(R.id.wheel_city);
        wheelDectre = (WheelPicker) findViewById(R.id.wheel_dectre);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvComfrim = (TextView) findViewById(R.id.tv_confirm);

        wheelProvice.setOnItemSelectedListener(this);
        wheelCity.setOnItemSelectedListener(this);
        wheelDectre.setOnItemSelectedListener(this);
        tvComfrim.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Runs last because parsing pushes data into the wheels found above.
        initJsonData();
    }


    public View onCreateContentView() {
        return createPopupById(R.layout.dialog_wheelpicker);
    }


    private void initJsonData() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getContext().getAssets().open("city.json");
            int len = -1;
            // The buffer is sized from available(), and the loop appends whatever each read
            // returns until end of stream.
            byte[] buf = new byte[is.available()];
            while ((len = is.read(buf)) != -1) {
                sb.append(new String(buf, 0, len, "utf-8"));
            }
            is.close();
            jsonObject = new JSONObject(sb.toString());
        } catch (Exception e) {
            LogUtils.debugInfo(e.getMessage());
        }
        initDatas();
    }

    private void initDatas() {
        try {
            // Expected shape: citylist is an array of {p: province, c: [{n: city, a: [{s:
            // area}]}]}.
            JSONArray jsonArray = jsonObject.getJSONArray("citylist");
            allProv.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("p");// 省名字
                allProv.add(province);
                JSONArray jsonCs = null;
                try {
                    jsonCs = jsonP.getJSONArray("c");
                } catch (Exception e1) {
                    // A province without 'c' is still listed in allProv but gets no cityMap entry.
                    continue;
                }
                List<String> cityList = new ArrayList<String>();
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonCity = jsonCs.getJSONObject(j);
                    String city = jsonCity.getString("n");// 市名字
                    cityList.add(city);
                    JSONArray jsonAreas = null;
                    try {
                        jsonAreas = jsonCity.getJSONArray("a");
                    } catch (Exception e) {
                        // A city without 'a' stays in cityList but gets no areaMap entry, so its
                        // district wheel will be empty.
                        continue;
                    }

                    List<String> areaList = new ArrayList<String>();
                    for (int k = 0; k < jsonAreas.length(); k++) {
                        String area = jsonAreas.getJSONObject(k).getString("s");// 区域的名称
                        areaList.add(area);
                    }
                    areaMap.put(city, areaList);
                }
                cityMap.put(province, cityList);

                // Runs once per province and selects allProv.get(0) each time. With three
                // provinces the wheels are set three times and end on the first province, its
                // first city and that city's first area.
                wheelProvice.setData(allProv);
                this.province = allProv.get(0);
                List<String> firstCityList = cityMap.get(this.province);
                if(null != firstCityList && firstCityList.size() > 0){
                    wheelCity.setData(firstCityList);
                    city = firstCityList.get(0);
                    List<String> areaList = areaMap.get(city);
                    if(null != areaList && areaList.size() > 0){
                        wheelDectre.setData(areaList);
                        district = areaList.get(0);
                    }else {
                        List<String> areaListTemp = new ArrayList<>();
                        wheelDectre.setData(areaListTemp);
                    }
                }else {
                    List<String> cityListTemp = new ArrayList<>();
                    wheelCity.setData(cityListTemp);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed tree is dropped once the lists and maps hold the names.
        jsonObject = null;
    }


    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {

        // On a province change the city wheel gets that province's cities and the district wheel
        // gets the first city's areas. When either is missing, the wheel gets an empty list and
        // the field is set to "".
        if (picker == wheelProvice) {
            province = data.toString();
            List<String> cs = cityMap.get(data.toString());
            if(null != cs && cs.size() > 0){
                wheelCity.setData(cs);
                city = cs.get(0);
                List<String> area = areaMap.get(city);
                if(null != area && area.size() > 0){
                    district = area.get(0);
                    wheelDectre.setData(area);
                }else {
                    List<String> areaTemp = new ArrayList<>();
                    wheelDectre.setData(areaTemp);
                    district = "";
                }
            }else {
                List<String> cityTemp = new ArrayList<>();
                wheelCity.setData(cityTemp);
                city = "";
                district = "";
            }

            // Both lower wheels go back to position 0 so what they show matches the city and
            // district fields just set.
            wheelCity.setSelectedItemPosition(0);
            wheelDectre.setSelectedItemPosition(0);


        } else if (picker == wheelCity) {
            city = data.toString();
            List<String> area = areaMap.get(data.toString());
            if(null != area && area.size() > 0){
                district = area.get(0);
                wheelDectre.setData(area);
            }else {
                List<String> areaTemp = new ArrayList<>();
                wheelDectre.setData(areaTemp);
                district = "";
            }
            wheelDectre.setSelectedItemPosition(0);
        } else if (picker == wheelDectre) {
            district = data.toString();

        }
    }

    public void setOnConfrimLinsterner(onConfirmLinsterer linsterner) {
        this.linstener = linsterner;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                if (linstener != null) {
                    // Fields may be empty strings when the chosen province or city had no
                    // children.
                    linstener.confirmData(province, city, district);
                }
                dismiss();
                break;
        }

    }


    public interface onConfirmLinsterer {
        public void confirmData(String province, String city, String district);
    }
}
