/*
 * Shows a toast whose custom layout holds a message text and an optional result image. The
 * makeText factory sets the text, the image visibility, the duration, the image choice and a
 * centred position in one call. The caller then calls show.
 */
package com.nordeza.gkwxhd.custom;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nordeza.gkwxhd.R;

public class CustomToast {
	
	Toast toast;
	TextView  tvToastText;
	ImageView success_iv;
	public static final int LENGTH_SHORT = 0;
	public static final int LENGTH_LONG = 1;
	
	public CustomToast(Context context) {
		toast = new Toast(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.custom_photo_layout, null);
		
		tvToastText = (TextView) view.findViewById(R.id.toast_text);
		success_iv = (ImageView) view.findViewById(R.id.success_iv);
		toast.setView(view);
	}
 

	public void setDuration(int duration) {
		toast.setDuration(duration);
	}

	public void setText(CharSequence s) {
		tvToastText.setText(s);
	}
	
	/**
	 * The int is passed straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE.
	 */
	public void showImage(int show) {
		success_iv.setVisibility(show);
	}
	
	/**
	 * An image_type of 1 selects the set_right drawable and 2 selects set_wrong. Any other value
	 * leaves whatever image the layout already shows.
	 */
	public void setImage(int image_type,Context context) {
		if(image_type==1){
			//set_right
			success_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.set_right));    
		}else if(image_type==2){
			success_iv.setImageDrawable(context.getResources().getDrawable(R.drawable.set_wrong));
		}
	}
	
	public void setGravity(int xOffset,int yOffset){
		toast.setGravity(Gravity.CENTER, xOffset, yOffset);//居中，x,y,若显示为上下左右请改为Gravity.Left,Right,Bottom,Top
	}

	/**
	 * showImage is a View visibility constant, and imageTitle is the image type forwarded to
	 * setImage.
	 */
	public static CustomToast makeText(Context context, CharSequence s, int dur,int xOffSet,int yOffSet,int showImage,int imageTitle) {
		 CustomToast customToast = new CustomToast(context);
		 customToast.setText(s);
		 customToast.showImage(showImage);
		 customToast.setDuration(dur);
		 customToast.setImage(imageTitle, context);    	
		 customToast.setGravity(xOffSet, yOffSet);    	
	     return  customToast;
	}
	
	public void show(){
		toast.show();//显示自己
	}
	

}
