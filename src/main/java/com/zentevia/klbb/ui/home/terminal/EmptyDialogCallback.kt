package com.zentevia.klbb.ui.home.terminal

import k.a.a.d

/**
 * No-op callback for a dialog button; invoking it changes nothing.
 */
class EmptyDialogCallback : Function1<d, Unit> {
    override fun invoke(p1: d) {

    }
}
