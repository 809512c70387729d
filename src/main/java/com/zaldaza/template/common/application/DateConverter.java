/*
 * Formats and parses dates in three fixed patterns and turns a parse failure into an
 * IllegalArgumentException. It can also wire a TextView to a date picker that writes the chosen
 * day back in the date pattern. Formatting uses the default locale and time zone.
 */
package com.zaldaza.template.common.application;

import android.app.DatePickerDialog;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Dates as the forms show them: "yyyy-MM-dd", "HH:mm" and "yyyy-MM-dd HH:mm".
 */
public class DateConverter {
    private static final String DateFormat = "yyyy-MM-dd";
    private static final String TimeFormat = "HH:mm";
    private static final String DateTimeFormat = DateFormat + " " + TimeFormat;

    private String format(String pattern, Date date) {
        // A null date gives "", so a form field shows blank.
        return date == null ? "" : new SimpleDateFormat(pattern).format(date);
    }

    private Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            // Unchecked, so callers need no throws clause; bindDatePicker depends on catching it.
            throw new IllegalArgumentException("Not a date (" + pattern + "): " + text, e);
        }
    }

    public String formatDate(Date date) {
        return format(DateFormat, date);
    }

    public String formatTime(Date date) {
        return format(TimeFormat, date);
    }

    public String formatDateTime(Date date) {
        return format(DateTimeFormat, date);
    }

    public Date parseDate(String text) {
        return parse(DateFormat, text);
    }

    public Date parseDateTime(String text) {
        return parse(DateTimeFormat, text);
    }

    /**
     * Now moved by the given number of days.
     */
    public Date addDays(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar carries over into the month and year; example: adding 1 to the last day of a
        // month lands on the first day of the next.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * A tap on the view picks its date in a date dialog, starting from the date it shows.
     */
    public void bindDatePicker(TextView view) {
        view.setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            try {
                // An empty field fails to parse and lands in the catch.
                calendar.setTime(parseDate(view.getText().toString()));
            } catch (IllegalArgumentException e) {
                // An empty or unreadable field starts from today.
            }
            // Calendar.MONTH is zero-based, the same as the month DatePickerDialog expects and
            // returns.
            new DatePickerDialog(v.getContext(), (picker, year, month, day) -> {
                Calendar picked = Calendar.getInstance();
                // set keeps the current time of day; only the date part is written back.
                picked.set(year, month, day);
                view.setText(formatDate(picked.getTime()));
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
    }
}
