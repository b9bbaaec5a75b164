package com.nordeza.common.api;

import com.cytaren.base.api.ApiConfig;

import java.lang.reflect.ParameterizedType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the feature API objects: getApi() builds the Retrofit service of type T, and getData
 * runs a request on the IO thread and calls back on the main thread.
 */
public abstract class BaseApi<T> {

    public final CompositeDisposable compDisposable = new CompositeDisposable();

    public abstract T getApi();

    /**
     * A path without a scheme is resolved against ApiConfig.API; a full URL is used as is.
     */
    @SuppressWarnings("unchecked")
    protected T initApi(String path) {
        String baseUrl = path.startsWith("http") ? path : ApiConfig.API + path;
        Class<T> service = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return RetrofitManager.Companion.get().getApiService(baseUrl, service);
    }

    /**
     * transform picks the part of the response the caller wants; a null it yields reaches
     * onSuccess as null.
     */
    public <R, D> void getData(Single<R> single, Function1<R, D> transform,
                               Function1<D, Unit> onSuccess, Function1<Throwable, Unit> onError) {
        compDisposable.add(single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onSuccess.invoke(transform.invoke(response)), onError::invoke));
    }

    public <R, D> void getData(Single<R> single, Function1<R, D> transform, ResultCallback<D> callback) {
        getData(single, transform, result -> {
            callback.onSuccess(result);
            return Unit.INSTANCE;
        }, e -> {
            callback.onError(e);
            return Unit.INSTANCE;
        });
    }
}
