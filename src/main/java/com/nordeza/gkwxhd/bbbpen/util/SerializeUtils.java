/*
 * Turns an object into a URL-encoded text string through Java serialization, and turns such a
 * string back into a page point info object.
 */
package com.nordeza.gkwxhd.bbbpen.util;

import android.util.Log;

import com.nordeza.common.draw.bean.PageInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class SerializeUtils {
    public static String serialize(Object value) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream =

                new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream =
                new ObjectOutputStream(
                        byteArrayOutputStream);
        objectOutputStream.writeObject(value);
        // ISO-8859-1 maps each byte to one char and back, so the serialized bytes survive the text
        // round trip; URL encoding then makes the string ASCII.
        String serStr = byteArrayOutputStream.toString("ISO-8859-1");
        serStr = URLEncoder.encode(serStr, "UTF-8");
        objectOutputStream.close();
        byteArrayOutputStream.close();
        Log.d("serial", "serialize str =" + serStr);
        return serStr;
    }

    public static PageInfo.MyGetPagePointInfoBean deSerialization(String str) throws IOException,
            ClassNotFoundException {
        // Undoes the encoding in reverse order: URL decode first, then back to bytes with the same
        // charset.
        String redStr = URLDecoder.decode(str, "UTF-8");
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(
                redStr.getBytes("ISO-8859-1"));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
        PageInfo.MyGetPagePointInfoBean pagePointInfo;
        // readObject returns whatever was written; a different type fails this cast with
        // ClassCastException, and an unknown class throws ClassNotFoundException.
        pagePointInfo = (PageInfo.MyGetPagePointInfoBean) objectInputStream.readObject();
        objectInputStream.close();
        byteArrayInputStream.close();
        return pagePointInfo;
    }

}
