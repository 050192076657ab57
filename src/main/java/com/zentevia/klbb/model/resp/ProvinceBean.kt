package com.zentevia.klbb.model.resp

import com.contrarywind.interfaces.IPickerViewData

/**
 * A province row of the city picker: the name it shows and its region id.
 */
class ProvinceBean(private val name: String, private val sId: Int) : IPickerViewData {

    override fun getPickerViewText() = name

    fun getsId() = sId
}
