/*
 * Maps a chart set's type to the screen that draws it and starts that screen with the set's single
 * charts; any other type only shows an alert.
 */
package com.zaldaza.template.developer.common.commonReport.htmlCharts;

import android.content.Context;
import android.content.Intent;

import com.tordavik.moa.shippingmanager.R;
import com.zaldaza.template.common.application.DialogHelper;
import com.zaldaza.template.common.application.MoaApplication;
import com.zaldaza.template.developer.appClass.MOAMultipleCharts;

import java.util.ArrayList;

/**
 * Opens the chart screen that a set of charts asks for by its type; the error types show their
 * alert instead.
 */
public class ChartHtmlRenderer {
    public void show(MOAMultipleCharts charts) {
        String type = charts.getType();
        Class<?> screen;
        if (MOAMultipleCharts.CommonType1.equals(type)) {
            screen = HtmlChartsCommonType1Activity.class;
        } else if (MOAMultipleCharts.CommonType2.equals(type)) {
            screen = HtmlChartsCommonType2Activity.class;
        } else {
            // BindError and DataError each get their own message, and any other type gets the
            // unsupported message.
            int message = MOAMultipleCharts.BindError.equals(type) ? R.string.charts_bind_error
                    : MOAMultipleCharts.DataError.equals(type) ? R.string.charts_data_error : R.string.charts_type_unsupported;
            new DialogHelper().showAlert(R.string.common_title_alert, message);
            return;
        }
        // The screen starts from the application's current activity, so show needs no context
        // argument.
        Context context = MoaApplication.getInstance().getCurrentActivity();
        Intent intent = new Intent(context, screen);
        // Wrapped in an ArrayList, which is Serializable, so the whole list travels as one extra
        // under Param_MOASingleCharts.
        intent.putExtra("Param_MOASingleCharts", new ArrayList<>(charts.getSingleChartsLst()));
        context.startActivity(intent);
    }
}
