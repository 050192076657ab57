package app.ui.callback

import com.velrorio.base.dialog.LoadingDialog
import com.zentevia.klbb.model.resp.OcrBean

/**
 * Callback for OCR output, where each of the two hooks also receives a LoadingDialog.
 */
interface OcrCallback {
    fun showOcrDialog(ocrBean: OcrBean, dialog: LoadingDialog)
    fun showOcrResult(msg: String, ocrBean: OcrBean, dialog: LoadingDialog)
}
