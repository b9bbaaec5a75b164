package com.brabevio.fingerpro.collect;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FingerCollectConfigData {

    public String apiKey = "";
    public String deviceId = "";

    /**
     * Times use "HH:mm"; lenient parsing reads "24:00" as midnight of the next day, so it lies
     * after every time of day.
     */
    public String startTime = "00:00"; //Start upload time
    public String endTime = "24:00";   //End of upload time
    //Whether to upload logs, the default is upload
    public boolean isUpload = true;
    //Whether to save log, the default is to save
    public boolean isSaveLocal = true;

    public boolean isCanUploadByTime() {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");//设置日期格式
        try {
            Date nowTime = df.parse(df.format(new Date()));
            //Start time
            Date startDate = df.parse(startTime);
            //End of time
            Date endDate = df.parse(endTime);
            //now time
            Calendar date = Calendar.getInstance();
            date.setTime(nowTime);
            //start time
            Calendar start = Calendar.getInstance();
            start.setTime(startDate);
            //end time
            Calendar end = Calendar.getInstance();
            end.setTime(endDate);
            // Both bounds are exclusive and compared to the minute: at 00:00 the default window
            // returns false. A window whose start is after its end never matches.
            return date.after(start) && date.before(end);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


}
