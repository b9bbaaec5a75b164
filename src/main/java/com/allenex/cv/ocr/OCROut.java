/*
 * Holds everything one recognition pass produces: the mode it ran in, recognized word, sentence or
 * paragraph text, server JSON and debug URLs, confidence values, layout geometry, bitmaps and
 * stage timings. Recognition code fills the public fields directly, and timeString and string
 * format them by mode. release resets the holder for reuse and hands both bitmaps to
 * BitmapTool.recycle. clone passes each bitmap through BitmapTool.copy but shares arrays with the
 * source by reference.
 */
package com.allenex.cv.ocr;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.allenex.cv.CV;
import com.allenex.cv.tools.BitmapTool;
import com.allenex.cv.tools.DoubleTool;

public class OCROut {
    public long     time        = 0;
    public Bitmap   outBmp;

    /**
     * -1 means no mode is set. For it, and for any mode other than the four checked below,
     * timeString returns null and string returns "NULL".
     */
    public int  mode    = -1;
    public int  status  = 0;
    public int  relativePos[];
    public int  relativePosHD[];

    public String   word;
    public String   word2;
    public String   sentence;
    public String   paragraph;
    public String   correct;

    public String[] ocrResults;

    public String   layoutDebugUrls[];
    public String   layoutJson;

    public String   ocrDebugUrl;
    public String   ocrJson;
    public String   ocrData;
    public String   pageID;

    /**
     * These are stage durations that timeString combines. A value of zero or below prints as "?"
     * through unkown.
     */
    public long     layoutTimeAll   = 0;
    public long     layoutSaveTime  = 0;
    public long     layoutTime      = 0;
    public long     flow2Time;
    public String   flow2Str;
    public long     ocrTime         = 0;
    public long     saveTime        = 0;

    /**
     * In sentence and paragraph modes, string() uses paraKind as an index into CV.sParaKinds, so
     * it must be a valid index there. release sets it to -1, not to 0.
     */
    public int      paraKind;
    public boolean  ifUseLdFinger;

    public boolean  isChinese;
    public boolean  isCorrect;
    public double   layoutProb;
    public double   confidence;
    public double   confidenceLine;
    public double   reliability         = 0;
    public double   reliabilityLine     = 0;
    public double   angle;

    public int      layoutCropX;
    public Bitmap   layoutBmp;
    public double   finPolygon[][];

    public String   errorMsg;

    /**
     * Clears results so the instance can be reused. outBmp and layoutBmp are passed to
     * BitmapTool.recycle before their references are dropped, so a caller still holding either
     * bitmap from this object must not draw it afterwards.
     */
    public void release() {
        time            = 0;
        layoutTime      = 0;
        layoutSaveTime  = 0;
        layoutTimeAll   = 0;
        ocrTime         = 0;
        saveTime        = 0;
        flow2Time       = 0;
        flow2Str        = null;
        mode    = -1;
        status  = 0;
        relativePos     = null;
        relativePosHD   = null;

        BitmapTool.recycle(outBmp);
        outBmp      = null;

        word        = null;
        word2       = null;
        sentence    = null;
        paragraph   = null;
        correct     = null;

        ocrResults      = null;
        ocrDebugUrl     = null;
        ocrJson         = null;
        ocrData         = null;
        pageID          = null;

        ifUseLdFinger   = false;
        isChinese       = false;
        isCorrect       = false;
        layoutProb      = 0;
        confidence      = 0;
        confidenceLine  = 0;
        reliability     = 0;
        reliabilityLine = 0;
        layoutCropX     = 0;
        BitmapTool.recycle(layoutBmp);
        layoutBmp  = null;
        finPolygon = null;
        errorMsg   = null;

        paraKind    = -1;
    }

