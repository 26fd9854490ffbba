/*
 * Opens date pickers for the start and end of an assignment and writes the chosen day, as
 * dd/MM/yyyy, into the given TextViews. Each open call builds a DatePickerDialogListener, replaces
 * the dialog's OK button, and resets the shared static flag mCancelListener. Only that OK button
 * sets the flag before calling onDateSet, and onDateSet updates the labels only when the flag is
 * true. The start picker blocks today and earlier days and copies its date into the end field as
 * well. The end picker blocks days before the Calendar it is given.
 */
package com.valrorel.photoalbum.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import com.valrorel.photoalbum.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtility {

    /**
     * This flag is shared by both pickers and every open dialog, so opening a new picker clears it
     * for any dialog still on screen.
     */
    public static boolean mCancelListener = false;

    public static void openDatePickerStartPostanAssignment(final Context context, final TextView v, final TextView mEnddate) {
        mCancelListener = false;
        DateUtility.DatePickerDialogListener date = new DateUtility.DatePickerDialogListener(context, v, mEnddate);
        date.initDateUtils();
        // The initial selection is today's day of month plus one, taken from initDateUtils, so
        // initDateUtils must run before these fields are read.
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, date.minYear, date.minMonth, date.minDay);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, 1);
        // The minimum is this moment tomorrow minus one minute. At 10:00 on the 5th it is 09:59 on
        // the 6th, so the 6th is the first day that can be picked.
        datePickerDialog.getDatePicker().setMinDate(cal.getTimeInMillis() - 1000 * 60);
        // Blocking descendant focus stops the picker's inner fields from taking focus, so the date
        // is chosen with the picker's controls rather than typed in.
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before onDateSet so that its check passes and the labels
                        // update.
                        mCancelListener = true;
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }

                });
        datePickerDialog.show();
    }

    public static void openDatePickerEndPostanAssignment(final Context context, final TextView v, final Calendar mMintime) {
        mCancelListener = false;
        // Passing null for the end field makes updateLabel write only to v.
        DateUtility.DatePickerDialogListener date = new DateUtility.DatePickerDialogListener(context, v, null);
        date.initDateUtils();
        final DatePickerDialog datePickerDialog = new DatePickerDialog(context, date, date.minYear, date.minMonth, date.minDay);
        datePickerDialog.getDatePicker().setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
        // Unlike the start picker, this one applies no tomorrow minimum; the caller's Calendar
        // alone sets the earliest day.
        datePickerDialog.getDatePicker().setMinDate(mMintime.getTimeInMillis());
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCancelListener = true;
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        date.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                    }

                });


        datePickerDialog.show();
    }


    /**
     * Keeps the picked date in myCalendar, which updateLabel formats. The max fields hold today's
     * date, and the min fields hold today's date with the day increased by one.
     */
    private static class DatePickerDialogListener implements DatePickerDialog.OnDateSetListener {
        public int maxYear;
        public int maxMonth;
        public int maxDay;
        public int minYear;
        public int minMonth;
        public int minDay;
        Calendar thatDay = Calendar.getInstance();
        Calendar myCalendar = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        TextView mAssignmentEndDate;
        TextView v;
        private Context context;

        DatePickerDialogListener(final Context context, final TextView v, final TextView mAssignmentEndDate) {
            this.context = context;
            this.mAssignmentEndDate = mAssignmentEndDate;
            this.v = v;

        }

        public void initDateUtils() {

            maxYear = myCalendar.get(Calendar.YEAR);
            maxMonth = myCalendar.get(Calendar.MONTH);
            maxDay = myCalendar.get(Calendar.DAY_OF_MONTH);

            minYear = myCalendar.get(Calendar.YEAR);
            minMonth = myCalendar.get(Calendar.MONTH);
            minDay = myCalendar.get(Calendar.DAY_OF_MONTH);
            // Only the day field changes here; the month and year stay as today's.
            ++minDay;



        }

        private void updateLabel(TextView view, TextView mAssignmentEndDate) {
            String myFormat = "dd/MM/yyyy";
            // Locale.US keeps the digits in plain ASCII form. A dayOfMonth of 5 with a monthOfYear
            // of 2 prints 05/03/ followed by the year, because Calendar months count from 0.
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            view.setText(String.valueOf(sdf.format(myCalendar.getTime())));
            view.setTextColor(context.getResources().getColor(R.color.grey_very_dark));
            if (mAssignmentEndDate != null) {
                mAssignmentEndDate.setText(String.valueOf(sdf.format(myCalendar.getTime())));
                mAssignmentEndDate.setTextColor(context.getResources().getColor(R.color.grey_very_dark));
            }
            String date = String.valueOf(sdf.format(myCalendar.getTime()));
            view.clearFocus();

        }


        @Override
        public void onDateSet(final DatePicker view, final int year, final int monthOfYear, final int dayOfMonth) {
            thatDay.set(Calendar.YEAR, maxYear);
            thatDay.set(Calendar.MONTH, maxMonth);
            thatDay.set(Calendar.DAY_OF_MONTH, maxDay);

            today.set(Calendar.YEAR, year);
            today.set(Calendar.MONTH, monthOfYear);
            today.set(Calendar.DAY_OF_MONTH, monthOfYear);

            // myCalendar must hold the new date before updateLabel runs, because that method
            // formats it.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            Log.e("iii---", "2");

            if (mCancelListener) {
                updateLabel(v, mAssignmentEndDate);

            }


        }
    }
}
