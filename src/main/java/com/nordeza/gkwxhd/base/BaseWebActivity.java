/*
 * Adds no members, so web screens inherit BaseNewActivity unchanged, extending it without a type
 * argument.
 */
package com.nordeza.gkwxhd.base;

import com.cytaren.base.mvp.base.BasePresenter;

public abstract class BaseWebActivity<P extends BasePresenter> extends BaseNewActivity {



}
