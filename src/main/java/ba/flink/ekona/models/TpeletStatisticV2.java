/*
 * Carries one statistic or control entry: icon, order, priority, command name, type, label, an
 * option list, current data, a min/max/step range, a temperature value and an error text. The
 * constructor sets all thirteen fields, and afterwards only data and tempVal can change, through
 * their setters.
 */
package ba.flink.ekona.models;

import java.util.List;

public class TpeletStatisticV2 {
    private String error;
    public void setTempVal(Integer tempVal) {
        this.tempVal = tempVal;
    }

    public void setData(String data) {
        this.data = data;
    }

    private Integer tempVal;
    private String data;

    public String getIcon() {
        return icon;
    }

    public String getOrder() {
        return order;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Returns the comName field, although the getter is spelled getCommName.
     */
    public String getCommName() {
        return comName;
    }

    public Integer getType() {
        return type;
    }


    private String icon;
    private String order;
    private Integer priority;
    private String comName;
    private Integer type;
    private String label;
    /**
     * Stored as passed in, without a copy, so later changes the caller makes to the list show
     * through getDataArr.
     */
    private List<String> dataArr;

    public Integer getMinVal() {
        return minVal;
    }

    public Integer getMaxVal() {
        return maxVal;
    }

    public Integer getStep() {
        return step;
    }

    private Integer minVal;
    private Integer maxVal;
    private Integer step;


    /**
     * The parameter order follows this signature, not the order in which the fields are declared;
     * the boxed Integers let callers pass null for an absent range, step, priority or type.
     */
    public TpeletStatisticV2(String icon, String order, Integer priority, String comName, Integer type, String label, List<String> dataArr, String data, Integer minVal, Integer maxVal, Integer step, Integer tempVal, String error) {
        this.icon = icon;
        this.order = order;
        this.priority = priority;
        this.comName = comName;
        this.type = type;
        this.label = label;
        this.dataArr = dataArr;
        this.data = data;
        this.minVal = minVal;
        this.maxVal = maxVal;
        this.step = step;
        this.tempVal = tempVal;
        this.error = error;
    }

    public Integer getTempVal() {
        return tempVal;
    }

    public String getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }


    public List<String> getDataArr(){
        return dataArr;
    }

    public String getError(){
        return error;
    }

}
