/*
 * Boots the app's shared services at startup. Dependency injection starts synchronously in
 * onCreate. A coroutine then initializes the X5 web core, the DRM server, and the live and
 * on-demand video SDKs with a SharedPreferences-backed key-value store. Last, it initializes the
 * column list on the IO dispatcher. The isWebX5InitSuccess flag is the state shared with the rest
 * of the app: it is reset to false before the coroutine starts, and only the X5 view callback sets
 * it to true.
 */
package com.nordeza.gkwxhd

import android.content.Context
import android.content.SharedPreferences
import com.bokecc.sdk.mobile.live.DWLiveEngine
import com.bokecc.sdk.mobile.play.InitializeManager
import com.bokecc.sdk.mobile.util.DWSdkStorage
import com.bokecc.sdk.mobile.util.DWStorageUtil
import com.nordeza.bijiben.di.moduleBijiben
import com.nordeza.bijiben.ui.book.moduleNotebook
import com.nordeza.common.base.BaseApp
import com.nordeza.common.network.loadsir.EmptyCallback
import com.nordeza.common.network.loadsir.ErrorCallback
import com.nordeza.common.network.loadsir.LoadingCallback
import com.nordeza.common.utils.LogUtil
import com.nordeza.tingxie.di.moduleDictation
import com.nordeza.tingxie.di.moduleTingxie
import com.kingja.loadsir.core.LoadSir
import com.cytaren.base.utils.ColumnListUtils
import com.tencent.smtt.sdk.QbSdk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext
import org.koin.core.logger.Level

class NewApp : WeApplication() {


    /**
     * The four Koin module definitions passed to startKoin; a dependency not declared in one of
     * them cannot be resolved.
     */
    private val modules = arrayListOf(
        moduleBijiben,
        moduleTingxie,
        moduleDictation,
        moduleNotebook
    )

    override fun onCreate() {
        super.onCreate()
        // Koin is started before the background work, so anything launched afterwards can already
        // resolve dependencies.
        initKoin()
        // Reset before launching the coroutine, so this false can never overwrite the true set
        // later by the callback.
        isWebX5InitSuccess.value = false
        GlobalScope.launch {
            // GlobalScope.launch starts on Dispatchers.Default, and Unconfined stays on that
            // thread, so these steps run in order off the main thread.
            withContext(Dispatchers.Unconfined) {
                LogUtil.e("Application --->在子线程内的初始化")
                val cb = object : QbSdk.PreInitCallback {
                    override fun onCoreInitFinished() {
                        LogUtil.e(TAG, "加载内核是否成功:onCoreInitFinished")
                    }

                    override fun onViewInitFinished(isX5: Boolean) {
                        LogUtil.e(TAG, "加载内核是否成功:onViewInitFinished isX5:$isX5")
                        // Set whenever view init finishes, whether isX5 is true or false, so it
                        // signals completion rather than X5 being in use.
                        isWebX5InitSuccess.value = true
                    }

                }
                QbSdk.initX5Environment(applicationContext, cb)
                startDRMServer()

                //直播与点播 SDK 初始化
                DWLiveEngine.init(BaseApp.application);
                InitializeManager.getInstance(context).initialize();

                val myStorage: DWSdkStorage = object : DWSdkStorage {
                    private val sp: SharedPreferences =
                        applicationContext.getSharedPreferences("mystorage", MODE_PRIVATE)

                    //实现sdk的存储方式来存储参数
                    override fun put(key: String, value: String) {
                        val editor: SharedPreferences.Editor = sp.edit();
                        editor.putString(key, value)
                        // commit writes synchronously, so a value the SDK puts is on disk before
                        // put returns.
                        editor.commit()
                    }

                    override fun get(key: String): String? {
                        // A missing key yields an empty string, never null.
                        return sp.getString(key, "")
                    }
                }

                //为 SDK 提供 Key-Value 存储
                DWStorageUtil.setDWSdkStorage(myStorage)

            }
            // Runs only after the whole block above has returned, because withContext suspends
            // until it completes.
            withContext(Dispatchers.IO) {
                ColumnListUtils.initfunctionBeans()
            }
        }
    }

    private fun initKoin() {
        GlobalContext.startKoin {
            androidLogger(Level.NONE)
            androidContext(this@NewApp)
            modules(modules)
        }
    }

    private fun initLoadSir() {
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(LoadingCallback())
            .addCallback(EmptyCallback())
            .setDefaultCallback(LoadingCallback::class.java)
            .commit()
    }

    override fun attachBaseContext(base: Context) {
        // Logged before super, so it appears before the base context is attached.
        LogUtil.e("Application --->attachBaseContext")
        super.attachBaseContext(base)
    }

}
