/*
 * Holds a command's reply as the class name of the returned object plus that object's JSON text.
 */
package com.tordavik.moa.json.command;

public class JsonCommandReturn {
    /**
     * Reserved className values, one marking a null result and one marking an exception.
     */
    public static final String ClassName_Null = "Null";
    public static final String ClassName_Exception = "Exception";

    private String className; //返回对象的类名
    private String classValue; //返回对象的json

    public String getClassName() {
        return className;
    }

    public String getClassValue() {
        return classValue;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassValue(String classValue) {
        this.classValue = classValue;
    }
}
