/*
 * Subclasses GKAudio unchanged, adding the plain code constructor and the attribute-taking
 * constructor used for XML inflation.
 */
package com.nordeza.gkwxhd.idioms.audio

import android.content.Context
import android.util.AttributeSet

import com.nordeza.common.player.GKAudio

class IdiomsAudioView : GKAudio {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
