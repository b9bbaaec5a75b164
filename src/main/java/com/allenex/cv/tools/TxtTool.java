/*
 * Text-file helpers for reading lines, appending text and saving whole content. save deletes any
 * old file and calls writeTxtToFile, which recreates an empty file through makeFilePath and writes
 * the content plus "\r\n". save then checks the file length. Errors are logged, not thrown, so
 * callers only learn of failure through return values such as read's empty list or save's false.
 * Paths are joined by plain concatenation, so directory arguments must end with a separator.
 */
package com.allenex.cv.tools;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.ArrayList;

public class TxtTool {

    public final static String TAG = "TxtTool";

    /**
     * Creates the directory, deletes any existing file and creates an empty one. The File is
     * returned even when creation failed, so callers must check exists() themselves.
     */
    public static File makeFilePath(String filePath, String fileName) {
        File file = null;
        makeRootDirectory(filePath);
        try {
            file = new File(filePath + fileName);
            if (file.exists()){
                if (file.delete()){
                    Log.i(TAG,"delete file success.");
                }else {
                    Log.e(TAG,"delete file failed.");
                }

            }
            if (file.createNewFile()){
                Log.i(TAG,"createNewFile success.");
            }else {
                Log.e(TAG,"createNewFile failed.");

            }

        } catch (Exception e) {
            Log.e(TAG,"The exception of makeFilePath() is " + e.toString());
        }
        return file;
    }

    /**
     * mkdir creates only the last path element, and its result is not checked, so a missing
     * grandparent leaves the directory uncreated without any log.
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.e(TAG,"The exception of makeRootDirectory() is " + e.toString());
        }
    }

    /**
     * Never returns null: a directory, a missing file or a read error yields an empty or partial
     * list and a log line. readLine strips the "\r\n" terminators, and bytes are decoded with the
     * default charset.
     */
    public static ArrayList<String> read(String file){
        ArrayList<String> list = new ArrayList<>();
        File mFile = new File(file);
        if (mFile.isDirectory()){
            Log.e(TAG,"read: the file is a directory.");
        }else{
            try {
                InputStream instream = new FileInputStream(mFile);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                while ((line = buffreader.readLine()) != null){
                    list.add(line);
                }
                instream.close();
            } catch (FileNotFoundException e) {
                Log.e(TAG,"read: the file doesn't exist.");
            } catch (IOException e) {
                Log.e(TAG,"read: IOException is " + e.toString());
            }
        }
        return list;
    }


    /**
     * Returns true only when the file afterwards holds the whole content. writeTxtToFile handles
     * its own errors, so the result is judged by the length of the written file.
     */
    public static boolean save(String info, String savePath, String name){
        if (info == null){
            return false;
        }
        try{
            File folder = new File(savePath);
            if (!folder.exists()){
                // mkdirs creates the whole missing chain, unlike makeRootDirectory.
                folder.mkdirs();
            }
            File txtFile = new File(savePath + name);
            if (txtFile.exists()) {
                txtFile.delete();
            }
            writeTxtToFile(info, savePath, name);
            // For info "1.0" the expected length is 5 bytes ("1.0\r\n"). Both sides use getBytes
            // with the default charset, so the lengths also agree for non-ASCII text.
            return txtFile.length() == (info + "\r\n").getBytes().length;
        }catch (Exception e){
            Log.e(TAG, "saveConfig error is " + e.toString());
        }
        return false;
    }

    /**
     * 将字符串追加写入到文本文件中
     */
    public static void write(String filePath, String strcontent) {
        try {
            // Append mode puts the text after any existing content with no separator. A missing
            // file is created, but a missing directory causes an IOException that is only logged.
            FileWriter writer = new FileWriter(filePath,true);
            writer.write(strcontent);
            writer.close();
        }catch (IOException e){
            Log.e(TAG, "write error is " + e.toString());
        }

    }


    /**
     * Replaces the file's whole content with strcontent plus "\r\n". Because the file is recreated
     * empty before writing, the later seek(file.length()) lands at 0, so the old content is not
     * kept.
     */
    public static void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = strcontent + "\r\n";
        RandomAccessFile raf = null;
        try {
            File file = new File(strFilePath);
            if (file.exists()){
                if (file.delete()){
                    Log.i(TAG,"delete file success.");
                }else {
                    Log.i(TAG,"delete file failed.");
                }
            }
            // getParentFile is null for a path without a directory part; the exception that
            // follows is caught and logged, and nothing is written.
            File parent = file.getParentFile();
            parent.mkdirs();
            if (file.createNewFile()){
                Log.i(TAG,"createNewFile success.");
            }else {
                Log.i(TAG,"createNewFile failed.");
            }
            // "rwd" mode writes content to storage synchronously on each write.
            raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
        } catch (Exception e) {
            Log.e(TAG, "writeTxtToFile error is " + e.toString());
        }finally {
            if (raf != null){
                try {
                    raf.close();
                } catch (IOException e) {
                    Log.e(TAG, "writeTxtToFile close error is " + e.toString());
                }
            }
        }
    }

}
