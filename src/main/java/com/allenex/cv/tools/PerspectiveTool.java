/*
 * Stores a 3x3 perspective matrix as a text file of nine float lines under CV.sDebugDir, reading
 * and writing it through TxtTool. setPerspectiveMatrix writes one value per line, and
 * getPerspectiveMatrix parses the lines back in the same order. deletePerspectiveMatrix removes
 * the file, so later reads return null until the matrix is saved again.
 */
package com.allenex.cv.tools;

import android.util.Log;

import com.allenex.cv.CV;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PerspectiveTool {
    public static String TAG = "PerspectiveTool";

    /**
     * Returns true when the file was already absent or was deleted, and false when deletion fails
     * or throws.
     */
    public static boolean deletePerspectiveMatrix(){
        try{
            File file = new File(CV.sDebugDir + "perspectiveMatrix.txt");
            if (file.exists()){
               return file.delete();
            }
            return true;
        }catch (Exception e){
            Log.e(TAG, "deletePerspectiveMatrix error is " + e.toString());

        }
        return false;
    }

    public static float[] getPerspectiveMatrix(){
        try{
            ArrayList<String> list = TxtTool.read(CV.sDebugDir + "perspectiveMatrix.txt");
            // TxtTool.read gives an empty list for a missing file, so that case also returns null
            // here. The "\r\n" that TxtTool.writeTxtToFile appends ends the ninth line without
            // producing a tenth.
            if (list == null || list.size() != 9){
                return null;
            }
            float[] perspectiveMatrix = new float[9];
            for(int i = 0; i <9; ++i){
                perspectiveMatrix[i] = Float.parseFloat(list.get(i));
            }
            return perspectiveMatrix;
        }catch (Exception e){
            Log.e(TAG, "getPerspectiveMatrix error is " + e.toString());
        }
        return null;
}

    public static boolean setPerspectiveMatrix(float[] perspectiveMatrix){
        Log.i(TAG, "setPerspectiveMatrix " + Arrays.toString(perspectiveMatrix));
        // Values are joined with "\n" and no trailing separator; Float's string form parses back
        // exactly with Float.parseFloat.
        if (perspectiveMatrix != null && perspectiveMatrix.length == 9){
            StringBuffer stringBuffer = new StringBuffer();
            for(int i = 0; i <perspectiveMatrix.length; ++i){
                if (i < perspectiveMatrix.length - 1){
                    stringBuffer.append(perspectiveMatrix[i] + "\n");
                }else {
                    stringBuffer.append(perspectiveMatrix[i]);
                }
            }
            return  TxtTool.save(stringBuffer.toString(), CV.sDebugDir, "perspectiveMatrix.txt");
        }

        Log.e(TAG, "setPerspectiveMatrix error is perspectiveMatrix invalid.");
        return false;

    }
}
