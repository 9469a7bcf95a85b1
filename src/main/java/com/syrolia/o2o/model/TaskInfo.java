/*
 * Describes one task as a name, a unit name, a current progress value, a target value and an
 * integer type. The class itself never compares progress with target.
 */
package com.syrolia.o2o.model;

public class TaskInfo {
    private int curProgress;
    private String name;
    private int target;
    /**
     * Only the values 1 and 2 are described, but the setter accepts any int.
     */
    private int type;//1 正数 2 负数
    private String unitName;

    public int getCurProgress() {
        return curProgress;
    }

    public String getName() {
        return name;
    }

    public int getTarget() {
        return target;
    }

    public int getType() {
        return type;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setCurProgress(int curProgress) {
        this.curProgress = curProgress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }
}
