/*
 * Parses command calls from JSON and serializes results into a JsonCommandReturn envelope, using a
 * fresh Gson instance per call. That instance has the Date and byte[] adapters registered. A
 * result is stored as a class name plus a value string.
 */
package com.tordavik.moa.json.command;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;

public class JsonCommandCommon {
    public static Gson GetGsonOperator(){
        GsonBuilder Gs = new GsonBuilder();
        // registerTypeAdapter changes the builder itself, so both adapters are present in the
        // instance made by the final create().
        Gs.registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        Gs.registerTypeAdapter(byte[].class, new ByteArrayTypeAdapter()).create();
        return Gs.create();
    }

    public static JsonCommandCall GetJsonCommandCallObject(String inputJsonString)
    {
        Gson gson=GetGsonOperator();

        JsonCommandCall caller=gson.fromJson(inputJsonString,JsonCommandCall.class);
        return caller;
    }

    /**
     * Null gives ClassName_Null with an empty value; a simple class name containing
     * ClassName_Exception gives that name with the exception message, which may be null; anything
     * else gives its simple name and its own JSON.
     */
    public static String GetJsonCommandReturnJson(Object classObject)
    {
        Gson gson=GetGsonOperator();
        JsonCommandReturn jsonReturn=new JsonCommandReturn();

        String ValueString="";
        if(classObject == null)
        {
            jsonReturn.setClassName(JsonCommandReturn.ClassName_Null);
            ValueString="";
        }
        else
        {
            String className=classObject.getClass().getSimpleName();
            if(className.contains(JsonCommandReturn.ClassName_Exception))
            {
                jsonReturn.setClassName(JsonCommandReturn.ClassName_Exception);
                ValueString=((Exception)classObject).getMessage();
            }
            else
            {
                jsonReturn.setClassName(className);
                ValueString=gson.toJson(classObject);
            }
        }
        jsonReturn.setClassValue(ValueString);
        // classValue already holds JSON text, so the object's JSON ends up as an escaped string
        // inside the envelope's JSON.
        return gson.toJson(jsonReturn);
    }
}
