package app.ui.callback

import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.OcrBean
import com.zentevia.klbb.model.resp.ThreeEleMentBean

/**
 * Repeats both OcrCallback hooks with identical signatures without extending OcrCallback, and adds
 * a hook for a ThreeEleMentBean result.
 */
interface OcrThreeCallback {

    fun showOcrDialog(ocrBean: OcrBean, dialog: LoadingDialog)
    fun showOcrResult(msg: String, ocrBean: OcrBean, dialog: LoadingDialog)
    fun showThreeEleResult(threeBean: ThreeEleMentBean)
}
