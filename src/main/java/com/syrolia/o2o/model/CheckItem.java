/*
 * A selectable option built at runtime, holding an int id, a display name, a checked flag and an
 * arbitrary payload object.
 */
package com.syrolia.o2o.model;

/**
 * 
 * 需要动态添加的选项内容和id
 * 
 */
public class CheckItem {
    private int checkId;
    private String Name;
    private boolean isCheck;
    /**
     * Typed as Object, so callers must know the stored type and cast it back themselves.
     */
    private Object data;

    public int getCheckId() {
        return checkId;
    }

    public Object getData() {
        return data;
    }

    public String getName() {
        return Name;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setName(String name) {
        Name = name;
    }
}
