/*
 * Shows a toast built from a custom layout that holds a message text and two tappable text views,
 * and tapping either one cancels the toast. After attaching the view, the constructor uses
 * reflection to reach the Toast's private "mTN" object and its "mParams" window parameters, and
 * sets flags so the toast window keeps the screen on and does not take focus. Any failure in that
 * step is printed and ignored. The static makeText factories create an instance and fill in text,
 * duration, and either centred offsets or a jump label chosen from the message. Callers still have
 * to call show.
 */
package com.nordeza.gkwxhd.custom;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.util.LogUtil;

import java.lang.reflect.Field;

public class CustomRulerToast {
	
	Toast toast;
	TextView  tvToastText;
	TextView  textJumpRuler;
	TextView  textJump;
	Context context;
	public static final int LENGTH_SHORT = 0;
	public static final int LENGTH_LONG = 1;
	public CustomRulerToast(final Context context) {
		this.context = context;
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_ruler_layout, null);
		tvToastText = (TextView) view.findViewById(R.id.toast_text);
		textJumpRuler = (TextView) view.findViewById(R.id.textJumpRuler);
		textJump = (TextView) view.findViewById(R.id.textJump);
		textJump.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				LogUtil.w("-------------------textJump--------------------");
				Intent intent = new Intent();
				toast.cancel();
			}
		});
		textJumpRuler.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				toast.cancel();
			}
		});
		toast.setView(view);
		// Adjust the window flags of the toast through its private fields
		try {
            Object mTN;
            // If the toast has no field named "mTN", or that object has no "mParams",
            // getDeclaredField throws. The catch below absorbs the exception, and the toast keeps
            // its default window flags.
            mTN = getField(toast, "mTN");
            if (mTN != null) {
                Object mParams = getField(mTN, "mParams");
                if (mParams != null && mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    // The flags are assigned rather than OR-ed in, so any flags already present in
                    // the params are replaced by these two.
                    params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
 
 /**
  * Only fields declared directly on the object's runtime class are searched, not inherited ones.
  * The field is made accessible before it is read, so private fields can be returned.
  */
 private static Object getField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
     Field field = object.getClass().getDeclaredField(fieldName);
     if (field != null) {
         field.setAccessible(true);
         Object o = field.get(object);
         return o;
     }

     return null;
 }

	public void setDuration(int duration) {
		toast.setDuration(duration);
	}

	public void setText(CharSequence s) {
		tvToastText.setText(s);
	}
	
	public void setJumpText(CharSequence s) {
		textJump.setText(s);
	}
	
	/**
	 * The gravity is always CENTER, so the offsets shift the toast away from the screen centre.
	 */
	public void setGravity(int xOffset,int yOffset){
		toast.setGravity(Gravity.CENTER, xOffset, yOffset);//居中，x,y,若显示为上下左右请改为Gravity.Left,Right,Bottom,Top
	}
	
	public void setCustomGravity(int xOffset,int yOffset){
		// The offsets are measured from the bottom-left corner.
		toast.setGravity(Gravity.BOTTOM | Gravity.LEFT, xOffset, yOffset);//左下，x,y
	}

	/**
	 * This overload leaves the jump text at the layout's default.
	 */
	public static CustomRulerToast makeText(Context context, CharSequence s, int dur,int xOffSet,int yOffSet) {
		 CustomRulerToast customRulerToast = new CustomRulerToast(context);
		 customRulerToast.setText(s);
		 customRulerToast.setDuration(dur);
		 customRulerToast.setGravity(xOffSet, yOffSet);
	     return  customRulerToast;
	}

	public static CustomRulerToast makeText(Context context, CharSequence s, int dur) {
        CustomRulerToast customRulerToast = new CustomRulerToast(context);
		customRulerToast.setText(s);
		customRulerToast.setDuration(dur);
		// The first phrase is tested before the second, so a message containing both gets the
		// first label. A message containing neither keeps the layout's text. s must not be null,
		// because toString is called on it.
		if(s.toString().contains("在线做题")){
			customRulerToast.setJumpText("进入[在线做题]");
		}else if(s.toString().contains("复习")){
			customRulerToast.setJumpText("进入[错题复习]");
		}
		return  customRulerToast;
	
	}
	
	public void show(){
		toast.show();//显示自己
	}

}