    /**
     * Each "post" figure is a remainder clamped at zero. With layoutTimeAll 500, layoutTime 300
     * and layoutSaveTime 50, layout post is 150. With flow2Time 900 and ocrTime 600, post2 is 300.
     * A clamped 0 prints as "?".
     */
    public String timeString() {
        if (mode == CV.MODE_WORD || mode == CV.MODE_PINYIN) {
            // Word and pinyin passes have no layout stage, so only the OCR figures appear.
            return "ocr = " + unkown(ocrTime) + ", post = " + unkown(Math.max(0, flow2Time - ocrTime))
                    + ", save = " + unkown(saveTime) + "\n";
        } else if (mode == CV.MODE_SENTENCE) {
            return "layout = " + unkown(layoutTime) + ", post1 = " + unkown(Math.max(0, layoutTimeAll-layoutTime-layoutSaveTime))
                    + ", save1 = " + unkown(layoutSaveTime) + "\nocr = " + unkown(ocrTime) + ", post2 = " + unkown(Math.max(0, flow2Time-ocrTime))
                    + ", save2 = " + unkown(saveTime) + "\n";
        } else if (mode == CV.MODE_PARAGRAPH) {
            return "layout = " + unkown(layoutTime) + ", post = " + unkown(Math.max(0, layoutTimeAll-layoutTime-layoutSaveTime))
                    + ", save = " + unkown(layoutSaveTime) + "\nocr = " + unkown(ocrTime) + ", post2 = " + unkown(Math.max(0, flow2Time-ocrTime))
                    + ", save2 = " + unkown(saveTime) + "\n";
        } else if (mode == CV.MODE_PROBLEM) {
            return "layout = " + unkown(layoutTime) + ", post = " + unkown(Math.max(0, layoutTimeAll-layoutTime-layoutSaveTime))
                    + ", save = " + unkown(layoutSaveTime) + "\nocr = " + unkown(ocrTime) + ", post2 = " + unkown(Math.max(0, flow2Time-ocrTime))
                    + ", save2 = " + unkown(saveTime) + "\n";
        } else {
            return null;
        }
    }

    /**
     * Scalars and string references are copied over. Arrays such as relativePos, ocrResults and
     * finPolygon are shared, so changing an element through one copy shows in the other. Only the
     * two bitmaps go through BitmapTool.copy.
     */
    @Override
    public OCROut clone() {
        OCROut out = new OCROut();
        out.time        = time;
        out.outBmp      = BitmapTool.copy(outBmp);
        out.mode        = mode;
        out.status      = status;
        out.relativePos = relativePos;
        out.relativePosHD = relativePosHD;
        out.word        = word;
        out.word2       = word2;
        out.sentence    = sentence;
        out.paragraph   = paragraph;
        out.correct     = correct;
        out.ocrResults  = ocrResults;

        out.layoutDebugUrls  = layoutDebugUrls;
        out.layoutJson  = layoutJson;
        out.ocrDebugUrl = ocrDebugUrl;
        out.ocrJson     = ocrJson;
        out.ocrData     = ocrData;
        out.pageID      = pageID;

        out.layoutTimeAll       = layoutTimeAll;
        out.layoutSaveTime      = layoutSaveTime;
        out.layoutTime          = layoutTime;
        out.flow2Time           = flow2Time;
        out.ocrTime             = ocrTime;
        out.saveTime            = saveTime;
        out.flow2Str            = flow2Str;

        out.paraKind    = paraKind;
        out.ifUseLdFinger = ifUseLdFinger;

        out.isChinese       = isChinese;
        out.isCorrect       = isCorrect;
        out.layoutProb      = layoutProb;
        out.confidence      = confidence;
        out.confidenceLine  = confidenceLine;
        out.reliability     = reliability;
        out.reliabilityLine = reliabilityLine;
        out.angle           = angle;

        out.layoutCropX     = layoutCropX;
        out.layoutBmp       = BitmapTool.copy(layoutBmp);
        out.finPolygon      = finPolygon;
        out.errorMsg        = errorMsg;

        return out;
    }

    public String string() {
        if (mode == CV.MODE_WORD || mode == CV.MODE_PINYIN) {
            // Word and pinyin modes show word2, not word.
            return "confidence = " + DoubleTool.format(confidence, 2) + "\nword = " + word2;
        } else if (mode == CV.MODE_SENTENCE) {
            return "kind = " + CV.sParaKinds[paraKind]
                    + ", layoutProb = " + DoubleTool.format(layoutProb, 2)
                    + ", ocrProb = " + DoubleTool.format(confidence, 2)
                    + "\npageID = " + pageID
                    + "\nisCorrect = " + isCorrect + ", sentence = " + correct;
        } else if (mode == CV.MODE_PARAGRAPH) {
            // Shows the corrected text when present, otherwise the raw paragraph.
            return "kind = " + CV.sParaKinds[paraKind]
                    + ", layoutProb = " + DoubleTool.format(layoutProb, 2)
                    + ", ocrProb = " + DoubleTool.format(confidence, 2)
                    + "\npageID = " + pageID
                    + "\nisCorrect = " + isCorrect
                    + ", paragraph = " + (TextUtils.isEmpty(correct)? paragraph: correct);
        } else if (mode == CV.MODE_PROBLEM) {
            return "problem = " + paragraph;
        } else {
            return "NULL";
        }
    }

    /**
     * Formats a duration, treating zero or negative as not measured. Both 0 and -5 print "?",
     * while 42 prints "42".
     */
    public String unkown(long t) {
        if (t <= 0)
            return "?";
        return Long.toString(t);
    }
}
