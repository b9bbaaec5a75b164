/*
 * Binds the activity_training_record layout to four child views and its ConstraintLayout root.
 * inflate creates the tree from that resource and defers to bind. bind looks up icon_back, line,
 * upload_pad and upload_phone in that order and throws a NullPointerException naming the first id
 * it cannot find.
 */
package com.nordeza.gkwxhd.trainingcamp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.trainingcamp.R;

public final class ActivityTrainingRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView uploadPad;

  @NonNull
  public final ImageView uploadPhone;

  private ActivityTrainingRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconBack, @NonNull TextView line, @NonNull ImageView uploadPad,
      @NonNull ImageView uploadPhone) {
    this.rootView = rootView;
    this.iconBack = iconBack;
    this.line = line;
    this.uploadPad = uploadPad;
    this.uploadPhone = uploadPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrainingRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrainingRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams because attachToRoot is false. Attaching is done by hand
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_training_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrainingRecordBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and reports the id it failed on.
    int id;
    // id always holds the lookup in progress, so the throw below names the exact view that was
    // absent.
    missingId: {
      id = R.id.icon_back;
      ImageView iconBack = rootView.findViewById(id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.line;
      // findViewById is generic. If the view with id line is not a TextView, this assignment
      // throws ClassCastException instead of the missing-view error.
      TextView line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.upload_pad;
      ImageView uploadPad = rootView.findViewById(id);
      if (uploadPad == null) {
        break missingId;
      }

      id = R.id.upload_phone;
      ImageView uploadPhone = rootView.findViewById(id);
      if (uploadPhone == null) {
        break missingId;
      }

      // The root cast is the last step; a root of another type throws ClassCastException after all
      // four lookups pass.
      return new ActivityTrainingRecordBinding((ConstraintLayout) rootView, iconBack, line,
          uploadPad, uploadPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
