/*
 * Builds a PenDrawRepo on a Retrofit PenDrawApi service; as a function object, it can be passed
 * wherever a repo factory is expected.
 */
package com.nordeza.common.draw.ui

import com.nordeza.common.draw.repo.PenDrawApi
import com.nordeza.common.draw.repo.PenDrawRepo
import com.nordeza.common.network.RetrofitManager

internal object GrayMaskViewRepoInitializer : () -> PenDrawRepo {
    override fun invoke(): PenDrawRepo {
        return PenDrawRepo(RetrofitManager.initRetrofit().getService(PenDrawApi::class.java))
    }
}
