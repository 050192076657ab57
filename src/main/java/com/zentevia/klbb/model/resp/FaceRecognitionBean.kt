/*
 * Holds three optional result groups (verification, image-package comparison and OCR identity
 * fields), each null until assigned. Every nested string defaults to empty.
 */
package com.zentevia.klbb.model.resp

class FaceRecognitionBean {
    var verifyResult: VerifyResult? = null
    var imagePackageResult: ImagePackageResult? = null
    var ocrResult: OcrResult? = null
    /**
     * Prints only imagePackageResult, so verifyResult and ocrResult never show up in this text.
     */
    override fun toString(): String {
        return "FaceRecognitionModel(imagePackageResult=$imagePackageResult)"
    }

    /**
     * Being inner classes, these keep a reference to an enclosing FaceRecognitionBean and can only
     * be constructed through one.
     */
    inner class ImagePackageResult {
        var rtn: String = ""
        var isSamePerson: String = ""
        override fun toString(): String {
            return "ImagePackageResult(rtn='$rtn', isSamePerson='$isSamePerson')"
        }
    }

    inner class VerifyResult {
        var rtn: String = ""
        var isPass: String = ""
        var finalVerifyScore: String = ""
        override fun toString(): String {
            return "VerifyResult(rtn='$rtn', isPass='$isPass', finalVerifyScore='$finalVerifyScore')"
        }
    }

    inner class OcrResult {
        var name: String = ""
        var address: String = ""
        var idNumber: String = ""
        var gender: String = ""
        var nation: String = ""
        var birthday: String = ""

        override fun toString(): String {
            return "OcrResult(name='$name', address='$address', idNumber='$idNumber', gender='$gender', nation='$nation', birthday='$birthday')"
        }
    }
}
