/*
 * Plain data holder for one pie chart slice: its value, label and colour, plus a raised flag that
 * the constructor leaves false and only a direct field write changes.
 */
package app.model;

/**
 * app.model.PieEntry
 * <ul>
 * <li>饼状图实体类</li>
 * </ul>
 *
 */

public class PieEntry {
    public int color;
    public float data;
    public String msg;
    public boolean isRaised;

    /**
     * The argument order is data, message, colour, which differs from the field order.
     */
    public PieEntry(float data, String msg, int color){
        this.color = color;
        this.data = data;
        this.msg = msg;
    }

    public boolean isRaisedFlag() {
        return isRaised;
    }

    public int getColor() {
        return color;
    }

    public float getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return "PieEntry{" +
                "color=" + color +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", isRaised=" + isRaised +
                '}';
    }
}
