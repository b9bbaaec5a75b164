package com.nordeza.gkwxhd.handwritten.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//笔画状态
@Retention(RetentionPolicy.SOURCE)
public @interface StrokeStatusAnnotation {
}
