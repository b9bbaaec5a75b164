/*
 * Constant-only class: string keys name configuration options, and the int and string values give
 * the choices for some of them.
 */
package com.sdk.finger.bean;

public class FingerConfig {


   /**
    * Keys are plain strings, so a mistyped literal used instead of these constants goes undetected
    * at compile time.
    */
   public static final String KEY_OPT_MODE = "optMode";
   public static final String KEY_APP_MODE = "appMode";
   public static final String KEY_ERR_CORRECTION = "errCorrection";
   public static final String KEY_OPEN_TTS = "openTts";
   public static final String KEY_DEBUG = "isDebug";
   public static final String KEY_TRANSLATOR = "isTranslator";
   public static final String KEY_MAX_LEN = "maxLen";


   public static final String KEY_DICTS = "dicts";

   public static final String KEY_SELECT_TYPE = "selectType";
   public static final String KEY_MOTION_SENSITIVITY = "motionSensitivity";

   public static final String KEY_OXFORD_VERSION = "oxfordVersion";

   public static final String KEY_OCR_MODE = "ocrMode";

   public static final String KEY_DICT_TYPE = "dictType"; //需要语音合成的词典展示类型

   public static final String KEY_WORD_MIN_PIXEL = "wordMinPixel";

   public static final String KEY_WORD_RATIO = "wordRatio";

   /**
    * Three distinct string values, normalV, charV and wordV.
    */
   public static final String VALUE_SELECT_TYPE_NORMAL = "normalV";

   public static final String VALUE_SELECT_TYPE_CHAR = "charV";

   public static final String VALUE_SELECT_TYPE_WORD = "wordV";
   //ocr模式 中文
   public static final int VALUE_OCR_MODE_CN = 1;
   //ocr模式 英文
   public static final int VALUE_OCR_MODE_EN = 2;
   //ocr模式 中英文混合
   public static final int VALUE_OCR_MODE_NORMAL = 0;

   /**
    * App mode values 0 to 3. FingerOCRResult.createOcrResult keeps text only for WORD, SENTENCE
    * and PARAGRAPH, so PROBLEM (3) yields a result with no text.
    */
   public static final int VALUE_PRO_APP_MODE_WORD = 0;

   public static final int VALUE_PRO_APP_MODE_SENTENCE = 1;

   public static final int VALUE_PRO_APP_MODE_PARAGRAPH = 2;

   public static final int VALUE_PRO_APP_MODE_PROBLEM = 3;

   /**
    * Two device mode values, 0 and 1.
    */
   public static final int VALUE_PRO_DEVICE_MODE_AI_LAMP = 0;

   public static final int VALUE_PRO_DEVICE_MODE_PAD = 1;

}
