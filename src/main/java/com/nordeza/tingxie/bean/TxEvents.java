/*
 * Every message is a static nested class with public, non-final fields filled by its constructor;
 * SubmitBean, SubmitPhotoBean, CheckPenBean and TxCount are empty and act by type alone. Cells are
 * addressed by a parent index and a child index, and ClearBean and IsDrawBean carry only the child
 * one.
 */
package com.nordeza.tingxie.bean;

import android.graphics.Bitmap;

/**
 * EventBus messages between the dictation fragments and TingxieActivity.
 */
public class TxEvents {

    public static class UploadBean {
        public Bitmap bitmap;
        public Bitmap bigBitmap;
        public int childPos;
        public int parentPos;
        public float maxX;
        public boolean isEnd;

        /**
         * Leaves bigBitmap null and maxX at 0, so receivers of this form see no large bitmap.
         */
        public UploadBean(Bitmap bitmap, int childPos, int parentPos, boolean isEnd) {
            this.bitmap = bitmap;
            this.childPos = childPos;
            this.parentPos = parentPos;
            this.isEnd = isEnd;
        }

        /**
         * Runs the four-argument constructor first, so bitmap, both indexes and isEnd are set
         * there, then adds bigBitmap and maxX.
         */
        public UploadBean(Bitmap bitmap, int childPos, int parentPos, Bitmap bigBitmap, float maxX, boolean isEnd) {
            this(bitmap, childPos, parentPos, isEnd);
            this.bigBitmap = bigBitmap;
            this.maxX = maxX;
        }
    }

    public static class ClearBean {
        public int childPos;

        public ClearBean(int childPos) {
            this.childPos = childPos;
        }
    }

    public static class IsDrawBean {
        public int childPos;

        public IsDrawBean(int childPos) {
            this.childPos = childPos;
        }
    }

    public static class SubmitBean {
    }

    public static class SubmitPhotoBean {
    }

    public static class CheckPenBean {
    }

    public static class TxCount {
    }

    public static class JumpPosBean {
        public int pos;

        public JumpPosBean(int pos) {
            this.pos = pos;
        }
    }

    /**
     * One point of the hand-writing pad, mirrored onto the current cell.
     */
    public static class DrawBean {
        public float x;
        public float y;
        public int color;
        public int index;

        public DrawBean(float x, float y, int color, int index) {
            this.x = x;
            this.y = y;
            this.color = color;
            this.index = index;
        }
    }

    /**
     * A written character to recognise: the strokes as ShurufaBean JSON and the cell it belongs to.
     */
    public static class TxtOCR {
        /**
         * Typed String rather than ShurufaBean, so the strokes travel as text and need parsing
         * where they are received.
         */
        public String shurufaBean;
        public int currentParentPos;
        public int currentChildPos;

        public TxtOCR(String shurufaBean, int currentParentPos, int currentChildPos) {
            this.shurufaBean = shurufaBean;
            this.currentParentPos = currentParentPos;
            this.currentChildPos = currentChildPos;
        }
    }

    /**
     * isYes 1 means written correctly, 2 wrong; name is the word the cell belongs to.
     */
    public static class TxtOCRResult {
        /**
         * isYes is a plain int, so values other than 1 and 2 pass through unchecked.
         */
        public int isYes;
        public int currentParentPos;
        public int currentChildPos;
        public String name;

        public TxtOCRResult(int isYes, int currentParentPos, int currentChildPos, String name) {
            this.isYes = isYes;
            this.currentParentPos = currentParentPos;
            this.currentChildPos = currentChildPos;
            this.name = name;
        }
    }
}
