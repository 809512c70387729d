/*
 * Turns a call to a subclass's command method into an HTTP POST and its JSON reply back into a
 * return value. The command method calls callHttpCommandAutomatically with its own arguments.
 * findCallingMethod finds that method on the stack, and callHttpCommand sends its name,
 * getMenuName() and getCaller() with each argument serialized as its own JSON string. The reply
 * goes through readReply, which parses it into the method's generic return type. Transport, status
 * and parsing failures are logged, shown through showError and turned into null, and showError
 * posts its dialog to the main thread so commands may run on any thread.
 */
package com.zaldaza.template.common.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.tordavik.moa.json.command.JsonCommandCall;
import com.tordavik.moa.json.command.JsonCommandCommon;
import com.tordavik.moa.json.command.JsonCommandReturn;
import com.tordavik.moa.shippingmanager.R;
import com.tordavik.moa.webservice.MOAResponseString;
import com.tordavik.moa.webservice.MOAWebservice;
import com.zaldaza.template.common.application.AppPreferences;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.ErrorLogger;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.common.login.LoginState;

import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URI;
import java.sql.SQLException;

/**
 * Base of every command set. A command method forwards its arguments here; the remote command is
 * the calling method's name and the menu is getMenuName(). The reply is read into the calling
 * method's generic return type. A null reply gives null; an exception reply is shown once (it sets
 * LoginState.suppressAlerts so that the caller stays silent) and gives null.
 */
public class BaseHttpCommand {

    /**
     * Menu the commands are sent under; null for the common commands.
     */
    public String getMenuName() {
        return null;
    }

    /**
     * The logged-in user's uuid, sent as the caller of every command.
     */
    public static String getCaller() {
        // Read anew for each command, so it always reflects the account logged in at that moment.
        return MoaApplication.getInstance().getUserUuid();
    }

    /**
     * The parts of a service address, as the voyage chart queries send it: scheme, host, port (-1
     * when none is given) and path.
     */
    public String[] parseServiceInfo(String url) {
        URI uri = URI.create(url);
        return new String[]{uri.getScheme(), uri.getHost(), String.valueOf(uri.getPort()), uri.getPath()};
    }

    protected Object callHttpCommandAutomatically(Object... args) throws SQLException {
        return callHttpCommand(findCallingMethod(), args);
    }

    /**
     * For a command whose only argument is an array, which varargs would spread.
     */
    protected Object callHttpCommandAutomaticallyForSingleArray(Object[] arg) throws SQLException {
        // Wrapping the array keeps it one parameter, serialized as one JSON array, instead of one
        // parameter per element.
        return callHttpCommand(findCallingMethod(), new Object[]{arg});
    }

    private Method findCallingMethod() {
        // Takes the first frame whose class is this object's runtime class, then looks for a
        // method by that frame's name. Overloads share a name, so the first declared match wins.
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            if (!element.getClassName().equals(getClass().getName())) continue;
            for (Class<?> type = getClass(); type != BaseHttpCommand.class; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.getName().equals(element.getMethodName())) return method;
                }
            }
        }
        throw new IllegalStateException("callHttpCommandAutomatically called outside a command method");
    }

    private Object callHttpCommand(Method command, Object[] args) throws SQLException {
        // Cleared on every command, so the flag always describes the latest call.
        LoginState.suppressAlerts = false;
        Gson gson = JsonCommandCommon.GetGsonOperator();
        JsonCommandCall call = new JsonCommandCall();
        call.setCaller(getCaller());
        call.setCommand(command.getName());
        call.setMenuName(getMenuName());
        // Every argument becomes a separate JSON string, in call order; a null argument still
        // fills its position.
        String[] paramJson = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            paramJson[i] = gson.toJson(args[i]);
        }
        call.setParamJson(paramJson);
        JsonCommandReturn reply;
        try {
            AppPreferences preferences = new AppPreferences();
            MOAResponseString response = MOAWebservice.getMicroServiceString(
                    preferences.getServiceUrl() + preferences.getServicePath(), null, null, null,
                    gson.toJson(call), MOAWebservice.HTTP_POST, "UTF-8", null);
            // Thrown inside the try so that a bad status takes the same log, alert and null path
            // as any other failure.
            if (response.getResponseCode() != 200) {
                throw new SQLException(MOAWebservice.MOAWebservice_Error_Prefix + response.getResponseCode());
            }
            reply = gson.fromJson(response.getResponseBody(), JsonCommandReturn.class);
        } catch (Exception e) {
            new ErrorLogger().log(e);
            showError(MoaApplication.getInstance().getString(R.string.common_data_error));
            return null;
        }
        // The generic type keeps parameters, so a method returning List<MOACodeName> gets real
        // MOACodeName elements.
        return readReply(gson, reply, command.getGenericReturnType());
    }

    /**
     * Turns a reply into the value of the given type: null for a null reply, and null after showing
     * the message for an exception reply.
     */
    public static Object readReply(Gson gson, JsonCommandReturn reply, Type type) {
        // The void check comes before the exception check, so an exception reply to a void command
        // returns null without being shown.
        if (reply == null || JsonCommandReturn.ClassName_Null.equals(reply.getClassName()) || type == void.class) {
            return null;
        }
        if (JsonCommandReturn.ClassName_Exception.equals(reply.getClassName())) {
            showError(reply.getClassValue());
            return null;
        }
        return gson.fromJson(reply.getClassValue(), type);
    }

    private static void showError(String message) {
        LoginState.suppressAlerts = true;
        // The flag is set at once on the calling thread, while the dialog waits for the main
        // thread.
        new Handler(Looper.getMainLooper()).post(() -> new DialogHelper().showMessage(
                MoaApplication.getInstance().getString(R.string.common_title_alert), message));
    }
}
