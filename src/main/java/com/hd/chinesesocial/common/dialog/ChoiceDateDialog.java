/*
 * Full-screen date picker with three wheels: the current year and the 99 years before it, months
 * 01 to 12, and the days of the chosen month. It starts on today. Changing the year or month
 * rebuilds the day wheel through initMonth, which parses the first day of that month and counts
 * its days. Confirming joins the last wheel selections into a year-month-day string, passes it to
 * GetDateListener and closes the dialog.
 */
package com.hd.chinesesocial.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hd.chinesesocial.R;
import com.pl.wheelview.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ChoiceDateDialog extends Dialog {

    @BindView(R.id.year) WheelView wv_year;
    @BindView(R.id.month) WheelView wv_month;
    @BindView(R.id.date) WheelView wv_date;
    @BindView(R.id.define) TextView tv_define;
    @BindView(R.id.cancel) TextView tv_cancel;

    private ArrayList<String> years = new ArrayList<>();
    private ArrayList<String> months = new ArrayList<>();
    private ArrayList<String> dates = new ArrayList<>();
    /**
     * Today's year, zero-based month and day of the month, read once in onCreate.
     */
    private int year;
    private int month;
    private int date;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private GetDateListener listener;
    /**
     * The last text chosen on each wheel, zero-padded, which getSelectData joins.
     */
    private String selectYear, selectMonth, selectDate;

    public ChoiceDateDialog(@NonNull Context context) {
        super(context);
    }

    public ChoiceDateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChoiceDateDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_choice_date);
        ButterKnife.bind(this);

        // 初始化数据
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        selectYear = String.valueOf(year);
        month = cal.get(Calendar.MONTH);
        // Calendar months are zero-based, so month 4 becomes "05".
        selectMonth = (month + 1) < 10 ? ("0" + (month + 1)) : String.valueOf(month + 1);
        date = cal.get(Calendar.DATE);
        selectDate = date < 10 ? ("0" + date) : String.valueOf(date);
        // One hundred years, oldest first, so index 99 is the current year, and setDefault(99)
        // below selects it.
        for (int i = year - 99; i <= year; i++) {
            years.add(String.valueOf(i));
        }
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                months.add("0" + String.valueOf(i));
            } else {
                months.add(String.valueOf(i));
            }
        }
        wv_year.setData(years);
        wv_year.setDefault(99);
        wv_month.setData(months);
        // The zero-based month equals its index in the 01 to 12 list, so today's month is
        // preselected.
        wv_month.setDefault(month);

        tv_define.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.setDate(getSelectData());
                }
                dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        wv_year.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                selectYear = text;
                // A different year can change February's length, so the day wheel is rebuilt for
                // the month already chosen.
                initMonth(selectMonth);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        wv_month.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                selectMonth = text;
                // The month wheel passes padded text such as "03" to initMonth.
                initMonth(text);
            }

            @Override
            public void selecting(int id, String text) {

            }
        });
        wv_date.setOnSelectListener(new WheelView.OnSelectListener() {
            @Override
            public void endSelect(int id, String text) {
                selectDate = text;
            }

            @Override
            public void selecting(int id, String text) {

            }
        });

        // Builds the first day wheel. The month here is unpadded, for example "3" rather than
        // "03".
        initMonth(String.valueOf(month + 1));

        Window win = getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.6f;
        win.setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initMonth(String month) {
        String year;
        // Falls back to today's year while the year wheel has no selected text.
        if (TextUtils.isEmpty(wv_year.getSelectedText())) {
            year = String.valueOf(this.year);
        } else {
            year = wv_year.getSelectedText();
        }

        // Pads a one-digit month, so year Y with month "2" becomes "Y-02-01", the first day of
        // that month.
        String dateString = year
                + "-" + (month.length() == 1 ? ("0" + month) : month) + "-01";
        try {
            dates.clear();
            // For February of a leap year this gives 29, and the loop adds "01" to "29". If
            // parsing fails, the day list has already been cleared, the stack trace is printed,
            // and setData is not called.
            int mounthCount = getDaysOfMonth(sdf.parse(dateString));
            for (int i = 1; i <= mounthCount; i++) {
                if (i < 10) {
                    dates.add("0" + String.valueOf(i));
                } else {
                    dates.add(String.valueOf(i));
                }
            }
            wv_date.setData(dates);
            // The day wheel starts on today only when the year and month texts equal today's
            // values as strings. Otherwise it starts on the first day.
            if (year.equals(String.valueOf(this.year)) && month.equals(String.valueOf(this.month + 1))) {
                wv_date.setDefault(date - 1);
            } else {
                wv_date.setDefault(0);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the last day number of the month that contains the date, from 28 to 31.
     */
    private int getDaysOfMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Joins the stored selections, so year Y, "03" and "07" give "Y-03-07".
     */
    private String getSelectData() {
        return selectYear + "-" + selectMonth + "-" + selectDate;
    }

    /**
     * With no listener set, the confirm button only closes the dialog.
     */
    public void setgetDateListener(GetDateListener listener) {
        this.listener = listener;
    }

    public interface GetDateListener {
        void setDate(String date);
    }
}
