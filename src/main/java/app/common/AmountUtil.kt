package app.common

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Display text for the amounts and counts the server sends as strings. Text that is not a number
 * is shown as it is.
 */
object AmountUtil {

    private fun format(text: String?, pattern: String, scale: BigDecimal = BigDecimal.ONE): String {
        val number = text?.trim()?.toBigDecimalOrNull() ?: return text ?: ""
        return DecimalFormat(pattern).apply { roundingMode = RoundingMode.HALF_UP }.format(number.divide(scale))
    }

    /** "1234.5" -> "1,234.50" */
    @JvmStatic
    fun formatAmount(text: String?) = format(text, "#,##0.00")

    @JvmStatic
    fun formatMoney(text: String?) = format(text, "#,##0.00")

    @JvmStatic
    fun formatTosepara(text: String?) = format(text, "#,##0.00")

    @JvmStatic
    fun formatWithDecimal(text: String?) = format(text, "#,##0.00")

    /** "1234.5" -> "1234.50" */
    @JvmStatic
    fun formatAmountText(text: String?) = format(text, "0.00")

    @JvmStatic
    fun format(text: String?) = format(text, "0.00")

    /** "1234.5" -> "1,235" */
    @JvmStatic
    fun formatInteger(text: String?) = format(text, "#,##0")

    @JvmStatic
    fun formatNumber(text: String?) = format(text, "#,##0")

    /** Counts of ten thousand or more in 万: "123456" -> "12.35万"; smaller ones as integers. */
    @JvmStatic
    fun formatTenThousand(text: String?): String {
        val number = text?.trim()?.toBigDecimalOrNull() ?: return text ?: ""
        return if (number.abs() >= BigDecimal(10000)) format(text, "0.##", BigDecimal(10000)) + "万"
        else formatInteger(text)
    }
}
