/*
 * Shows two pickers from static methods and keeps no state of its own. showCityPicker reads
 * province.json from assets and builds parallel province and city lists in which equal indexes
 * name the same entry. It then shows a two-level options picker and maps the chosen indexes back
 * to a province code, a city id and a "province city" label for the ResponseListener.
 * showTimePicker shows a MaterialDialog with start and end fields that are filled through
 * DatePickerDialogs as yyyy-MM-dd text. On confirm it checks both dates and hands [start, end] to
 * the ItemsListener.
 */
package app.picker

import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import app.picker.callback.ItemsListener
import app.picker.callback.ResponseListener
import app.util.AppContext
import app.util.DimenUtil
import com.velrorio.base.BaseActivity
import com.zentevia.klbb.model.resp.NewAllAddressBean
import com.zentevia.klbb.model.resp.ProvinceBean
import com.zentevia.letk.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import ui.toast.ToastHelper

/*
 *功能：省市地址一级联动选择 日期选择
 */
class AddressPicker {


    companion object {


        /**
         * 省市地址一级联动弹窗选择
         */
        fun showCityPicker(context: Context, cityCallback: ResponseListener) {

            // These three lists are filled in lockstep: index i in each is the same province, and
            // index j inside cityList[i] and cityListId[i] is the same city; the selection
            // listener depends on this alignment.
            val provinceBeanList = ArrayList<ProvinceBean>()

            val cityList = ArrayList<ArrayList<String>>()
            val cityListId = ArrayList<ArrayList<Int>>()

            val jsonData = JsonUtils.readAssetText(context, "province.json")
            val result = JsonUtils.fromJson2(jsonData, NewAllAddressBean::class.java)

            for (provinceBean in result.data) {
                // regionId is parsed with toInt, so an id that is not numeric throws
                // NumberFormatException before any picker is shown.
                provinceBeanList.add(ProvinceBean(provinceBean.regionName, provinceBean.regionId.toInt()))


                /**
                 * 添加城市数据
                 */
                val cityList_ = ArrayList<String>()

                val cityId_ = ArrayList<Int>()
                for (city in provinceBean.province) {

                    cityList_.add(city.regionName)

                    cityId_.add(city.regionId.toInt())
                }

                // A province with no cities still adds an empty list, which keeps the outer
                // indexes aligned with provinceBeanList.
                cityList.add(cityList_)
                cityListId.add(cityId_)

            }

            //选项选择器
            val pvOptions = OptionsPickerBuilder(context, OnOptionsSelectListener { options1, options2, options3, v ->
                try {
                    // options1 is the province index and options2 the city index inside it;
                    // options1=2, options2=0 yields "<third province name> <its first city>".
                    // options3 is unused because only two levels are set, and any lookup exception
                    // is caught, so the callback is not called.
                    val province = provinceBeanList[options1].getPickerViewText() + " " + cityList[options1][options2]
                    val code = provinceBeanList[options1].getsId()
                    val city = cityListId[options1][options2]
                    cityCallback.onResponse(code, city, province)
                } catch (e: Exception) {

                }
            })
                    .apply {
                        //选项选择器
                        setTitleText("选择所在开户城市")//标题
                        // Colors are resolved through AppContext.topActivity, not the passed
                        // context, and `!!` throws if no top activity is set.
                        setTitleColor(AppContext.topActivity!!.getResources().getColor(R.color.blue_3a75f3))//标题颜色
                        setSubmitColor(AppContext.topActivity!!.getResources().getColor(R.color.blue_3a75f3))//确定按钮颜色
                        setDividerColor(AppContext.topActivity!!.getResources().getColor(R.color.d9d8d8))//分割线颜色
                        setCancelColor(AppContext.topActivity!!.getResources().getColor(R.color.gray_6))//确认取消字体颜色
                        setContentTextSize(16)//字体大小
                        setOutSideCancelable(true)
                    }
                    .build()

            //二级联动效果
            pvOptions!!.setPicker(provinceBeanList, cityList)
            // Passing two lists to setPicker makes the city column follow the selected province.
            pvOptions.show()
        }


        /**
         * 时间选择器单选模式
         */
        fun showTimePicker(context: Context, timeDialogCallback: ItemsListener) {

            // The same format writes the picked dates and parses them back on confirm, so a picked
            // field always holds yyyy-MM-dd text.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            // Both date listeners write into this one calendar, so each new DatePickerDialog opens
            // at the last date picked in either field.
            val myCalendar = Calendar.getInstance(Locale.CHINA)
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_time_layout, null)
            //dialog
            val dialog = MaterialDialog(context).apply {
                customView(null, view)
                // The cast requires context to be a BaseActivity and throws ClassCastException
                // otherwise; the dialog is then bound to that activity's lifecycle.
                lifecycleOwner(context as BaseActivity)
            }

            dialog.apply {
                cornerRadius(DimenUtil.dpToPx(2), null)
                // The dialog cannot be cancelled, so it closes only through tv_close or a confirm
                // that passes every check.
                cancelable(false)
            }.show()




            view.setPadding(0, 0, 0, 0)
            val tv_close = view.findViewById<TextView>(R.id.tv_close)
            val tv_enter = view.findViewById<TextView>(R.id.tv_enter)
            val tv_start = view.findViewById<TextView>(R.id.tv_start)
            val tv_end = view.findViewById<TextView>(R.id.tv_end)
            tv_close.setOnClickListener { v -> dialog.dismiss() }

            tv_enter.setOnClickListener { v ->
                //回调
                if ("选择开始时间" == tv_start.text) {
                    ToastHelper.showShort("请选择开始时间")
                } else if ("选择结束时间" == tv_end.text) {
                    ToastHelper.showShort("请选择结束时间")
                }else if (sdf.parse(tv_start.text.toString()).time > sdf.parse(tv_end.text.toString()).time){
                    ToastHelper.showShort("结束时间不可小于开始时间")
                } else {
                    // The callback receives the start date at index 0 and the end date at index 1.
                    val list = ArrayList<String>(2)
                    list.add(tv_start.text.toString())
                    list.add(tv_end.text.toString())
                    timeDialogCallback.onSelected(list)
                    dialog.dismiss()
                }
            }

            tv_start.setOnClickListener { v ->
                val date = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    //显示选择的日期
                    // 将选择的日期信息显示在TextView上面
                    myCalendar.set(Calendar.YEAR, year)
                    // DatePickerDialog gives a zero-based month, the same base that Calendar.MONTH
                    // uses.
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, day)
                    tv_start.text = sdf.format(myCalendar.time)
                }
                DatePickerDialog(context, R.style.MyDatePickerDialogTheme, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()

            }
            // Works like the start field but writes to tv_end, reading and updating the same
            // shared calendar.
            tv_end.setOnClickListener { v ->
                val date = DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                    //显示选择的日期
                    // 将选择的日期信息显示在TextView上面
                    myCalendar.set(Calendar.YEAR, year)
                    myCalendar.set(Calendar.MONTH, month)
                    myCalendar.set(Calendar.DAY_OF_MONTH, day)
                    tv_end.text = sdf.format(myCalendar.time)
                }
                DatePickerDialog(context, R.style.MyDatePickerDialogTheme, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH)).show()
            }
        }
    }

}
