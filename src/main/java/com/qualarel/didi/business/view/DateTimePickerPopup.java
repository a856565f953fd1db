/*
 * Keeps year, month and day wheels in step and returns the chosen date to an
 * OnDateSelectedListener when OK is tapped. The constructor inflates the views, registers this
 * object as change and scroll listener on every wheel and on the OK button, then fills the wheels
 * and moves them to today. onChanged copies each wheel's value into selectedYear, selectedMonth or
 * selectedDay and rebuilds the day list when the year or month changes. onScrollingFinished calls
 * constrainToToday, which scrolls a wheel back to today when the selection crosses today in the
 * direction given by scrollDirection.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.TimeUtil;
import com.qualarel.didi.business.view.wheel.ArrayWheelAdapter;
import com.qualarel.didi.business.view.wheel.OnWheelChangedListener;
import com.qualarel.didi.business.view.wheel.OnWheelScrollListener;
import com.qualarel.didi.business.view.wheel.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

// Year / month / day picker popup; reports the chosen date as yyyy-MM-dd
    public class DateTimePickerPopup extends PopupWindow implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener {
        /**
         * This is the inflated popup layout; the wheels and the OK button are looked up inside it.
         */
        View contentView = null;

        /**
         * initialIndex is the start item for all three wheels before selectToday moves them.
         */
        int initialIndex = 0;
        int unusedIndex = 0;
        /**
         * lastScrolledIndex holds the newValue from the latest onChanged, from whichever wheel
         * fired it. constrainToToday treats it as the current position when it works out how far
         * to scroll.
         */
        int lastScrolledIndex = 0;

        /**
         * When linkEnabled is false, onScrollingFinished skips constrainToToday.
         */
        boolean linkEnabled = true;
        /**
         * A value of 0 blocks dates before today and 1 blocks dates after today, both in
         * constrainToToday and in onClick. Other values block neither.
         */
        int scrollDirection = 0;

        WheelView yearWheel, monthWheel, dayWheel;
        /**
         * The labels carry a suffix for display. yearValues, monthValues and dayValues map each
         * label back to its plain number string, such as "7".
         */
        String[] years = new String[30]; Map yearValues = new HashMap();       int yearIndex;
        String[] months = new String[12]; Map monthValues = new HashMap();     int monthIndex;
        /**
         * days is null until updateDays sizes it to the length of the selected month.
         */
        String[] days = null; Map dayValues = new HashMap();                   int dayIndex;

        /**
         * These hold numbers without leading zeros; only onClick pads them.
         */
        String selectedYear = "", selectedMonth = "", selectedDay = "";

        /**
         * The entry for a month is found at index month - 1. daysInLeapMonth differs only in
         * February.
         */
        int[] daysInMonth = {31, 28, 31,
                30, 31, 30,
                31, 31, 30,
                31, 30, 31};

        int[] daysInLeapMonth = {31, 29, 31,
                30, 31, 30,
                31, 31, 30,
                31, 30, 31};

        /**
         * visibleCount is the number of rows shown on each wheel.
         */
        private final int visibleCount = 5;
        Context context;

        /**
         * Set while the selected year is after today's (direction 0); the month and day
         * wheels are pulled back only while it is false.
         */
        boolean limitReached = false;
        boolean scrolling = true;

        Button okButton;

        OnDateSelectedListener listener;

        /**
         * initViews must run first, because bindListeners and initWheels dereference the wheels
         * and the OK button. The listener is only stored once the wheels are filled.
         */
        public DateTimePickerPopup(Activity context, OnDateSelectedListener listener) {
            super(context);
            this.context = context;
            initViews(context);
            bindListeners();
            initWheels(context);
            this.listener = listener;
        }

        // Initialize all three WheelViews
        private void initWheels(Activity context) {
            // populate all our wheels
            for(int i = 0; i < years.length; i++) {
                // Index i holds year currentYear - 14 + i, so the labels run from currentYear - 14
                // to currentYear + 15, and index 14, the same as years.length - 16, is this year.
                years[i] = (TimeUtil.getCurrentDate().getYear() - years.length/2 + i + 1) + "年";
                yearValues.put(years[i], "" + (TimeUtil.getCurrentDate().getYear() - years.length/2 + i + 1));
            }

            for(int i = 0; i < months.length; i++) {
                // Months 1 to 9 are padded to two digits, such as "01", for display. monthValues
                // keeps "1" to "12".
                if(i < 9) months[i] = "0" + (i + 1) + "月";
                else months[i] = (i + 1) + "月";
                monthValues.put(months[i], "" + (i + 1));
            }

            // selectedMonth is set to "1" so that updateDays can build days before the day wheel's
            // adapter is created. While selectedYear is still empty, updateDays fills it with the
            // current year.
            selectedMonth = (String)monthValues.get(months[0]);

            updateDays(selectedMonth);

            selectedDay = "1";

            yearWheel.setVisibleItems(visibleCount);
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, years);
            yearWheel.setViewAdapter(adapter);
            yearWheel.setCurrentItem(initialIndex);

            monthWheel.setVisibleItems(visibleCount);
            adapter = new ArrayWheelAdapter(context, months);
            monthWheel.setViewAdapter(adapter);
            monthWheel.setCurrentItem(initialIndex);

            dayWheel.setVisibleItems(visibleCount);
            adapter = new ArrayWheelAdapter(context, days);
            dayWheel.setViewAdapter(adapter);
            dayWheel.setCurrentItem(initialIndex);

            //get current time and make it selected
            selectToday();
        }

        /**
         * Puts the year wheel on index 14, which is this year, and the month wheel on today's
         * month. updateDays then also puts the day wheel on today's day.
         */
        private void selectToday() {
            TimeUtil.DateFields date = TimeUtil.getCurrentDate();

            yearIndex = years.length - 16;
            monthIndex = date.getMonth() - 1;

            selectedYear = (String)yearValues.get(years[yearIndex]);
            selectedMonth = (String)monthValues.get(months[monthIndex]);

            yearWheel.setCurrentItem(yearIndex);
            monthWheel.setCurrentItem(monthIndex);

            updateDays(selectedMonth);
        }

        // Scrolls a wheel back to today's value once the selection has passed it
        private void constrainToToday(WheelView wheel) {
            TimeUtil.DateFields date = TimeUtil.getCurrentDate();
           // With direction 0, a year earlier than today's is animated back to index 14 over 200
           // ms. For example, if lastScrolledIndex is 10 the call is scroll(4, 200). Otherwise
           // limitReached records whether the year is past today's, which frees the month and day
           // wheels. Direction 1 mirrors this.
           if(wheel == yearWheel) {
               if (scrollDirection == 0) {
                   if (date.getYear() > Integer.parseInt(selectedYear)) {
                       yearIndex = years.length - 16;
                       yearWheel.scroll(yearIndex - lastScrolledIndex, 200);
                       limitReached = false;
                   } else {
                       limitReached = date.getYear() < Integer.parseInt(selectedYear);
                   }
               } else if (scrollDirection == 1) {
                   if (date.getYear() < Integer.parseInt(selectedYear)) {
                       yearIndex = years.length - 16;
                       yearWheel.scroll(yearIndex - lastScrolledIndex, 200);
                       limitReached = false;
                   } else {
                       limitReached = date.getYear() > Integer.parseInt(selectedYear);
                   }
               }
           }
            else if (wheel == monthWheel) {

                // A month earlier than today's (later, for direction 1) is scrolled back only
                // while limitReached is false. For example, with today's month 6, month 3 selected
                // and lastScrolledIndex 2, the call is scroll(5 - 2, 200).
                if (scrollDirection == 0) {
                    if (date.getMonth() > Integer.parseInt(selectedMonth) && !limitReached) {
                        monthIndex = date.getMonth() - 1;
                        monthWheel.scroll(monthIndex - lastScrolledIndex, 200);
                    }
                } else if (scrollDirection == 1) {
                    if (date.getMonth() < Integer.parseInt(selectedMonth) && !limitReached) {
                        monthIndex = date.getMonth() - 1;
                        monthWheel.scroll(monthIndex - lastScrolledIndex, 200);
                    }
                }
            }
            else if (wheel == dayWheel) {
                // The day wheel is corrected only when the selected month and year are both
                // today's.
                int month = Integer.parseInt(selectedMonth);
                int year = Integer.parseInt(selectedYear);

                if (scrollDirection == 0) {
                    if (date.getDay() > Integer.parseInt(selectedDay) && !limitReached &&
                            month == TimeUtil.getCurrentDate().getMonth() &&
                            year == TimeUtil.getCurrentDate().getYear()) {

                        dayIndex = date.getDay() - 1;
                        dayWheel.scroll(dayIndex - lastScrolledIndex, 200);
                    }
                } else if (scrollDirection == 1) {
                    if (date.getDay() < Integer.parseInt(selectedDay) && !limitReached &&
                            month == TimeUtil.getCurrentDate().getMonth() &&
                            year == TimeUtil.getCurrentDate().getYear()) {

                        dayIndex = date.getDay() - 1;
                        dayWheel.scroll(dayIndex - lastScrolledIndex, 200);
                    }
                }
            }
        }

        /**
         * month must be "1" to "12". Any other value makes parseInt throw or puts the index out of
         * range.
         */
        private int daysInMonthOf(int year, String month) {
            if(isLeapYear(year)) return daysInLeapMonth[Integer.parseInt(month) - 1];
            else return daysInMonth[Integer.parseInt(month) - 1];
        }

        private void updateDays(String month) {
            // This fallback lets updateDays work before any year has been chosen.
            if(selectedYear.equals("")) selectedYear = TimeUtil.getCurrentDate().getYear()+"";
            int len = daysInMonthOf(Integer.valueOf(selectedYear), month);
            days = new String[len];
            for(int i = 0; i < len; i++) {
                if(i < 9) days[i] = "0" + (i + 1) + "日";
                else days[i] = (i + 1) + "日";
                dayValues.put(days[i], (i + 1) + "");
            }

            // Today's day is kept, but clamped to the month length, and the order of these checks
            // matters. Today 31 in a 28-day month gives 30, then 29, then 27, which is day 28. In
            // a 29-day month it gives 29 and then 28, which is day 29.
            dayIndex = TimeUtil.getCurrentDate().getDay() - 1;

            if(len <= 30 && dayIndex >= 30) dayIndex = 29;
            if(len <= 28 && dayIndex >= 28) dayIndex = 27;
            if(len <= 29 && dayIndex >= 29) dayIndex = 28;

            selectedDay = (String)dayValues.get(days[dayIndex]);

            // A new adapter is needed because the number of days can change with the month or a
            // leap year.
            ArrayWheelAdapter adapter = new ArrayWheelAdapter(context, days);
            dayWheel.setViewAdapter(adapter);
            dayWheel.setCurrentItem(dayIndex);
        }

        // Link listeners
        private void bindListeners() {
            yearWheel.addChangingListener(this);
            yearWheel.addScrollingListener(this);

            monthWheel.addChangingListener(this);
            monthWheel.addScrollingListener(this);

            dayWheel.addChangingListener(this);
            dayWheel.addScrollingListener(this);

            okButton.setOnClickListener(this);
        }

        private void initViews(Activity context) {
            LayoutInflater inflater =  (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.common_datepicker_popup_window, null);

            okButton = (Button)contentView.findViewById(R.id.bt_ok);

            yearWheel = (WheelView)contentView.findViewById(R.id.wheel_year);
            monthWheel = (WheelView)contentView.findViewById(R.id.wheel_month);
            // The month and day wheels wrap around, so scrolling past 12 comes back to 1. The year
            // wheel stops at its ends.
            monthWheel.setCyclic(true);
            dayWheel = (WheelView)contentView.findViewById(R.id.wheel_day);
            dayWheel.setCyclic(true);

            setContentView(contentView);
            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(0xb0000000));
        }

        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            // scrolling is written here and in the scroll callbacks but never read in this class.
            scrolling = false;

            if(wheel == yearWheel) {
                // The day list is rebuilt for the new year, so that February gets 28 or 29 days.
                // Landing on this year's index calls selectToday, which puts the month and day
                // back on today's.
                selectedYear = (String)yearValues.get(years[newValue]);
                updateDays(selectedMonth);

                if(newValue == (years.length - 16)) selectToday();
            }
            else if(wheel == monthWheel) {
                selectedMonth = (String)monthValues.get(months[newValue]);
                updateDays(selectedMonth);
            }
            else if(wheel == dayWheel) {
                selectedDay = (String)dayValues.get(days[newValue]);
            }
            lastScrolledIndex = newValue;
        }

        // Returns whether or not the provided year is a leap year.
        boolean isLeapYear(int year) {
            // A leap year is divisible by 4 but not by 100, or divisible by 400. So 1900 is not a
            // leap year and 2000 is.
            return (((year % 400) == 0) || (((year % 4) == 0) && !((year % 100) == 0)));
        }

        public void hideKeyboard() {
            // Only an Activity context with a focused view has a keyboard to hide; in any other
            // case nothing happens.
            if(context instanceof Activity) {// find current activity in context
                Activity activity = (Activity) context;
                if(activity.getCurrentFocus()!=null)
                {
                    InputMethodManager inputMethodManager=(InputMethodManager)activity .getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        @Override
        public void showAtLocation(View parent, int gravity, int x, int y){
            // Each time the popup opens it hides the keyboard and resets the wheels to today, so
            // an earlier selection is not kept.
            hideKeyboard();

            selectToday();
            super.showAtLocation(parent, gravity, x, y);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored while no listener is set. The popup is dismissed before the result
            // is built.
            if(v.getId() == R.id.bt_ok && listener != null) {
                dismiss();

                // Padding changes the fields in place, so that for example month "7" becomes "07"
                // for the yyyy-MM-dd string.
                if(Integer.valueOf(selectedMonth) < 10)
                    selectedMonth = "0" + selectedMonth;

                if(Integer.valueOf(selectedDay) < 10)
                    selectedDay = "0" + selectedDay;

                String time = String.format("%s-%s-%s", selectedYear, selectedMonth, selectedDay);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date now = new Date();
                Date pickDate = new Date();
                // nowString starts as today's date and is reported unless the picked date passes
                // the check below.
                String nowString = simpleDateFormat.format(pickDate);
                try {
                    // The variable named now holds the picked date, and pickDate holds today at
                    // midnight, parsed back from its formatted string. A ParseException leaves
                    // both as they were created.
                    now = simpleDateFormat.parse(time);
                    pickDate = simpleDateFormat.parse(nowString);
                } catch (ParseException e) {
                }
                // With direction 0, a picked date before today reports today instead. With
                // direction 1, a date after today does. Any other direction reports the picked
                // date.
                if (scrollDirection == 0) {
                    if (now.getTime() >= pickDate.getTime()) {
                        nowString = time;
                    }
                } else if (scrollDirection != 1 || now.getTime() <= pickDate.getTime()) {
                    nowString = time;
                }
                listener.onDateSelected(nowString);
            }
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {
            scrolling = false;
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Corrections happen only after a scroll stops, never while it is running.
            if(linkEnabled) constrainToToday(wheel);
            scrolling = true;
        }

        public interface OnDateSelectedListener {
            void onDateSelected(String date);
        }
    }
