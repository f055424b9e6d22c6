package com.blizzard.tool.base.live

import androidx.lifecycle.LiveData

object Live {
    /** Runs the block on every value the LiveData takes. */
    fun <T> observe(liveData: LiveData<T>, block: (T) -> Unit) {
        liveData.observeForever { block(it) }
    }
}
